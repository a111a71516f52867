/*
 * Runs a scan-to-buy screen. A capture fragment decodes barcodes, and each result is looked up by
 * UPC through ScanPresenter. The returned product opens a ScanResultDialog, where the shopper
 * changes a quantity before it is added to or removed from the cart. The presenter answers through
 * the ScanContract.View callbacks here, and the activity keeps the running cart total in
 * shopCadNum to cap a session at 11 items. goodsNum holds the pending change relative to the
 * product's count already in the cart, so it is reset whenever a dialog closes or an add succeeds,
 * and decoding is restarted from the dialog buttons.
 */
package com.calvolor.mart.ui.scavenging;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvolor.mart.R;
import com.calvolor.mart.adapter.ScanViewPagerAdapter;
import com.calvolor.mart.base.BaseActivity;
import com.calvolor.mart.bean.OrderSuccessBean;
import com.calvolor.mart.bean.ReSelectStoreBean;
import com.calvolor.mart.bean.ScanCheckOutBean;
import com.calvolor.mart.bean.ScanLocBean;
import com.calvolor.mart.bean.ScanShopBean;
import com.calvolor.mart.bean.ScavengingGoodsBean;
import com.calvolor.mart.bean.ShopCartListBean;
import com.calvolor.mart.contract.ScanContract;
import com.calvolor.mart.presenter.ScanPresenter;
import com.calvolor.mart.ui.scavenging.util.ScanCaptureFragment;
import com.calvolor.mart.ui.scavenging.util.ScanCodeUtils;
import com.calvolor.mart.util.LogUtils;
import com.calvolor.mart.util.ToastUtil;
import com.calvolor.mart.widget.ScanErrorDialog;
import com.calvolor.mart.widget.ScanResultDialog;
import com.calvolor.mart.widget.custom.MyViewPager;
import com.calvolor.netlibrary.content.HeaderValues;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.List;

public class ScanGoodsActivity extends BaseActivity implements ScanContract.View {

    @BindView(R.id.fl_my_container)
    FrameLayout flMyContainer;
    @BindView(R.id.title_bar_iv_back)
    ImageView titleBarIvBack;
    @BindView(R.id.title_bar_tv_title)
    TextView titleBarTvTitle;
    @BindView(R.id.title_bar_right_title)
    TextView titleBarRightTitle;
    @BindView(R.id.iv_loc_icon)
    ImageView ivLocIcon;
    @BindView(R.id.iv_scan_icon)
    ImageView ivScanIcon;
    @BindView(R.id.iv_pay_icon)
    ImageView ivPayIcon;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    /**
     * Created in initView; its handler is used to restart decoding each time a result or error
     * dialog is closed.
     */
    ScanCaptureFragment captureFragment;
    ScanPresenter scanPresenter;
    @BindView(R.id.rl_hot)
    RelativeLayout rlHot;
    @BindView(R.id.rl_hot_close)
    RelativeLayout rlHotClose;
    @BindView(R.id.tv_oden)
    TextView tvOden;
    @BindView(R.id.iv_oden)
    ImageView ivOden;
    @BindView(R.id.ll_oden)
    LinearLayout llOden;
    @BindView(R.id.tv_hotFoods)
    TextView tvHotFoods;
    @BindView(R.id.iv_hotFoods)
    ImageView ivHotFoods;
    @BindView(R.id.ll_hotFoods)
    LinearLayout llHotFoods;
    @BindView(R.id.vp_main)
    MyViewPager vpMain;

