/*
 * Shows the user's orders as pages of a view pager with five tab labels above it, opening on the
 * page picked by the integer extra "type" of the launching intent. onCreate binds views, reads
 * type, then builds the pager, in that order because setCurrentItem(type) needs both the bound
 * pager and the value read from the intent. The initial type and a tap on a tab label go through
 * the same three steps: move the pager, recolor the labels, and set their selected state. The two
 * label methods must therefore always be called together with matching positions. A separate
 * method draws a barcode and a QR image into a custom dialog.
 */
package com.calvolor.mart.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvolor.mart.R;
import com.calvolor.mart.adapter.AllOrdersViewPagerAdapter;
import com.calvolor.mart.base.BaseActivity;
import com.calvolor.mart.ui.scavenging.util.ScanCodeUtils;
import com.calvolor.mart.util.BarCodeUtil;
import com.calvolor.mart.util.DensityUtil;
import com.calvolor.mart.util.DialogUtils;
import com.calvolor.mart.widget.CustomDialog;
import com.calvolor.mart.widget.custom.MyViewPager;

public class AllOrdersActivity extends BaseActivity {

    @BindView(R.id.title_bar_iv_back)
    ImageView titleBarIvBack;
    @BindView(R.id.title_bar_tv_title)
    TextView titleBarTvTitle;
    @BindView(R.id.vp_main)
    MyViewPager vpMain;
    @BindView(R.id.tv_allOrders)
    TextView tvAllOrders;
    @BindView(R.id.tv_unPaidOrders)
    TextView tvUnPaidOrders;
    @BindView(R.id.tv_waitOrders)
    TextView tvWaitOrders;
    @BindView(R.id.tv_returnOrders)
    TextView tvReturnOrders;
    @BindView(R.id.tv_finishOrders)
    TextView tvFinishOrders;
    @BindView(R.id.title_bar_right_title)
    TextView titleBarRightTitle;
    /**
     * Resolved color ints, not resource ids, so they go straight to setTextColor; black marks idle
     * labels and colorPrimary the active one.
     */
    @BindColor(R.color.black)
    int black;
    @BindColor(R.color.colorPrimary)
    int colorPrimary;
    AllOrdersViewPagerAdapter allOrdersViewPagerAdapter;

