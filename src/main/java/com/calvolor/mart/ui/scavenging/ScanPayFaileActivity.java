/*
 * Screen shown when a scan-to-buy payment fails. It offers re-paying the order or viewing its
 * details, using the orderId extra as the order number for both. The back image and the system
 * back key both return the user to ScavengingActivity.
 */
package com.calvolor.mart.ui.scavenging;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvolor.mart.R;
import com.calvolor.mart.base.BaseActivity;
import com.calvolor.mart.ui.activity.MainActivity;
import com.calvolor.mart.ui.activity.PayActivity;

public class ScanPayFaileActivity extends BaseActivity {

    @BindView(R.id.title_bar_iv_back)
    ImageView titleBarIvBack;
    @BindView(R.id.title_bar_tv_title)
    TextView titleBarTvTitle;
    @BindView(R.id.tv_re_pay)
    Button tvRePay;
    @BindView(R.id.tv_look_order)
    Button tvLookOrder;
    /**
     * Read from the "orderId" extra but passed on under the "orderSn" key to both target screens.
     */
    String orderId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_pay_faile);
        ButterKnife.bind(this);
        titleBarTvTitle.setText("全时购");
        orderId = getIntent().getStringExtra("orderId");
        tvLookOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MainActivity is started first and the detail screen second, so the details sit
                // on top and backing out of them lands on the main screen.
                Intent i = new Intent(v.getContext(), MainActivity.class);
                startActivity(i);
                Intent intent = new Intent(v.getContext(), ScanOrderDetailActivity.class);
                intent.putExtra("orderSn",orderId);
                startActivity(intent);
                finish();
            }
        });
        tvRePay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This re-pay uses the same PayActivity extras as the detail screen's pay button,
                // and this failure screen closes once the new screen opens.
                Intent intent = new Intent(v.getContext(), PayActivity.class);
                intent.putExtra("fromFlag", 1);
                intent.putExtra("orderSn", orderId);
                startActivity(intent);
                finish();
            }
        });
        titleBarIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routed through onBackPressed, so the title-bar back image behaves like the
                // system back key.
                onBackPressed();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // ScavengingActivity is started before super finishes this screen, so backing out of a
        // failed payment goes to the shopping screen.
        Intent i = new Intent(this, ScavengingActivity.class);
        startActivity(i);
        super.onBackPressed();
    }
}
