/*
 * Connection and read timeout constants in milliseconds: 30000 and 8000.
 */
package com.calvolor.netlibrary.content;

public class NetProperty {
    public static final int CONNECT_TIMEOUT = 30 * 1000;
    public static final int READ_TIMEOUT = 8 * 1000;
}
