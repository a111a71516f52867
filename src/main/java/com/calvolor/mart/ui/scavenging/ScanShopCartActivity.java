/*
 * Shows the scan-shopping cart and lets the user change item counts, choose a bag option and go on
 * to checkout. onCreate wraps a ScanShopCartAdapter in an LRecyclerViewAdapter and asks
 * ScanPresenter for the cart. The presenter answers through showCartInfo, which refills the shared
 * product list, and through addProductSuccess, which reloads the cart. An ErrorViewManager covers
 * the list while it loads or when the cart is empty, and its buttons close the screen, open the
 * scanner or retry. Screens started with REQUEST_CODE that return RESULT_OK make onActivityResult
 * show loading and reload the cart.
 */
package com.calvolor.mart.ui.scavenging;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.calvolor.mart.R;
import com.calvolor.mart.adapter.ScanShopCartAdapter;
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
import com.calvolor.mart.util.ErrorViewManager;
import com.calvolor.mart.widget.EmptyView;
import com.calvolor.mart.widget.SelectReticuleDialog;

import java.util.ArrayList;
import java.util.List;

/**购物车
 */

public class ScanShopCartActivity extends BaseActivity implements ScanContract.View {
    @BindView(R.id.title_bar_iv_back)
    ImageView titleBarIvBack;
    @BindView(R.id.title_bar_tv_title)
    TextView titleBarTvTitle;
    @BindView(R.id.title_bar_right_title)
    TextView titleBarRightTitle;
    @BindView(R.id.shop_cart_recyclerView)
    LRecyclerView shopCartRecyclerView;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_all_price)
    TextView tvAllPrice;
    @BindView(R.id.rl_result)
    RelativeLayout rlResult;
    @BindView(R.id.rl_go_settle)
    RelativeLayout rlGoSettle;
    @BindView(R.id.iv_go_scan)
    ImageView ivGoScan;
    /**
     * One code is used for both scanner launches and for the bag dialog's confirm path, so
     * onActivityResult cannot tell them apart and reloads the cart after any of them returns
     * RESULT_OK.
     */
    private final int REQUEST_CODE = 1;
    /**
     * The adapter is given this same list, so showCartInfo must refill it in place rather than
     * assign a new list; otherwise the adapter would keep showing the old rows.
     */
    private List<ShopCartListBean.CartProductList> productListList;
    ScanPresenter scanPresenter;
    ScanShopCartAdapter scanShopCartAdapter;
    LRecyclerViewAdapter lRecyclerViewAdapter;
    private SelectReticuleDialog selectReticuleDialog;
    /**
     * Bag count chosen in the dialog; it stays in this field between dialog openings and is passed
     * on to checkout as a string.
     */
    private int bagNum;
    /**
     * The dialog's onSmall callback sets "1" and onBig sets "2"; onUnUse sends "0" without changing
     * this field. The default matches the small option.
     */
    private String bagSize = "1";
    private ErrorViewManager errorView;
    /**
     * Read from the intent in onCreate; when true, the empty view's button closes this screen
     * instead of opening the scanner.
     */
    private boolean isFromScan;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_shopcart);
        ButterKnife.bind(this);
        titleBarTvTitle.setText("购物车");
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        scanPresenter = new ScanPresenter(this);
        productListList = new ArrayList<>();
        scanShopCartAdapter = new ScanShopCartAdapter(this,productListList);
        scanShopCartAdapter.setOnViewClickListener(new ScanShopCartAdapter.OnViewClickListener() {
            @Override
            public void addOrDelClick(boolean add, String productId, String productNum) {
                if(add){
                    // Each tap changes the quantity by exactly one through the presenter. The rows
                    // are not edited here, so the list changes only when the cart is fetched
                    // again.
                    scanPresenter.addProduct(productId,1);
                }else{
                    scanPresenter.subProduct(productId,1);
                }
            }
        });
        // LRecyclerViewAdapter wraps the cart adapter, and pull-to-refresh is turned off just
        // below, so the list reloads only through the presenter calls in this class.
        lRecyclerViewAdapter = new LRecyclerViewAdapter(scanShopCartAdapter);
        shopCartRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        shopCartRecyclerView.setAdapter(lRecyclerViewAdapter);
        shopCartRecyclerView.setPullRefreshEnabled(false);
        scanPresenter.getCartInfo();
        // errorView must exist before showLoadingView and setErrorViewManager use it; the cart
        // request above has already been sent at this point.
        initErrorView();
        errorView.showLoadingView();
        scanPresenter.setErrorViewManager(errorView);
        selectReticuleDialog = new SelectReticuleDialog(this);
        isFromScan = getIntent().getBooleanExtra("isFromScan",false);
    }

    private void initErrorView() {
        errorView = new ErrorViewManager.Builder(this)
                .setEmptyViewRes(R.drawable.scan_shop_cart_empty)
                .setRetryText("去扫描购物")
                .setDescription("您还未添加商品")
                .setRetryTextColor(R.color.text_f44305_color)
                .setRetryTextBg(R.drawable.bg_shape_red)
                .isBelowTitleBar(true)
                .setOnEmptyListener(new EmptyView.OnEmptyClickListener() {
                    @Override
                    public void onClick(EmptyView emptyView) {
                        // When this screen was opened from the scanner, closing it returns there.
                        // Otherwise the scanner is opened with fromFlag 1 for a result, so the
                        // cart reloads when it comes back with RESULT_OK.
                        if (isFromScan){
                            finish();
                        } else {
                            Intent intent = new Intent(ScanShopCartActivity.this,ScanGoodsActivity.class);
                            intent.putExtra("fromFlag",1);
                            startActivityForResult(intent,REQUEST_CODE);
                        }
                    }
                })
                .setOnRetryListener(new EmptyView.OnRetryClickListener() {
                    @Override
                    public void onClick(EmptyView emptyView) {
                        scanPresenter.getCartInfo();
                    }
                })
                .create();
    }

    @OnClick({R.id.title_bar_iv_back, R.id.rl_go_settle,R.id.iv_go_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_iv_back:
                finish();
                break;
            case R.id.iv_go_scan:
                Intent intent = new Intent(this, ScanGoodsActivity.class);
                intent.putExtra("fromFlag",1);
                startActivityForResult(intent,REQUEST_CODE);
                break;
            case R.id.rl_go_settle:
                //结算
                selectReticuleDialog.setOnCloseClickListener(new SelectReticuleDialog.onCloseClickListener() {
                    @Override
                    public void onSmall(TextView tvSmall,TextView tvBig) {
                        tvSmall.setSelected(true);
                        tvBig.setSelected(false);
                        tvSmall.setBackgroundResource(R.drawable.scan_reticule_select_shape);
                        tvBig.setBackgroundResource(R.drawable.scan_reticule_no_select_shape);
                        bagSize = "1";
                    }

                    @Override
                    public void onBig(TextView tvSmall,TextView tvBig) {
                        tvSmall.setSelected(false);
                        tvBig.setSelected(true);
                        tvSmall.setBackgroundResource(R.drawable.scan_reticule_no_select_shape);
                        tvBig.setBackgroundResource(R.drawable.scan_reticule_select_shape);
                        bagSize = "2";
                    }

                    @Override
                    public void onUnUse() {
                        // Choosing no bag sends bagSize "0" and starts checkout with a plain
                        // startActivity. Unlike onSure, no result comes back, so the cart is not
                        // reloaded on return.
                        Intent intent = new Intent(ScanShopCartActivity.this,ScanBalanceActivity.class);
                        intent.putExtra("bagSize","0");
                        intent.putExtra("bagNum",bagNum+"");
                        startActivity(intent);
                        selectReticuleDialog.dismiss();
                    }

                    @Override
                    public void onSure() {
                        Intent intent = new Intent(ScanShopCartActivity.this,ScanBalanceActivity.class);
                        intent.putExtra("bagSize",bagSize);
                        intent.putExtra("bagNum",bagNum+"");
                        startActivityForResult(intent,REQUEST_CODE);
                        selectReticuleDialog.dismiss();
                    }

                    @Override
                    public void onAdd(TextView textView) {
                        String num = textView.getText().toString();
                        // The count is read back from the dialog's text each time: for example "2"
                        // becomes 3 and is written back. parseInt throws if the text is not a
                        // whole number.
                        bagNum = Integer.parseInt(num);
                        bagNum ++;
                        textView.setText(bagNum+"");
                    }

                    @Override
                    public void onDel(TextView textView) {
                        String num = textView.getText().toString();
                        bagNum = Integer.parseInt(num);
                        // The count stops at zero: with "0" shown, it stays 0 and the text is left
                        // unchanged.
                        if(bagNum > 0){
                            bagNum --;
                            textView.setText(bagNum+"");
                        }
                    }
                });
                selectReticuleDialog.show();
                break;
        }
    }

    @Override
    public void showShopList(List<ScanLocBean> shopList) {

    }

    @Override
    public void showProductUpc(ScavengingGoodsBean scavengingGoodsBean) {

    }

    @Override
    public void showCartInfo(ShopCartListBean shopCartListBean) {
        // The loading or error overlay is hidden first, and the empty overlay is shown again only
        // when there is no cart or no products.
        errorView.hideView();
        // A null response, a null product list or a list of size zero all count as empty; in that
        // case the old rows stay in the list behind the overlay.
        if(productListList == null || shopCartListBean == null || shopCartListBean.cartProductList == null || shopCartListBean.cartProductList.size() == 0){
            errorView.showEmptyView();
            return;
        }
        productListList.clear();
        productListList.addAll(shopCartListBean.cartProductList);
        scanShopCartAdapter.notifyDataSetChanged();
        // The amounts are strings from the response, each prefixed with the yuan sign.
        // String.concat throws on a null argument, so all three fields must be set whenever the
        // product list is not empty.
        tvAllPrice.setText("合计 "+"¥".concat(shopCartListBean.amountPayable));
        tvTotalPrice.setText("总额："+"¥".concat(shopCartListBean.totalAmount)+"　优惠"+"¥".concat(shopCartListBean.discountAmount));
    }

    @Override
    public void locFail() {

    }

    @Override
    public void scanGoodsFail() {

    }

    @Override
    public void addProductSuccess() {
        //刷新购物车
        scanPresenter.getCartInfo();
    }

    @Override
    public void showCartNum(Integer shopCartListBean) {

    }

    @Override
    public void findShopShow(ScanShopBean scanShopBean) {

    }

    @Override
    public void showCheckOutInfo(ScanCheckOutBean scanCheckOutBean) {

    }

    @Override
    public void checkOutInfoFail() {

    }

    @Override
    public void showShopNoGoods(List<ReSelectStoreBean> productListList) {

    }

    @Override
    public void showProductPromotionInfo(ScavengingGoodsBean scavengingGoodsBean) {

    }

    @Override
    public void goPayActivity(OrderSuccessBean shopCartListBean) {

    }

    @Override
    public void nearShop(ScanLocBean scanLocBean) {

    }

    @Override
    public void findNearShopError() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with this request code triggers a reload; a cancelled or other result
        // leaves the current cart on screen.
        if(resultCode==RESULT_OK && requestCode == REQUEST_CODE){
            errorView.showLoadingView();
            scanPresenter.getCartInfo();
        }
    }
}
