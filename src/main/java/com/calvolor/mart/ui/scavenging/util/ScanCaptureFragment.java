/*
 * Builds a view from an optional layout id in its arguments, puts a black preview view beneath
 * that layout's children and, if a ViewCallBack was set beforehand, adds a cart button with a
 * count badge. Frames reach decodeFrame from outside, are decoded with one reused
 * MultiFormatReader and reported through the analyze callback. The decoding flag is shared between
 * decodeFrame and CaptureHandler, and CaptureHandler is the only way to resume after a success.
 */
package com.calvolor.mart.ui.scavenging.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calvolor.mart.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 * 扫码界面。相机是设备，这里的取景区只是一个普通View：画面由 decodeFrame(Bitmap) 送进来，
 * 用 zxing 识别后回调 AnalyzeCallback；识别成功后暂停识别，直到 getHandler().restartPreviewAndDecode()。
 * 设置了 ViewCallBack 时显示购物车按钮和商品数，点击回调 callBack()。
 */
public class ScanCaptureFragment extends Fragment {

    private CodeUtils.AnalyzeCallback analyzeCallback;
    private ViewCallBack viewCallBack;
    private final CaptureHandler handler = new CaptureHandler();
    private final MultiFormatReader multiFormatReader = new MultiFormatReader();
    /**
     * True at start; a successful decode sets it false and only CaptureHandler sets it true again.
     */
    private boolean decoding = true;
    private int numberCount;
    private TextView numberView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // With no argument bundle or an id of 0 there is no custom layout, and a plain FrameLayout
        // is used.
        int layoutId = bundle == null ? 0 : bundle.getInt(ScanCodeUtils.LAYOUT_ID);
        ViewGroup root = layoutId != 0 ? (ViewGroup) inflater.inflate(layoutId, container, false) : new FrameLayout(getContext());
        // 取景区
        View preview = new View(getContext());
        preview.setBackgroundColor(Color.BLACK);
        // Index 0 puts the black preview behind every child of the inflated layout, so the layout
        // draws on top of it.
        root.addView(preview, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (viewCallBack != null) {
            View cart = inflater.inflate(R.layout.scan_capture_cart, root, false);
            root.addView(cart);
            numberView = (TextView) cart.findViewById(R.id.tv_scan_capture_num);
            cart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewCallBack.callBack();
                }
            });
            // Shows any count set before onCreateView, since numberView was null until now.
            setNumberViewCount(numberCount);
        }
        return root;
    }

    /**
     * 送入一帧画面进行识别
     */
    public void decodeFrame(Bitmap frame) {
        // While paused after a success, or with no callback set, frames are dropped silently and
        // neither callback runs.
        if (!decoding || analyzeCallback == null) {
            return;
        }
        int width = frame.getWidth();
        int height = frame.getHeight();
        // One int per pixel in row-major order; a 640x480 frame needs 307200 entries, and
        // getPixels uses the width as stride.
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        Result result = null;
        try {
            result = multiFormatReader.decode(binaryBitmap);
        } catch (ReaderException e) {
            // 画面中没有可识别的码
        } finally {
            // Runs whether decoding succeeded or threw, so reader state from one frame does not
            // carry into the next.
            multiFormatReader.reset();
        }
        // A frame with no code and a code with empty text are both reported as failure.
        if (result == null || TextUtils.isEmpty(result.getText())) {
            analyzeCallback.onAnalyzeFailed();
            return;
        }
        // Paused before the callback runs, so frames delivered while the caller handles the result
        // are ignored.
        decoding = false;
        analyzeCallback.onAnalyzeSuccess(frame, result.getText());
    }

    public CaptureHandler getHandler() {
        return handler;
    }

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    public void setViewCallBack(ViewCallBack viewCallBack) {
        this.viewCallBack = viewCallBack;
    }

    /**
     * 购物车商品数，0 时不显示
     */
    public void setNumberViewCount(int count) {
        numberCount = count;
        if (numberView != null) {
            numberView.setText(String.valueOf(count));
            numberView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 识别控制：识别出结果后暂停，restartPreviewAndDecode 后继续识别
     */
    public class CaptureHandler {
        public void restartPreviewAndDecode() {
            decoding = true;
        }
    }

    public interface ViewCallBack {
        void callBack();
    }
}
