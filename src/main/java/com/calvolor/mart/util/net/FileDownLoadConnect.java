/*
 * Streams the body of an open HTTP connection into a file at a given path, creating the parent
 * directory and the file if they are missing, and reports progress through an IRequestCallBack.
 * The callback's updateProgress is called with (total, current) once before onStart and again
 * after every chunk written; a false return stops copying and returns the partly written file
 * without calling onSuccess. An IOException anywhere calls onFail and returns null. The finally
 * block closes both streams on every exit from the copy, including the early returns.
 */
package com.calvolor.mart.util.net;

import android.text.TextUtils;

import com.calvolor.mart.util.io.IOUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * 类描述：网络文件请求处理类,包含文件下载请求
 */
public class FileDownLoadConnect {

    /**
     * A null connection or an empty localPath skips all work and returns null without calling any
     * callback method.
     */
    public File handleConnection(HttpURLConnection conn, IRequestCallBack<File> callback, String localPath)  {
        InputStream is = null;
        OutputStream os = null;
        File file = null;
        try {
            if (conn != null && !TextUtils.isEmpty(localPath)) {
                file = new File(localPath);
                // 判断文件夹是否存在，不存在则创建
                if (!file.exists()) {
                    File file1 = file.getParentFile();
                    // createNewFile runs only when the parent directory already exists or mkdirs
                    // succeeded; if neither holds, the FileOutputStream below still tries to open
                    // the path.
                    if (file1.exists() || file1.mkdirs()) {
                        file.createNewFile();
                    }
                }
                // A 4 KB buffer, so each read copies at most 4096 bytes.
                byte[] buffer = new byte[1024 * 4];
                // 当前已下载的字节数
                long current = 0;
                try {
                    os = new BufferedOutputStream(new FileOutputStream(localPath));
                    // 总进度（文件大小）
                    long total = conn.getContentLength() + current;

                    is = new BufferedInputStream(conn.getInputStream());
                    int len = 0;
                    // 下载状态回调，返回false时中止下载
                    if (callback != null) {
                        // total is getContentLength() plus a zero current, so it is -1 when the
                        // server sends no length and callers must cope with that value.
                        boolean isContinue = callback.updateProgress(total, current);
                        if (!isContinue) {
                            // Returning here skips onStart and onSuccess, but the finally block
                            // still closes the streams, leaving an empty file behind.
                            return file;
                        }
                        // 开始下载
                        callback.onStart();
                    }

                    // read returns -1 at end of body; for example, a 10,000-byte body could arrive
                    // as 4096, 4096 and 1808 bytes, giving current values of 4096, 8192 and 10000.
                    while ((len = is.read(buffer)) != -1) {
                        os.write(buffer, 0, len);
                        // 更新进度
                        current += len;
                        if (callback != null) {
                            boolean isContinue = callback.updateProgress(total, current);
                            if (!isContinue) {
                                return file;
                            }
                        }
                    }
                    os.flush();
                    // 结束下载
                    if (callback != null) {
                        // This final report repeats the last values, and its return value is
                        // ignored because copying has already finished.
                        callback.updateProgress(total, current);
                    }
                } finally {
                    // Streams are closed quietly so a close error cannot replace the result or a
                    // pending exception.
                    IOUtils.closeQuietly(is);
                    IOUtils.closeQuietly(os);
                }
                // 下载成功
                if (callback != null) {
                    callback.onSuccess(file);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFail();
            }
            // Null signals failure to the caller, alongside the onFail call.
            return null;
        }

        return file;
    }

}
