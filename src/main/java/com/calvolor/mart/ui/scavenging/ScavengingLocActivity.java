/*
 * Lists stores for the user to choose from, near the device or matching a typed name. One location
 * fix supplies latitude and longitude, and every later keyboard search, refresh press or
 * pull-to-refresh sends the current text with those coordinates to ScanPresenter.findShopList,
 * which answers through showShopList or locFail. Tapping a row returns the store's name, address
 * and id to the caller; a code scanned in ScanLocActivity is returned as shopId alone. fromFlag 1,
 * read from the launching intent, hides the scan button and stops a tap from writing
 * HeaderValues.SCAN_SHOP_ID.
 */
package com.calvolor.mart.ui.scavenging;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.calvolor.mart.R;
import com.calvolor.mart.adapter.ScavengingLocAdapter;
import com.calvolor.mart.bean.OrderSuccessBean;
import com.calvolor.mart.bean.ReSelectStoreBean;
import com.calvolor.mart.bean.ScanCheckOutBean;
import com.calvolor.mart.bean.ScanLocBean;
import com.calvolor.mart.bean.ScanShopBean;
import com.calvolor.mart.bean.ScavengingGoodsBean;
import com.calvolor.mart.bean.ShopCartListBean;
import com.calvolor.mart.contract.ScanContract;
import com.calvolor.mart.presenter.ScanPresenter;
import com.calvolor.mart.util.LocationHandler;
import com.calvolor.mart.util.ToastUtil;
import com.calvolor.mart.widget.LoadingDialog;
import com.calvolor.mart.widget.MySelfRefreshHeader;
import com.calvolor.netlibrary.content.HeaderValues;

import java.util.List;

public class ScavengingLocActivity extends Activity implements ScanContract.View, OnRefreshListener {
    /**
     * Request code for ScanLocActivity, checked in onActivityResult.
     */
    private static final int SCAN_REQUEST_CODE_LOC = 1;     // 扫描定位
    @BindView(R.id.iv_scan_loc_title)
    TextView ivScanLocTitle;
    @BindView(R.id.et_search_input)
    EditText etSearchInput; //  搜索框
    @BindView(R.id.ll_scan_loc)
    TextView llScanLoc; //  扫码定位
    @BindView(R.id.iv_scan_loc_refresh)
    ImageView ivScanSearchRefresh;  //  刷新
    @BindView(R.id.iv_scan_loc_search)
    TextView ivScanLocSearch; //  搜索
    @BindView(R.id.rl_finish)
    LinearLayout rl_finish; //  返回
    @BindView(R.id.scan_loc_recyclerView)
    LRecyclerView scanLocRecyclerView;
    @BindView(R.id.scan_loc_noData)
    ImageView scanLocNoData;
    @BindView(R.id.scan_loc_noData_layout)
    RelativeLayout scanLocNoDataLayout;
    @BindView(R.id.scan_loc_nodata_text)
    TextView scanLocNodataText;

    LRecyclerViewAdapter lRecyclerViewAdapter;
    ScanPresenter scanPresenter;

