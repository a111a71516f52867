/*
 * Closes a Closeable, doing nothing for null and swallowing any IOException from close.
 */
package com.calvolor.mart.util.io;

import java.io.Closeable;
import java.io.IOException;

/**
 * 流工具
 */
public class IOUtils {

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
