/*
 * Helpers for installing, launching and inspecting apps through PackageManager and Intents, plus
 * root shell calls. The su helpers start a shell process, write to its standard input and judge
 * success by its exit code or by an echoed marker line. Other methods look up an app's APK path or
 * manifest meta-data, check whether a package is installed, start the install screen, and delete a
 * file.
 */
package com.calvolor.mart.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.util.List;

/**
 * 更新工具类
 */
public class ApkUtil {

        private static final String TAG = "droidupdate";

        /**
         * 获取程序安装文件apk的路径
         */
        public static String getSourceApkPath(Context context, String packname) {
            // Stays null when packname is empty or the package is not installed.
            String apkPath = null;

            if (!TextUtils.isEmpty(packname)) {
                try {
                    ApplicationInfo info = context.getPackageManager().getApplicationInfo(packname, 0);
                    apkPath = info.sourceDir;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
            return apkPath;
        }

        /**
         * 获取ROOT权限
         */
        public static boolean getRootPermission() {
            Process process = null;
            DataOutputStream os = null;
            boolean res = false;
            try {
                // Closing stdin at once makes su exit without running anything. Exit code 0 is
                // read as root having been granted.
                process = Runtime.getRuntime().exec("su"); // 切换到root帐号
                os = new DataOutputStream(process.getOutputStream());
                os.flush();
                os.close();

                // Blocks until su exits, which can include the time spent on a permission prompt.
                int retural =process.waitFor();
                if(retural ==0){
                    res = true;
                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }finally {
                if (process != null) {
                    // Runs whether exec succeeded or threw, so no su process is left behind.
                    process.destroy();
                }
            }
            return res;
        }

        /**
         * 本地rom,打开ROOT权限
         *
         * @param filePath 文件路径
         */
        public static boolean getRootPermission(String filePath) {
            // 路径用单引号包裹，防止被shell解析
            String cmd = "chmod 644 '" + String.valueOf(filePath).replace("'", "'\\''") + "'";
            // The path is wrapped in single quotes, and each embedded quote becomes '\''. For
            // example, a'b becomes 'a'\''b'. A null path becomes the text "null".
            Process process = null;
            DataOutputStream os = null;
            BufferedReader br = null;
            try {
                process = Runtime.getRuntime().exec("su");
                os = new DataOutputStream(process.getOutputStream());
                StringBuilder sb = new StringBuilder();
                os.writeBytes(cmd + "\n");
                // The echoed marker shows on stdout only after the shell has run the chmod line.
                os.writeBytes("echo return\n");
                os.writeBytes("exit\n");
                String temp;
                br = new BufferedReader(new InputStreamReader(process.getInputStream()));
                // Returns true as soon as the marker line is read. If stdout ends without it,
                // waits for the process and returns false.
                while ((temp = br.readLine()) != null) {
                    sb.append(temp + "\n");
                    if ("return".equalsIgnoreCase(temp))
                        return true;
                }
                process.waitFor();
                return false;
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
                return false;
            } finally {
                // The finally block runs even after the returns above. Because it contains its own
                // return, an exception during cleanup makes the method return false even after
                // success.
                try {
                    if (os != null) {
                        os.flush();
                        os.close();
                    }
                    if (br != null) {
                        br.close();
                    }
                    process.destroy();
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage(), e);
                    return false;
                }
            }
        }

        /**
         * 安装apk
         *
         * @param path    apk的路径
         */
        public static void installApk(Context context, String path) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.parse("file://" + path), "application/vnd.android.package-archive");
            context.startActivity(intent);
            AppManager.getAppManager().finishAllActivity();

        }

        /**
         * 启动app
         */
        public static void starApp(Context context, String packname) {
            PackageManager packageManager = context.getPackageManager();
            Intent LaunchIntent = packageManager.getLaunchIntentForPackage(packname);
            // Starts the package's launcher intent as PackageManager reports it.
            context.startActivity(LaunchIntent);
        }

        /**
         * 删除apk文件
         */
        public static void deleteApkFile(String apkFilePath) {
            File apkFile = new File(apkFilePath);
            // The result of delete() is ignored, so a failed deletion goes unreported.
            if (apkFile.exists()) {
                apkFile.delete();
            }
        }

        /**
         * 检测该包名所对应的应用是否存在
         *
         * @param packageName 包名
         */
        public static boolean isAppAvilible(Context context, String packageName) {
            final PackageManager packageManager = context.getPackageManager();
            // Scans every installed package and compares names ignoring case.
            List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equalsIgnoreCase(packageName))
                    return true;
            }
            return false;
        }

        /**
         * 获得自定义的meta-data属性值
         */
        public static String getAppMetaData(Context ctx, String metaKey) {
            // Returns null for a null context or an empty key, and also when the key is missing
            // from the manifest's meta-data.
            if (null == ctx || TextUtils.isEmpty(metaKey)) {
                return null;
            }

            String resultData = null;

            try {
                PackageManager packageManager = ctx.getPackageManager();
                if (packageManager != null) {
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
                    if (applicationInfo != null && applicationInfo.metaData != null) {
                        resultData = applicationInfo.metaData.getString(metaKey);
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            return resultData;
        }

}
