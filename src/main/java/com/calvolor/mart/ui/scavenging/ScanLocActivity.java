/*
 * Hosts a scan capture fragment and turns its first decode outcome into this activity's result.
 * onCreate binds the title bar, gives the fragment its analyze callback and only then commits it
 * into the container, so no frame is analysed without a callback. Both callback branches go
 * through setScanResult, which finishes the activity, so a frame without a readable code also ends
 * the screen, with type 2. The back arrow finishes without setting a result, so the caller gets
 * the platform's cancelled code.
 */
package com.calvolor.mart.ui.scavenging;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvolor.mart.R;
import com.calvolor.mart.base.BaseActivity;
import com.calvolor.mart.ui.scavenging.util.ScanCaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 * 扫门店二维码定位门店：识别结果以 result_type(1成功 2失败)/result_string(门店ID) 回传给调用页，
 * 由调用页 findShopById
 */
public class ScanLocActivity extends BaseActivity {

    @BindView(R.id.title_bar_iv_back)
    ImageView titleBarIvBack;
    @BindView(R.id.title_bar_tv_title)
    TextView titleBarTvTitle;
    @BindView(R.id.title_bar)
    RelativeLayout titleBarLayout;
    @BindView(R.id.title_bar_divider)
    View titleBarDivider;

    private ScanCaptureFragment captureFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_loc);
        ButterKnife.bind(this);
        titleBarTvTitle.setText("扫码定位");
        captureFragment = new ScanCaptureFragment();
        captureFragment.setAnalyzeCallback(new CodeUtils.AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                setScanResult(1, result);
            }

            @Override
            public void onAnalyzeFailed() {
                setScanResult(2, "");
            }
        });
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
    }

    /**
     * The result code is always RESULT_OK; the caller tells success from failure only by
     * result_type, and on failure result_string is the empty string.
     */
    private void setScanResult(int type, String result) {
        Bundle bundle = new Bundle();
        bundle.putInt("result_type", type);
        bundle.putString("result_string", result);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.title_bar_iv_back)
    public void onViewClicked() {
        finish();
    }
}