    ScanViewPagerAdapter scanViewPagerAdapter;
    @BindView(R.id.ll_hot_show)
    LinearLayout llHotShow;
    @BindView(R.id.title_bar)
    RelativeLayout titleBarLayout;
    @BindView(R.id.title_bar_divider)
    View titleBarDivider;
    @BindView(R.id.scan_lead_layout)
    LinearLayout scanLeadLayout;
    @BindView(R.id.iv_scan_text)
    TextView ivScanText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_scan_goods);
        ButterKnife.bind(this);
        // The presenter is created before initView, so the capture callbacks registered there
        // always find it set.
        scanPresenter = new ScanPresenter(this);
        setStatusBar(R.color.text_222_color);
        initView();
        initOden();
        initPoints();
        // fromFlag stays 0 until this line; the capture view callback and onBackPressed read it to
        // choose between opening the cart and returning RESULT_OK to the caller.
        fromFlag = getIntent().getIntExtra("fromFlag", 0);
    }

    private void initOden() {
        scanViewPagerAdapter = new ScanViewPagerAdapter(getSupportFragmentManager(), this);
        vpMain.setAdapter(scanViewPagerAdapter);
        // Keeps up to five pages on either side of the current one alive, so switching tabs does
        // not recreate their fragments.
        vpMain.setOffscreenPageLimit(5);
        // setCurrentItem acts only on 1 or 2; any other value leaves the pager on its default
        // first page and the tab colors unset.
        setCurrentItem(android.R.attr.type);
        scanViewPagerAdapter.notifyDataSetChanged();
        vpMain.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight in step with swipes; positions other than 0 and 1 change
                // nothing.
                switch (position) {
                    case 0:
                        setOdenColor();
                        break;
                    case 1:
                        setHotFoodsColor();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void initView() {
        ivScanIcon.setImageResource(R.drawable.scan_scan_select_icon);
        ivScanText.setTextColor(getResources().getColor(R.color.text_f44305_color));
        titleBarIvBack.setImageResource(R.drawable.icon_member_center_back);
        titleBarDivider.setBackgroundColor(getResources().getColor(R.color.text_222_color));
        titleBarTvTitle.setText(R.string.san_goods_title);
        titleBarTvTitle.setTextColor(getResources().getColor(R.color.white));
        titleBarLayout.setBackgroundColor(getResources().getColor(R.color.text_222_color));

        captureFragment = new ScanCaptureFragment();
        // The camera layout is handed to the fragment as an argument before the transaction at the
        // end of this method attaches it.
        ScanCodeUtils.setFragmentArgs(captureFragment, R.layout.scan_goods_camera);
        captureFragment.setViewCallBack(new ScanCaptureFragment.ViewCallBack() {
            @Override
            public void callBack() {
                switch (fromFlag) {//0: open the scan cart, 1: return a result to the caller
                    case 0:
                        Intent intent = new Intent(ScanGoodsActivity.this, ScanShopCartActivity.class);
                        intent.putExtra("isFromScan", true);
                        startActivity(intent);
                        break;
                    case 1:
                        // In result mode the caller gets RESULT_OK with no data, and this screen
                        // closes.
                        setResult(RESULT_OK);
                        finish();
                        break;
                }
            }
        });
        captureFragment.setAnalyzeCallback(new CodeUtils.AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                System.out.println("result  :  " + result);
                LogUtils.e(TAG, result);
                // The session cap is checked before any network call: with 11 items already
                // counted, the scan ends in the error dialog, whose button restarts decoding.
                if (shopCadNum >= 11) {
                    //购物最多添加11件提示
                    showErrorDialog("每次购物最多添加11件商品", "购物超限");
                } else {
                    // The decoded string is looked up as a UPC in the shop given by
                    // HeaderValues.SCAN_SHOP_ID; the answer arrives in showProductUpc or
                    // scanGoodsFail.
                    scanPresenter.getProductDetailByUpc(result, HeaderValues.SCAN_SHOP_ID);
                }
            }

            @Override
            public void onAnalyzeFailed() {
                ToastUtil.show(ScanGoodsActivity.this, "识别失败，请重试或更换商品", Toast.LENGTH_SHORT);
            }
        });
        // replace rather than add, so the container holds a single capture fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
    }

    /**
     * Receives clicks from the five views wired in the generated binding; any other id falls
     * through the switch unhandled.
     */
    @OnClick({R.id.title_bar_iv_back, R.id.rl_hot, R.id.rl_hot_close, R.id.ll_oden, R.id.ll_hotFoods})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_iv_back://返回键
                finish();
                break;
            case R.id.rl_hot: //请过来吃热食提示框
                llHotShow.setVisibility(View.VISIBLE);
                // Shows the hot-food panel and slides it in from the bottom, hiding the rlHot
                // entry; the close case below reverses this, sliding the panel out by its height.
                ScanCodeUtils.ViewShowOrDismissFromBottom(llHotShow, true, 500f, llHotShow.getTranslationY(), llHotShow.getTranslationY());
                rlHot.setVisibility(View.GONE);
                break;
            case R.id.rl_hot_close:
                rlHot.setVisibility(View.VISIBLE);
                ScanCodeUtils.ViewShowOrDismissFromBottom(llHotShow, false, llHotShow.getTranslationY(), llHotShow.getHeight(), llHotShow.getTranslationY());
                break;
            case R.id.ll_oden: //关东煮菜单按钮
                vpMain.setCurrentItem(0);
                break;
            case R.id.ll_hotFoods://熟食吧菜单按钮
                vpMain.setCurrentItem(1);
                break;
        }
    }

    /**
     * Maps 1 to page 0 and 2 to page 1, and sets the tab colors together with the page.
     */
    private void setCurrentItem(int setType) {
        switch (setType) {
            case 1:
                vpMain.setCurrentItem(0);
                setOdenColor();
                break;
            case 2:
                vpMain.setCurrentItem(1);
                setHotFoodsColor();
                break;
        }
    }

    /**
     * Each color setter writes both tabs, so exactly one tab is highlighted after either call.
     */
    private void setOdenColor() {
        tvOden.setTextColor(getResources().getColor(R.color.scan_text_color));
        tvHotFoods.setTextColor(getResources().getColor(R.color.scan_text_normal_color));
        ivOden.setBackgroundColor(getResources().getColor(R.color.scan_text_color));
        ivHotFoods.setBackgroundColor(getResources().getColor(R.color.trans));
    }

    private void setHotFoodsColor() {
        tvOden.setTextColor(getResources().getColor(R.color.scan_text_normal_color));
        tvHotFoods.setTextColor(getResources().getColor(R.color.scan_text_color));
        ivOden.setBackgroundColor(getResources().getColor(R.color.trans));
        ivHotFoods.setBackgroundColor(getResources().getColor(R.color.scan_text_color));
    }

    /**
     * Selects the children at even indexes of the lead layout and leaves odd ones untouched; with
     * five children, indexes 0, 2 and 4 are selected.
     */
    public void initPoints() {
        int childNumber = scanLeadLayout.getChildCount();
        for (int i = 0; i < childNumber; i++) {
            if (i % 2 == 0) {
                scanLeadLayout.getChildAt(i).setSelected(true);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the cart total each time the screen comes back, so items changed elsewhere
        // count toward the 11-item cap; the answer lands in showCartNum.
        scanPresenter.getCartNum();
    }

    @Override
    public void showShopList(List<ScanLocBean> mList) {
    }

    @Override
    public void showCartInfo(ShopCartListBean shopCartListBean) {

    }

    /**
     * Pending change to this product's cart quantity; it goes negative when the shopper lowers the
     * quantity below the count already in the cart.
     */
    private int goodsNum;
    /**
     * This product's quantity already in the cart, taken from the last lookup.
     */
    private int nowGoodsNum;
    /**
     * Cart total across all products, set by showCartNum and increased by addProductSuccess.
     */
    private int shopCadNum;
    /**
     * True when the product carries a positive limit, which is then kept in limiteNumber.
     */
    private boolean isLimite;
    private int fromFlag;
    ScanResultDialog scanResultDialog;
    private int limiteNumber;

    @Override
    public void showProductUpc(ScavengingGoodsBean mProductUpcInfo) {
        // A new dialog is built for each lookup; the field keeps it so promotion prices can reach
        // it.
        scanResultDialog = new ScanResultDialog(this);
        Integer limiteNum = mProductUpcInfo.getLimitNumber();
        if (limiteNum != null && limiteNum > 0) {
            isLimite = true;
            limiteNumber = limiteNum;
        } else {
            isLimite = false;
        }
        nowGoodsNum = mProductUpcInfo.getCartNumber();
        // Both branches start with a pending change of 1, and the shown and priced quantity is the
        // existing count plus one; for example, 2 in the cart shows 3.
        if (nowGoodsNum == 0) {
            goodsNum = 1;
            scanResultDialog.setGoodsNum(1);
            scanPresenter.getProductPromotionInfo(String.valueOf(mProductUpcInfo.getProductId()), goodsNum);
        } else {
            goodsNum = 1;
            scanResultDialog.setGoodsNum(nowGoodsNum + 1);
            scanPresenter.getProductPromotionInfo(String.valueOf(mProductUpcInfo.getProductId()), nowGoodsNum + 1);
        }
        scanResultDialog.setTitle(mProductUpcInfo.getProductName());
        scanResultDialog.setonClickListener(new ScanResultDialog.onClickListener() {
            @Override
            public void addNum(TextView tv_goodsNum) {
                // Pending units count against the whole cart: with shopCadNum 9 and goodsNum 1,
                // one more tap is allowed (10 < 11) and the next is refused (11).
                if ((goodsNum + shopCadNum) < 11) {
                    if (isLimite) {
                        // The product limit check shows the notice and returns before the
                        // increment below.
                        if ((goodsNum + nowGoodsNum) >= limiteNumber) {
                            ToastUtil.show(ScanGoodsActivity.this, R.string.san_goods_notice, Toast.LENGTH_SHORT);
                            return;
                        }
                    }
                    goodsNum++;
                    // Each change requests a price for the full resulting quantity, which
                    // showProductPromotionInfo writes into the dialog.
                    scanPresenter.getProductPromotionInfo(String.valueOf(mProductUpcInfo.getProductId()), goodsNum + nowGoodsNum);
                    tv_goodsNum.setText(String.valueOf(goodsNum + nowGoodsNum));
                } else {
                    ToastUtil.show(ScanGoodsActivity.this, R.string.san_goods_limite, Toast.LENGTH_LONG);
                }
            }

            @Override
            public void delNum(TextView tv_goodsNum) {
                // Decrements stop at a total of zero, so goodsNum can fall to minus nowGoodsNum,
                // for example -3 when 3 are already in the cart.
                if ((goodsNum + nowGoodsNum) > 0) {
                    goodsNum--;
                    scanPresenter.getProductPromotionInfo(String.valueOf(mProductUpcInfo.getProductId()), goodsNum + nowGoodsNum);
                    tv_goodsNum.setText(String.valueOf(goodsNum + nowGoodsNum));
                }

            }

            @Override
            public void cancel() {
                // Cancel discards the pending change, closes the dialog and resumes decoding.
                goodsNum = 0;
                scanResultDialog.dismiss();
                captureFragment.getHandler().restartPreviewAndDecode();
            }

            @Override
            public void addShopCart(TextView tv_goodsNum) {
                // The sign picks the request: positive adds that many, negative removes its
                // magnitude (3 in the cart with goodsNum -2 removes 2), and zero sends nothing.
                if (goodsNum > 0) {
                    scanPresenter.addProduct(String.valueOf(mProductUpcInfo.getProductId()), goodsNum);
                } else if (goodsNum < 0) {
                    scanPresenter.subProduct(String.valueOf(mProductUpcInfo.getProductId()), -goodsNum);
                }
                captureFragment.getHandler().restartPreviewAndDecode();
                scanResultDialog.dismiss();
            }
        });
        scanResultDialog.show();
    }

    @Override
    public void locFail() {
        // Drops any pending change.
        goodsNum = 0;
    }

    @Override
    public void scanGoodsFail() {
        // Skips the dialog when the activity is finishing, since its window could no longer show
        // one.
        if (!isFinishing())
            showErrorDialog("此商品暂不支持扫码购买，请至收银台结算，或更换商品。", "");
    }

    public void showErrorDialog(String typeStr, String title) {
        ScanErrorDialog scanErrorDialog = new ScanErrorDialog(this);
        // The dialog is shown before its text is set; onSure is the path that resumes decoding
        // after a refused scan.
        scanErrorDialog.show();
        scanErrorDialog.setDesc(typeStr);
        scanErrorDialog.setTitle(title);
        scanErrorDialog.setRlVisible(View.GONE);
        scanErrorDialog.setOnCloseClickListener(new ScanErrorDialog.onCloseClickListener() {
            @Override
            public void onSure() {
                scanErrorDialog.dismiss();
                captureFragment.getHandler().restartPreviewAndDecode();
            }
        });
    }

    @Override
    public void addProductSuccess() {
        // Adds the confirmed change to the local total without refetching, then clears goodsNum so
        // a later success does not count it twice.
        shopCadNum = goodsNum + shopCadNum;
        captureFragment.setNumberViewCount(shopCadNum);
        goodsNum = 0;
    }

    @Override
    public void showCartNum(Integer integer) {
        // Replaces the local total with the presenter's value and updates the count shown on the
        // capture view.
        shopCadNum = integer;
        captureFragment.setNumberViewCount(shopCadNum);
    }

    @Override
    public void findShopShow(ScanShopBean mList) {

    }

    @Override
    public void showCheckOutInfo(ScanCheckOutBean scanCheckOutBean) {

    }

    @Override
    public void checkOutInfoFail() {

    }

    @Override
    public void showShopNoGoods(List<ReSelectStoreBean> mList) {

    }

    @Override
    public void showProductPromotionInfo(ScavengingGoodsBean scanGoodsBean) {
        // A promotion result can arrive before any dialog exists, so the price is applied only
        // once one has been created.
        if (scanResultDialog != null) {
            scanResultDialog.setPrice("¥" + scanGoodsBean.getActivityAmount());
            scanResultDialog.notifyPrice();
        }
    }

    @Override
    public void goPayActivity(OrderSuccessBean op) {

    }

    @Override
    public void nearShop(ScanLocBean scanLocBean) {

    }

    @Override
    public void findNearShopError() {

    }

    @Override
    public void onBackPressed() {
        // In result mode, back also reports RESULT_OK; it is set before super finishes the
        // activity.
        if (fromFlag == 1) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }
}
