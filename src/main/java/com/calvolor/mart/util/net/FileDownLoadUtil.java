/*
 * Opens a GET connection to a URL with 8-second connect and read timeouts, checks that external
 * storage is mounted, and then hands the connection and the joined target path to
 * FileDownLoadConnect, returning its file. Any failure during setup calls onFail and returns null
 * before any file work starts.
 */
package com.calvolor.mart.util.net;

import android.os.Environment;

import com.calvolor.mart.exception.OHException;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 文件下载
 */
public class FileDownLoadUtil {

    /**
     * 下载文件
     *
     * @param urlString 文件下载网址
     * @param filePath  文件存储路径
     * @param fileName  下载后文件名称
     * @param callBack  下载回调
     */
    public static File downLoad(String urlString, String filePath, String fileName,
                                IRequestCallBack<File> callBack) {
        HttpURLConnection conn = null;

        try {
            URL url = new URL(urlString);
            conn = (HttpURLConnection) url.openConnection();
            //设置请求方式
            conn.setRequestMethod("GET");
            // Both timeouts are in milliseconds.
            conn.setConnectTimeout(8000);
            conn.setReadTimeout(8000);
            conn.connect();

            // Storage is checked only after connect(), so a connection is opened even when the
            // card cannot be written.
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                throw new OHException("SD card is not read/write access.");
            }
            // getResponseCode throws IOException if the request failed, so that failure is caught
            // here rather than during the copy.
            conn.getResponseCode();

        } catch (IOException | OHException e) {
            e.printStackTrace();
            if (callBack != null) {
                callBack.onFail();
            }
            return null;
        }
        FileDownLoadConnect downLoadHandler = new FileDownLoadConnect();

        // The path joins directory and name with the platform separator, for example
        // "/sdcard/calvolor" and "a.apk" give "/sdcard/calvolor/a.apk".
        File file = downLoadHandler.handleConnection(conn, callBack, filePath + File.separator + fileName);

        return file;
    }

}
