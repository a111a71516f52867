/*
 * Lets the user settle on a store for scan-and-go shopping, then opens the goods scanner or the
 * cart. On creation it takes one location fix and asks ScanPresenter for the nearest store, which
 * answers through nearShop or findNearShopError. The user can also scan a code in ScanLocActivity,
 * whose text is used as a shop id, or pick from ScavengingLocActivity; both answers come back in
 * onActivityResult and end in findShopById or reChooseShop. Each path that settles a store fills
 * the name and address labels and enables the scan entry, which stays disabled until then.
 */
package com.calvolor.mart.ui.scavenging;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.githang.statusbar.StatusBarCompat;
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
import com.calvolor.mart.util.LocationHandler;
import com.calvolor.netlibrary.bus.EventBusHelper;
import com.calvolor.netlibrary.content.HeaderValues;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScavengingActivity extends BaseActivity implements ScanContract.View {
    /**
     * Request codes tell onActivityResult which launched screen is answering; SHOP_SELECT_CODE
     * belongs to the store list.
     */
    private static final int SCAN_REQUEST_CODE_LOC = 1;     // 扫描定位
    private static final int SCAN_REQUEST_CODE_GOODS = 2;   // 扫描商品
    private static final int SHOP_SELECT_CODE = 100;
    @BindView(R.id.title_bar_tv_title)
    TextView common_title;
    @BindView(R.id.iv_scan)
    ImageView ivScan;   //扫描图标
    @BindView(R.id.iv_loc_icon)
    ImageView ivLocIcon;    //定位图标
    @BindView(R.id.tv_loc_name)
    TextView tvLocName; //门店名称
    @BindView(R.id.tv_loc_address)
    TextView tvLocAddress;  //门店地址
    @BindView(R.id.ll_scan_into)
    LinearLayout ll_scan_into;  //点击进入扫描商品界面
    @BindView(R.id.iv_scan_icon)
    ImageView ivScanIcon;   //扫描图标(底部)
    @BindView(R.id.iv_pay_icon)
    ImageView ivPayIcon;
    @BindView(R.id.ll_shopCart)
    TextView ll_shopCart;  //进入购物车
    @BindView(R.id.rl_my)
    TextView rl_my;  //我的

    @BindView(R.id.rl_loc)
    RelativeLayout rlLoc;   // 扫描二维码定位
    @BindView(R.id.rl_loc_list)
    RelativeLayout rl_loc_list;   // 查看地址列表
    @BindView(R.id.title_bar_iv_back)
    ImageView titleBarIvBack;   // 返回
    @BindView(R.id.title_bar_right_title)
    TextView titleBarRightTitle;

    private LocationHandler locationHandler;    //定位封装类
    /**
     * Kept as strings from the first successful fix and passed unchanged to nearShop.
     */
    private String latitude, longitude; //纬度 经度
    ScanPresenter scanPresenter;
    /**
     * Set to true each time the store list is opened from rl_loc_list.
     */
    private boolean isShopList;  //是否打开过店铺列表界面

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scavenging);
        // Views must be bound before initView touches them.
        ButterKnife.bind(this);
        initView();
        locationHandler = new LocationHandler(this);
        // The presenter must exist before getLocationInfo starts, because the location callback
        // calls scanPresenter.
        scanPresenter = new ScanPresenter(this);
        getLocationInfo();
        // Registers for ReSelectShopEvent; paired with unRegister in onDestroy so the bus does not
        // keep calling a destroyed screen.
        EventBusHelper.register(this);
    }

    private void initView() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        // Scanning stays blocked until a store is known; nearShop, findShopShow and a named store
        // from the list each enable it.
        ll_scan_into.setEnabled(false);
        common_title.setText(R.string.san_goods_title);
        common_title.setTextColor(getResources().getColor(R.color.text_1f0808_color));
    }

    @OnClick({R.id.title_bar_iv_back, R.id.rl_loc, R.id.rl_loc_list, R.id.ll_shopCart, R.id.rl_my, R.id.ll_scan_into})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_iv_back:
                // 返回
                finish();
                break;
            case R.id.rl_loc:
                // 定位
                Intent scanLoc = new Intent(this, ScanLocActivity.class);
                startActivityForResult(scanLoc, SCAN_REQUEST_CODE_LOC);
                break;
            case R.id.rl_loc_list:
                // 位置列表
                Intent intent = new Intent(this, ScavengingLocActivity.class);
                startActivityForResult(intent, SHOP_SELECT_CODE);
                isShopList = true;
                break;
            case R.id.ll_shopCart:
                // 购物车
                Intent shopCart = new Intent(this, ScanShopCartActivity.class);
                startActivity(shopCart);
                break;
            case R.id.rl_my:
                // 我的
                finish();
                break;
            case R.id.ll_scan_into:
                // 扫描
                Intent scanGoods = new Intent(this, ScanGoodsActivity.class);
                startActivity(scanGoods);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 扫描二维码/条码回传
        switch (requestCode) {
            case SCAN_REQUEST_CODE_LOC:
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        if (bundle.getInt("result_type") == 1) {
                            String result = bundle.getString("result_string");
                            // The scanned text is treated as a shop id; a found store comes back
                            // through findShopShow.
                            scanPresenter.findShopById(result);
                        } else if (bundle.getInt("result_type") == 2) {
                            Toast.makeText(ScavengingActivity.this, "解析二维码失败", Toast.LENGTH_LONG).show();
                        }
                    }
                }
                break;
            case SCAN_REQUEST_CODE_GOODS:
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        if (bundle.getInt("result_type") == 1) {
                            String result = bundle.getString("result_string");
                            System.out.println("result:   ===   " + result);
                        } else if (bundle.getInt("result_type") == 2) {
                            Toast.makeText(ScavengingActivity.this, "解析二维码失败", Toast.LENGTH_LONG).show();
                        }
                    }
                }
                break;
            case SHOP_SELECT_CODE:
                if (data != null) {
                    String shopName = data.getStringExtra("shopName");
                    String shopAddr = data.getStringExtra("shopAddr");
                    String shopId = data.getStringExtra("shopId");
                    // The list screen sends shopName only when a row was tapped, and on that path
                    // it has already written HeaderValues.SCAN_SHOP_ID, so reChooseShop here uses
                    // the chosen id. When only shopId arrives, from the list screen's own code
                    // scan, it is resolved by findShopById, which fills the labels through
                    // findShopShow.
                    if (!TextUtils.isEmpty(shopName)) {
                        ivScan.setBackground(getResources().getDrawable(R.drawable.scan_icon));
                        ll_scan_into.setEnabled(true);
                        tvLocName.setText(shopName);
                        tvLocAddress.setText(shopAddr);
                        scanPresenter.reChooseShop(HeaderValues.SCAN_SHOP_ID);
                    } else if (!TextUtils.isEmpty(shopId)) {
                        scanPresenter.findShopById(shopId);
                    }
                }
                break;
            default:
                break;
        }
    }

    private void getLocationInfo() {
        // 开始定位
        locationHandler.init(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Error code 0 is success; only then are coordinates read and sent to nearShop.
                if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    //可在其中解析amapLocation获取相应内容。
                    latitude = String.valueOf(aMapLocation.getLatitude());
                    longitude = String.valueOf(aMapLocation.getLongitude());
                    scanPresenter.nearShop(latitude, longitude);
                } else {
                    // Fallback text tells the user to locate the store with the scan button
                    // instead.
                    tvLocName.setText("无 法 定 位 门 店");
                    tvLocAddress.setText("点击左侧[扫码定位]精准定位门店");
                }
                // destroyAMapLocation is called after the first callback whether or not it
                // succeeded, so the screen asks for a position once per creation.
                locationHandler.destroyAMapLocation();
            }
        }).startAMapLocation();
    }

    /**
     * This screen shows nothing for these presenter callbacks; only findShopShow, nearShop and
     * findNearShopError change its views.
     */
    @Override
    public void showShopList(List<ScanLocBean> locBeanList) {

    }

    @Override
    public void showCartInfo(ShopCartListBean cartList) {

    }

    @Override
    public void showProductUpc(ScavengingGoodsBean goods) {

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
    public void showCartNum(Integer count) {

    }

    @Override
    public void findShopShow(ScanShopBean shop) {
        if (shop != null) {
            // Appending "" turns the id into the String kept in HeaderValues.SCAN_SHOP_ID and
            // passed to reChooseShop.
            HeaderValues.SCAN_SHOP_ID = shop.getShopId() + "";  // 门店ID
            tvLocName.setText(shop.getShopName());
            tvLocAddress.setText(shop.getAddress());
            ivScan.setBackground(getResources().getDrawable(R.drawable.scan_icon));
            ll_scan_into.setEnabled(true);
            scanPresenter.reChooseShop(HeaderValues.SCAN_SHOP_ID);
        }
    }

    @Override
    public void showCheckOutInfo(ScanCheckOutBean checkOut) {

    }

    @Override
    public void checkOutInfoFail() {

    }

    @Override
    public void showShopNoGoods(List<ReSelectStoreBean> stores) {

    }

    @Override
    public void showProductPromotionInfo(ScavengingGoodsBean goods) {

    }

    @Override
    public void goPayActivity(OrderSuccessBean orderSuccessBean) {

    }

    /**
     * Unlike findShopShow, this stores the nearest store's id but does not call reChooseShop.
     */
    @Override
    public void nearShop(ScanLocBean shop) {
        ivScan.setBackground(getResources().getDrawable(R.drawable.scan_icon));
        ll_scan_into.setEnabled(true);
        tvLocName.setText(shop.getShopName());
        tvLocAddress.setText(shop.getAddress());
        HeaderValues.SCAN_SHOP_ID = shop.getShopId() + "";
    }

    @Override
    public void findNearShopError() {
        // Same text as a failed location fix, pointing the user to scan-to-locate.
        tvLocName.setText("无 法 定 位 门 店");
        tvLocAddress.setText("点击左侧[扫码定位]精准定位门店");
    }

    /**
     * Delivered on the main thread, so the labels are set directly; only the text changes, not
     * HeaderValues.SCAN_SHOP_ID or the scan entry's state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshShop(ReSelectShopEvent event) {
        tvLocName.setText(event.shopName);
        tvLocAddress.setText(event.shopAddr);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unRegister(this);
        locationHandler.destroyAMapLocation();
    }
}
