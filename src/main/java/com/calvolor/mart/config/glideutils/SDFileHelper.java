/*
 * Keeps bottom-bar icon images in a "bottombar" folder under the app's internal files directory.
 * It can fetch a URL through Glide and write the bitmap as PNG, download the file on a background
 * thread, save raw bytes, and read a stored icon back as a Drawable. savePicture, downloadIcon and
 * getFileBitmap all derive the file name from the URL with the same pattern: word characters
 * followed by ".png". A stored file is therefore found again by the URL it came from. Only the
 * Context constructor sets the context and folder path that those methods rely on.
 */
package com.calvolor.mart.config.glideutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.calvolor.mart.util.LogUtils;
import com.calvolor.mart.util.net.FileDownLoadUtil;
import com.calvolor.mart.util.net.IRequestCallBack;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SDFileHelper {
    private Context context;

    String filePath;

    /**
     * Leaves context and filePath null, so savePicture, downloadIcon, savaFileToSD and
     * getFileBitmap need the other constructor.
     */
    public SDFileHelper() {

    }

    public SDFileHelper(Context context) {
        this.context = context;
    filePath = context.getFilesDir()+"/bottombar";
    }


    /*
    保存图片
     */
    public void savePicture(final String url) {
        // The load is asynchronous and the file is written in the target callback once the bitmap
        // arrives, so this method returns before anything is saved.
        Glide.with(context)
                .load(url)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady (Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                        String fileNames;
                        final String suffixes = "png";
                        Pattern pat=Pattern.compile("[\\w]+[\\.]("+suffixes+")");
                        Matcher mc=pat.matcher(url);
                        // Every match in the URL is written, each as a copy of the same bitmap.
                        while(mc.find()){
                            try {
                                writeImgFile(resource, Bitmap.CompressFormat.PNG, new File(filePath + File.separator + mc.group()));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            fileNames = mc.group();
                            LogUtils.e("substring:" ,fileNames);
                        }

                    }
               } );
    }

    /**
     * Assigned on the download thread before the download starts, so its value can change while
     * other threads read it.
     */
    public String  lastFileName;
    /**
     * Starts a new thread per call; when the URL holds several matches the last one names the
     * file, and with none the thread ends without downloading.
     */
    public void downloadIcon(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String suffixes = "png";
                Pattern pat=Pattern.compile("[\\w]+[\\.]("+suffixes+")");
                Matcher mc=pat.matcher(url);
                String fileName = null;
                while(mc.find()){
                    fileName = mc.group();
                }
                if (fileName == null) {
                    return;
                }
                lastFileName = fileName;
                // Every callback is empty, so progress, success and failure are all ignored here.
                FileDownLoadUtil.downLoad(url, filePath, fileName, new IRequestCallBack<File>() {
                    @Override
                    public boolean updateProgress(long total, long current) {
                        return true;
                    }

                    @Override
                    public void onSuccess(File file) {

                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFail() {

                    }
                });
            }
        }).start();
    }

    /**
     * Write the given bitmap and format to the given file.
     *
     * @param bitmap the bitmap to write.
     * @param format a supported file format.
     * @param file   the file to write to.
     * @throws IOException if there is an error writing to the file.
     */
    public void writeImgFile(Bitmap bitmap, Bitmap.CompressFormat format, File file) throws IOException {
        File parent = file.getParentFile();
        // Creates missing parent folders first so that FileOutputStream can open the file.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }

        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
        try {
            // Quality 100 is the maximum; PNG is lossless and ignores this setting.
            bitmap.compress(format, 100, bos);
            bos.flush();
        } finally {
            // Closing in finally releases the file even when compress or flush throws.
            bos.close();
        }
    }


    /**
     * 保存图片到本地目录
     */
    public void savaFileToSD(String filename, byte[] mBuffer) throws Exception {
        // Unlike the other savers, the file name is used as given and not matched against the
        // pattern.
        File file = new File(filePath);

        if (!file.exists()) {
                file.mkdirs();
        }

        String path = filePath + "/" + filename;

        FileOutputStream fos = new FileOutputStream(path);
        try {
            fos.write(mBuffer);
        } finally {
            fos.close();
        }
        // Shows a Toast, so call this on a thread with a Looper, normally the main thread; it is
        // reached only after a successful write.
        Toast.makeText(context, "图片已成功保存到"+filePath,Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns a Drawable for the first pattern match whose file exists in the folder, or null when
     * the folder, a matching name or the file is missing.
     */
    public Drawable getFileBitmap(final String url){
        Drawable drawable=null;
        File file0= new File(filePath);
        if (file0.exists()) {
            final String suffixes = "png";
            Pattern pat=Pattern.compile("[\\w]+[\\.]("+suffixes+")");
            Matcher mc=pat.matcher(url);
            while(mc.find()) {
                String fileName = filePath + "/" + mc.group();
                File file = new File(fileName);
                if (file.exists()) {
                    try {
                        Bitmap b = BitmapFactory.decodeFile(fileName);
                        return new BitmapDrawable(context.getResources(),b);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Reached for matches with no stored file or whose decode threw, since a decoded
                // file returns above.
                LogUtils.e("substring:" ,fileName);
            }
        }
        return drawable;
    }


}
