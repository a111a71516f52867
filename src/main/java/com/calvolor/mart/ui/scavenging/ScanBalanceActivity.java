/*
 * Shows the checkout summary for a scan-shopping order, built from a bag size and bag count passed
 * in the launching Intent, and turns it into an order. onCreate reads those extras, wires the
 * click handlers and asks ScanPresenter for checkout figures. The presenter is given this activity
 * as its view, and only showCheckOutInfo, showShopNoGoods and goPayActivity act on its replies.
 * Picking another store goes through ScavengingLocActivity for a result, which updates the store
 * text, informs the presenter and posts a ReSelectShopEvent. The coupon id from the checkout info
 * and the bag values feed the order request sent by the pay button.
 */
package com.calvolor.mart.ui.scavenging;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvolor.mart.R;
import com.calvolor.mart.base.BaseActivity;
import com.calvolor.mart.bean.OrderSuccessBean;
import com.calvolor.mart.bean.ReSelectStoreBean;
import com.calvolor.mart.bean.ScanCheckOutBean;
import com.calvolor.mart.bean.ScanLocBean;
import com.calvolor.mart.bean.ScanShopBean;
import com.calvolor.mart.bean.ScavengingGoodsBean;
import com.calvolor.mart.bean.ShopCartListBean;
import com.calvolor.mart.contract.ScanContract;
import com.calvolor.mart.event.ReSelectShopEvent;
import com.calvolor.mart.presenter.ScanPresenter;
import com.calvolor.mart.ui.activity.PayActivity;
import com.calvolor.mart.widget.StoreNoGoodDialog;
import com.calvolor.netlibrary.bus.EventBusHelper;
import com.calvolor.netlibrary.content.HeaderValues;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description: 拾荒购物 - 结算清单
 */
public class ScanBalanceActivity extends BaseActivity implements ScanContract.View {