    /**
     * Page selector from the intent. Values 1 to 4 map to pager pages 0 to 3; any other value,
     * including this default of 0, leaves the pager on its first page with no label colored or
     * selected.
     */
    private int type = 0;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_orders);
        ButterKnife.bind(this);
        getType();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void getType() {
        Intent intent = getIntent();
        // getInt returns 0 when the key is absent from the extras bundle, which setCurrentItem
        // treats as no preselection.
        type = intent.getExtras().getInt("type");
    }

    private void initView() {

        titleBarTvTitle.setText(getString(R.string.myOrders));
        allOrdersViewPagerAdapter = new AllOrdersViewPagerAdapter(getSupportFragmentManager(), this);
        vpMain.setAdapter(allOrdersViewPagerAdapter);
        // Keeps up to five pages on each side of the current one alive, so pages already built are
        // not torn down when the user moves between tabs.
        vpMain.setOffscreenPageLimit(5);
        // Must run after setAdapter, because a ViewPager ignores setCurrentItem while it has no
        // adapter.
        setCurrentItem(type);
        allOrdersViewPagerAdapter.notifyDataSetChanged();

    }

    private void setCurrentItem(int type) {
        // The pager index is one less than type, e.g. type 3 shows page 2 and highlights the third
        // label. No type value selects the fifth page; it is reached only by tapping its label.
        switch (type) {
            case 1:
                vpMain.setCurrentItem(0);
                setLeadColor(colorPrimary, black, black, black,
                        black);
                setLeadSelect(true, false, false, false, false);
                break;
            case 2:
                vpMain.setCurrentItem(1);
                setLeadColor(black, colorPrimary, black, black,
                        black);
                setLeadSelect(false, true, false, false, false);
                break;
            case 3:
                vpMain.setCurrentItem(2);
                setLeadColor(black, black, colorPrimary, black,
                        black);
                setLeadSelect(false, false, true, false, false);
                break;
            case 4:
                vpMain.setCurrentItem(3);
                setLeadColor(black, black, black, colorPrimary,
                        black);
                setLeadSelect(false, false, false, true, false);
                break;

        }
    }


    /**
     * All six views route here. For a tab label, the case on view id picks the pager page and
     * repaints the labels so exactly one of the five is colored and selected.
     */
    @OnClick({R.id.title_bar_iv_back, R.id.tv_allOrders, R.id.tv_unPaidOrders, R.id.tv_waitOrders, R.id.tv_returnOrders, R.id.tv_finishOrders})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_iv_back:
                finish();
                break;
            case R.id.tv_allOrders:
                vpMain.setCurrentItem(0);
                setLeadColor(colorPrimary, black, black, black,
                        black);
                setLeadSelect(true, false, false, false, false);
                break;
            case R.id.tv_unPaidOrders:


                vpMain.setCurrentItem(1);
                setLeadColor(black, colorPrimary, black, black,
                        black);
                setLeadSelect(false, true, false, false, false);
                break;
            case R.id.tv_waitOrders:
                vpMain.setCurrentItem(2);
                setLeadColor(black, black, colorPrimary, black,
                        black);
                setLeadSelect(false, false, true, false, false);
                break;
            case R.id.tv_returnOrders:
                vpMain.setCurrentItem(3);
                setLeadColor(black, black, black, colorPrimary,
                        black);
                setLeadSelect(false, false, false, true, false);
                break;
            case R.id.tv_finishOrders:
                vpMain.setCurrentItem(4);
                setLeadColor(black, black, black, black,
                        colorPrimary);
                setLeadSelect(false, false, false, false, true);
                break;
        }
    }

    /**
     * Arguments follow the label order all, unpaid, waiting, return, finished. Pass exactly one
     * true so the selected state matches the single colorPrimary label set by setLeadColor.
     */
    public void setLeadSelect(boolean allOrders, boolean unPay, boolean waitReceiving, boolean returns, boolean
            complete) {
        tvAllOrders.setSelected(allOrders);
        tvUnPaidOrders.setSelected(unPay);
        tvWaitOrders.setSelected(waitReceiving);
        tvReturnOrders.setSelected(returns);
        tvFinishOrders.setSelected(complete);

    }

    /**
     * Takes color ints in the same label order as setLeadSelect.
     */
    public void setLeadColor(int allOrdersColor, int allUnPayOrders, int waitReceiving, int returns, int
            complete) {
        tvAllOrders.setTextColor(allOrdersColor);
        tvUnPaidOrders.setTextColor(allUnPayOrders);
        tvWaitOrders.setTextColor(waitReceiving);
        tvReturnOrders.setTextColor(returns);
        tvFinishOrders.setTextColor(complete);
    }

    public void showCheckDialog() {
        // Dialog width is four fifths of the screen width, using integer math with the multiply
        // first, e.g. 1080 px gives 864.
        int width = DensityUtil.getScreenWidth(this) * 4 / 5;
        CustomDialog customDialog = DialogUtils.createCommonDialog(R.layout.check_order_dialog_layout, this, width, 0);
        // Views are looked up on the returned dialog, so check_order_dialog_layout must contain
        // both img_barImage and img_QRImage.
        ImageView img_barImage = (ImageView) customDialog.findViewById(R.id.img_barImage);
        ImageView img_QRImage = (ImageView) customDialog.findViewById(R.id.img_QRImage);
        img_barImage.setImageBitmap(BarCodeUtil.createBarcode("sfsfd"));
        img_QRImage.setImageBitmap(ScanCodeUtils.createImage("sdsf", 360, 360, null));
    }
}
