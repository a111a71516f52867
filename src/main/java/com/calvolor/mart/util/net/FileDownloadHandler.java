/*
 * Drives an app update: when the UpdateBean marks the update as forced, it shows a dialog with
 * only a confirm button, and confirming starts a background thread that downloads the APK to
 * external storage through FileDownLoadUtil. The callback methods run on that worker thread;
 * progress display and dismissal are posted to the UI thread with runOnUiThread. On success,
 * ApkUtil.installApk is called with the saved file's path. The single ProgressDialog made in the
 * constructor is shared by every callback.
 */
package com.calvolor.mart.util.net;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Environment;
import android.widget.Toast;

import com.calvolor.mart.bean.UpdateBean;
import com.calvolor.mart.util.ApkUtil;
import com.calvolor.mart.util.DialogManager;
import com.calvolor.mart.util.ToastUtil;
import com.calvolor.mart.widget.OHMenuDialog;

import java.io.File;

/**
 * Description:apk下载处理类
 */
public class FileDownloadHandler {
    private Activity activity;
    private ProgressDialog progressDialog;
    private UpdateBean updateBean;

    public FileDownloadHandler(Activity activity, UpdateBean updateBean){
        this.activity = activity;
        this.updateBean = updateBean;
        progressDialog = new ProgressDialog(activity);
        // Progress and max are given in KB (bytes shifted right by 10), so the format shows values
        // such as "512 KB/2048 KB".
        progressDialog.setProgressNumberFormat("%1d KB/%2d KB");
    }

    /**
     * 开始下载
     */
    public void downLoad(){
        // Only a non-null bean with isForceUpdate set shows anything; otherwise this method does
        // nothing, so the cancel flags below always receive false.
        if (updateBean!=null && updateBean.isForceUpdate){
            DialogManager.Builder builder = new DialogManager.Builder(activity);
            OHMenuDialog dialog = builder.setTitleText("诶呀，程序员小哥哥优化了一大串代码，需要更新软件才能解锁，快快去更新~")
                    .setCancelable(!updateBean.isForceUpdate)
                    .setCanceledOnTouchOutside(!updateBean.isForceUpdate)
                    .isOnlyShowConfirm(updateBean.isForceUpdate)
                    .setOnConfirmClickListener(new OHMenuDialog.OnConfirmClickListener() {
                @Override
                public void onConfirmClick(OHMenuDialog dialog) {
                    // Confirming passes the bean's URL and version to the worker-thread download.
                    download(updateBean.downloadUrl,updateBean.lastVersion);
                }
            }).build();
            dialog.show();
        }
    }

    /**
     * 执行下载动作
     * @param downloadUrl 下载地址
     * @param lastVersion 最新版本号
     */
    private void download(final String downloadUrl, final String lastVersion) {
        // The APK is saved as <external storage>/calvolor/ourhoursmart<lastVersion>.apk, for
        // example lastVersion "2.1" gives ourhoursmart2.1.apk.
        final String sdPath = Environment.getExternalStorageDirectory()+ File.separator +"calvolor";
        final String fileName ="ourhoursmart"+lastVersion+".apk";
        new Thread(new Runnable() {
            @Override
            public void run() {
                FileDownLoadUtil.downLoad(downloadUrl, sdPath, fileName, new IRequestCallBack<File>() {
                    @Override
                    public boolean updateProgress(final long total, final long current) {
                        // The cast binds before the shift, so total is truncated to int and then
                        // divided by 1024: 3,145,728 bytes gives 3072, and an unknown length of -1
                        // stays -1.
                        progressDialog.setMax((int)total>>10);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.setProgress((int)current>>10);
                                // show runs on every progress report, starting with the first
                                // report made before any bytes arrive.
                                progressDialog.show();
                            }
                        });
                        // Always returning true means the download is never aborted from here.
                        return true;
                    }

                    @Override
                    public void onSuccess(final File result) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                            }
                        });
                        // installApk runs on the worker thread right after the dismiss is posted,
                        // not after it has happened.
                        ApkUtil.installApk(activity, result.getAbsolutePath());
                    }

                    @Override
                    public void onStart() {
                        // onStart follows the first updateProgress call, so these settings are
                        // made after the first show has already been posted.
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                        progressDialog.setCancelable(false);
                        progressDialog.setCanceledOnTouchOutside(false);
                    }

                    @Override
                    public void onFail() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                // Failure dismisses the progress dialog and tells the user to
                                // retry with a short toast.
                                ToastUtil.show(activity, "下载失败，请重试", Toast.LENGTH_SHORT);
                            }
                        });
                    }
                });
            }
        }).start();

    }
}