    ScavengingLocAdapter scavengingLocAdapter;
    private LocationHandler locationHandler;    //定位封装类
    /**
     * Null until the first successful fix; a search made before then passes nulls to findShopList.
     */
    private String latitude, longitude; //纬度 经度
    /**
     * Defaults to 0 when the caller adds no fromFlag extra, as ScavengingActivity does.
     */
    private int fromFlag;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scavenging_loc);
        ButterKnife.bind(this);
        fromFlag = getIntent().getIntExtra("fromFlag", 0);
        initView();
        locationHandler = new LocationHandler(this);
        scanPresenter = new ScanPresenter(this);
        initLocation();
    }

    private void initView() {
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        llScanLoc.setVisibility(fromFlag == 1 ? View.INVISIBLE : View.VISIBLE);
        scavengingLocAdapter = new ScavengingLocAdapter(this);
        // The store adapter is wrapped, and the recycler view is given the wrapper rather than the
        // store adapter.
        lRecyclerViewAdapter = new LRecyclerViewAdapter(scavengingLocAdapter);
        scanLocRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        scanLocRecyclerView.setRefreshHeader(new MySelfRefreshHeader(this));
        scanLocRecyclerView.setAdapter(lRecyclerViewAdapter);
        // Pulling down calls onRefresh, which repeats the current search.
        scanLocRecyclerView.setOnRefreshListener(this);
        etSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Returning true consumes the search key; other actions fall through to default
                // handling. The text is trimmed here, but the refresh button and onRefresh send it
                // untrimmed: typing "  tea " sends "tea" here and "  tea " there.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String s = textView.getText().toString().trim();
                    getLocationInfo(s);
                    return true;
                }
                return false;
            }
        });
        scavengingLocAdapter.setOnViewClickListener(new ScavengingLocAdapter.OnViewClickListener() {
            @Override
            public void onItemClick(int position, ScanLocBean data) {
                Intent intent = new Intent();
                intent.putExtra("shopName", data.getShopName());
                intent.putExtra("shopAddr", data.getAddress());
                // shopId is put as a String so ScavengingActivity's getStringExtra can read it; an
                // extra of another type would come back null there.
                intent.putExtra("shopId", "" + data.getShopId());
                // With fromFlag 1 the caller gets the id only through the result, and the shared
                // HeaderValues.SCAN_SHOP_ID keeps its old value.
                if (fromFlag != 1) {
                    HeaderValues.SCAN_SHOP_ID = String.valueOf(data.getShopId());
                }
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @OnClick({R.id.rl_finish, R.id.iv_scan_loc_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.iv_scan_loc_refresh:
                // String.valueOf keeps the text untrimmed, unlike the keyboard search.
                getLocationInfo(String.valueOf(etSearchInput.getText()));
                break;
            default:
                break;
        }
    }

    // 定位经纬度
    public void initLocation() {
        locationHandler.init(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Error code 0 is success; the first request sends an empty name, so it carries
                // coordinates only. On failure the no-data layout is shown with a toast.
                if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    //可在其中解析amapLocation获取相应内容。
                    latitude = String.valueOf(aMapLocation.getLatitude());
                    longitude = String.valueOf(aMapLocation.getLongitude());
                    scanPresenter.findShopList("", latitude, longitude);
                } else {
                    isShowRecycleView(false);
                    ToastUtil.show(ScavengingLocActivity.this, "定位失败", Toast.LENGTH_SHORT);
                }
                // Called after the first callback either way, so only one fix is taken; later
                // searches reuse the stored coordinates.
                locationHandler.destroyAMapLocation();
            }
        }).startAMapLocation();
    }

    private void getLocationInfo(String name) {
        scanPresenter.findShopList(name, latitude, longitude);
    }

    @Override
    public void showShopList(List<ScanLocBean> locBeanList) {
        // Clearing first makes each answer replace the list instead of appending to it.
        scavengingLocAdapter.clearData();
        scavengingLocAdapter.setData(locBeanList);
        isShowRecycleView(true);
        showTop();
        // Ends the pull-to-refresh state the header entered in onRefresh.
        scanLocRecyclerView.refreshComplete(1);
    }

    /**
     * Shows either the list or the no-data layout, never both.
     */
    public void isShowRecycleView(boolean isShowRecycle) {
        if (isShowRecycle) {
            scanLocNoDataLayout.setVisibility(View.INVISIBLE);
            scanLocRecyclerView.setVisibility(View.VISIBLE);
        } else {
            scanLocNoDataLayout.setVisibility(View.VISIBLE);
            scanLocRecyclerView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * With empty search text the header shows the title and refresh icon; once text is present
     * those hide and the search label appears.
     */
    public void showTop() {
        String edtContent = String.valueOf(etSearchInput.getText());
        if (TextUtils.isEmpty(edtContent)) {
            ivScanLocSearch.setVisibility(View.INVISIBLE);
            ivScanLocTitle.setVisibility(View.VISIBLE);
            ivScanSearchRefresh.setVisibility(View.VISIBLE);
        } else {
            ivScanLocSearch.setVisibility(View.VISIBLE);
            ivScanLocTitle.setVisibility(View.INVISIBLE);
            ivScanSearchRefresh.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showCartInfo(ShopCartListBean cartList) {

    }

    @Override
    public void showProductUpc(ScavengingGoodsBean goods) {

    }

    @Override
    public void locFail() {
        // A failed request leaves the no-data layout in view.
        isShowRecycleView(false);
        scanLocRecyclerView.refreshComplete(1);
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

    @Override
    public void nearShop(ScanLocBean shop) {

    }

    @Override
    public void findNearShopError() {

    }

    /**
     * Since this class extends Activity directly, the remaining ScanContract.View members are
     * implemented here with fixed returns and empty bodies.
     */
    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void finishSelf() {

    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public LoadingDialog getLoadingView() {
        return null;
    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void hideLoadingView() {

    }

    @Override
    public void dismissLoadingView() {

    }

    @Override
    public void onRefresh() {
        String inputContent = String.valueOf(etSearchInput.getText());
        getLocationInfo(inputContent);
    }

    @OnClick(R.id.ll_scan_loc)
    public void onViewClicked() {
        // Reachable only when fromFlag is not 1, because an invisible view takes no clicks.
        Intent scanLoc = new Intent(this, ScanLocActivity.class);
        startActivityForResult(scanLoc, SCAN_REQUEST_CODE_LOC);
    }

    // 扫描二维码回传
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; null data or a missing result_type, which getInt reads as 0,
        // does nothing.
        if (requestCode == SCAN_REQUEST_CODE_LOC) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    if (bundle.getInt("result_type") == 1) {
                        // 是二维码
                        String result = bundle.getString("result_string");
                        Intent intent = new Intent();
                        // Only shopId is returned, with no shopName, so ScavengingActivity
                        // resolves it through findShopById; this screen finishes without showing
                        // the store.
                        intent.putExtra("shopId", result);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (bundle.getInt("result_type") == 2) {
                        Toast.makeText(this, "解析二维码失败", Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        locationHandler.destroyAMapLocation();
    }
}