    @BindView(R.id.title_bar_iv_back)
    ImageView titleBarIvBack;
    @BindView(R.id.title_bar_tv_title)
    TextView titleBarTvTitle;
    @BindView(R.id.title_bar_right_title)
    TextView titleBarRightTitle;
    @BindView(R.id.title_bar_divider)
    View titleBarDivider;
    @BindView(R.id.iv_meet_icon)
    ImageView ivMeetIcon;
    @BindView(R.id.tv_pay_price)
    TextView tvPayPrice;
    @BindView(R.id.tv_product_price)
    TextView tvProductPrice;
    @BindView(R.id.tv_discount_price)
    TextView tvDiscountPrice;
    @BindView(R.id.tv_coupon_price)
    TextView tvCouponPrice;
    @BindView(R.id.tv_package_price)
    TextView tvPackagePrice;
    @BindView(R.id.rl_loc)
    LinearLayout rlLoc;
    @BindView(R.id.iv_store_icon)
    ImageView ivStoreIcon;
    @BindView(R.id.rl_store)
    LinearLayout rlStore;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_select_shop)
    TextView tvSelectShop;
    @BindView(R.id.rl_to_pay)
    RelativeLayout rlToPay;
    /**
     * Both step-indicator rows go through initPoints, which selects their even-indexed children.
     */
    @BindView(R.id.scan_lead_layout)
    LinearLayout good_layout;
    @BindView(R.id.scan_lead_layout1)
    LinearLayout order_layout;
    @BindView(R.id.iv_scan_icon)
    ImageView ivScanIcon;
    @BindView(R.id.iv_scan_text)
    TextView ivScanText;
    @BindView(R.id.iv_pay_icon)
    ImageView ivPayIcon;
    @BindView(R.id.iv_pay_text)
    TextView ivPayText;
    /**
     * Raw Intent extras, kept as strings and forwarded unchanged to both the checkout query and
     * the order request; they are null if the extra is missing.
     */
    private String bagSize;
    private String bagNum;
    /**
     * Stays null until a store is picked in ScavengingLocActivity; showShopNoGoods copies it into
     * HeaderValues.SCAN_SHOP_ID as it stands.
     */
    private String shopId;
    /**
     * Set only by showCheckOutInfo, so it is null until checkout info has arrived.
     */
    private String couponId;
    /**
     * Matched in onActivityResult to recognise the store picker's reply.
     */
    private final int REQUEST_CODE = 0x02;
    /**
     * Store list dialog, created once in onCreate and reused by showShopNoGoods.
     */
    private StoreNoGoodDialog dialog;
    private ScanPresenter presenter;

    /**
     * Order matters here. Views must be bound before the title and listeners touch them, the
     * presenter must exist before loadData, and getIntentData must run before loadData so the bag
     * values are present.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_balance);
        ButterKnife.bind(this);
        titleBarTvTitle.setText("结算清单");
        presenter = new ScanPresenter(this);

        getIntentData();
        initListener();
        loadData();
        dialog = new StoreNoGoodDialog(this);
        initView();
    }

    /**
     * Selects the even children of both step rows, then gives the scan and pay steps their
     * alternate drawables and the text_f44305_color label colour.
     */
    public void initView() {
        initPoints(good_layout);
        initPoints(order_layout);
        ivScanIcon.setImageResource(R.drawable.scan_scan_select_icon);
        ivScanText.setTextColor(getResources().getColor(R.color.text_f44305_color));
        ivPayIcon.setImageResource(R.drawable.scan_pay_order_icon);
        ivPayText.setTextColor(getResources().getColor(R.color.text_f44305_color));
    }

    /**
     * Missing extras leave these fields null, and null is then passed to both the checkout query
     * and the order map.
     */
    private void getIntentData() {
        bagSize = getIntent().getStringExtra("bagSize");
        bagNum = getIntent().getStringExtra("bagNum");
    }

    /**
     * Each handler reads the activity's fields at click time, so the pay request uses whatever
     * couponId and bag values hold at that moment.
     */
    private void initListener() {
        titleBarIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScanBalanceActivity.this.finish();
            }
        });

        tvSelectShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ScanBalanceActivity.this, ScavengingLocActivity.class);
                // The same fromFlag value 1 is also sent to PayActivity in goPayActivity.
                intent.putExtra("fromFlag", 1);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });

        rlToPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // deliveryType "1", orderType "2" and isUseBalance "0" are fixed strings, while
                // couponId and the bag values come from fields. HashMap accepts null values, so
                // unset fields become null entries.
                Map<String, String> map = new HashMap<>();
                map.put("couponId", couponId);
                map.put("deliveryType", "1");
                map.put("orderType", "2");
                map.put("bagSize", bagSize);
                map.put("bagNumber", bagNum);
                map.put("isUseBalance", "0");
                presenter.creatOrder(map);
            }
        });
    }

    private void loadData() {
        //获取结算信息,门店Id传递为空
        presenter.getCheckOutInfo(bagSize, bagNum, "");
    }

    /**
     * Selects every child at an even index but never deselects the others. With five children,
     * indices 0, 2 and 4 are selected and 1 and 3 keep their state. An empty layout does nothing.
     */
    public void initPoints(LinearLayout linearLayout) {
        int childCount = linearLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (i % 2 == 0) {
                linearLayout.getChildAt(i).setSelected(true);
            }
        }
    }


    /**
     * The empty ScanContract.View callbacks have no role on this screen, so calls to them are
     * ignored.
     */
    @Override
    public void showShopList(List<ScanLocBean> locBeanList) {

    }

    @Override
    public void showCartInfo(ShopCartListBean o) {

    }

    @Override
    public void showProductUpc(ScavengingGoodsBean o) {

    }

    @Override
    public void locFail() {

    }

    @Override
    public void scanGoodsFail() {

    }

    @Override
    public void addProductSuccess() {

    }

    @Override
    public void showCartNum(Integer integer) {

    }

    @Override
    public void findShopShow(ScanShopBean o) {

    }

    /**
     * Fills the price rows straight from the bean and remembers couponId for the pay request; o
     * and o.appShopVO must be non-null, or this throws NullPointerException.
     */
    @Override
    public void showCheckOutInfo(ScanCheckOutBean o) {
        tvPayPrice.setText(o.receivableAmount);
        tvProductPrice.setText(o.productAmount);
        tvDiscountPrice.setText(o.promotionAmount);
        tvCouponPrice.setText(o.couponAmount);
        tvPackagePrice.setText(o.packageAmount);
        tvStoreName.setText(o.appShopVO.shopName);
        tvAddress.setText(o.appShopVO.address);
        couponId = o.couponId;
    }

    @Override
    public void checkOutInfoFail() {

    }

    /**
     * The current shopId is recorded even when the list is empty or null.
     */
    @Override
    public void showShopNoGoods(List<ReSelectStoreBean> data) {
        //记录当前门店Id
        HeaderValues.SCAN_SHOP_ID = shopId;
        // The dialog appears only for a non-empty list; otherwise the screen stays as it is.
        if (data != null && data.size() != 0) {
            dialog.toShow();
            dialog.setData(data);
            // Any dismissal of the dialog ends this screen with RESULT_OK for the caller.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    setResult(RESULT_OK);
                    finish();
                }
            });
        }
    }

    @Override
    public void showProductPromotionInfo(ScavengingGoodsBean o) {

    }

    /**
     * Picks the next screen from the order's receivable amount, then always finishes so Back does
     * not return to checkout.
     */
    @Override
    public void goPayActivity(OrderSuccessBean orderSuccessBean) {
        // Exact comparison with zero: an amount of 0 opens ScanPaySuccessActivity with the order
        // id and the amount as text, while an amount of 12 opens PayActivity with fromFlag 1.
        if (orderSuccessBean.getReceivableAmount() == 0) {
            Intent intent = new Intent(ScanBalanceActivity.this, ScanPaySuccessActivity.class);
            intent.putExtra("orderSn", orderSuccessBean.getOrderId());
            intent.putExtra("orderPrice", "" + orderSuccessBean.getReceivableAmount());
            startActivity(intent);
        } else {
            Intent intent = new Intent(ScanBalanceActivity.this, PayActivity.class);
            intent.putExtra("fromFlag", 1);
            intent.putExtra("orderSn", orderSuccessBean.getOrderId());
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void nearShop(ScanLocBean o) {

    }

    @Override
    public void findNearShopError() {

    }

    /**
     * Acts only on a successful store-picker reply that carries data; other request codes,
     * cancellation or null data change nothing beyond the super call.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            String name = data.getStringExtra("shopName");
            String addr = data.getStringExtra("shopAddr");
            tvStoreName.setText(name);
            tvAddress.setText(addr);
            // shopId is stored before reChooseShop, so a later showShopNoGoods records the newly
            // chosen store.
            shopId = data.getStringExtra("shopId");
            presenter.reChooseShop(shopId);
            //发送重新选择门店事件
            ReSelectShopEvent roomEvent = new ReSelectShopEvent(name, addr);
            // The event carries only the name and address, not shopId.
            EventBusHelper.post(roomEvent);
        }
    }
}
