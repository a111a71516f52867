/*
 * Lets the user choose the location used for shop lookup. On create it asks for one device fix,
 * which fills the city and current-address labels, and asks the presenter for saved addresses,
 * which come back through showAddressList. Picking the relocated current position or a saved
 * address writes shared Values, posts RefreshShopEvent and InitShopPointEvent, and finishes. The
 * city popup is built only from the address-list response. Adding or editing an address goes
 * through AddAddressActivity for a result, and result code 150 reloads the list.
 */
package com.calvolor.mart.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.calvolor.mart.R;
import com.calvolor.mart.adapter.LocationAdapter;
import com.calvolor.mart.bean.AddressBean;
import com.calvolor.mart.bean.LocationBean;
import com.calvolor.mart.content.Values;
import com.calvolor.mart.contract.LocationContract;
import com.calvolor.mart.event.InitShopPointEvent;
import com.calvolor.mart.event.RefreshShopEvent;
import com.calvolor.mart.presenter.LocationPresenter;
import com.calvolor.mart.util.LocationHandler;
import com.calvolor.mart.util.TextAssert;
import com.umeng.socialize.utils.DeviceConfig;

import org.greenrobot.eventbus.EventBus;

public class LocationActivity extends CheckPermissionsActivity implements LocationContract.View {
    /**
     * Add and edit both use this code, so onActivityResult handles their results the same way.
     */
    private static final int REQUEST_CODE = 0;
    @BindView(R.id.tv_location_search)
    TextView locationSearch;

    @BindView(R.id.tv_location_city)
    TextView locationCity;

    @BindView(R.id.ll_search_bar)
    LinearLayout searchBar;

    @BindView(R.id.tv_current_address)
    TextView currentAddress;

    @BindView(R.id.lv_location_receiver_list)
    RecyclerView locationList;

    private LocationPresenter locationPresenter;

    private LocationHandler locationHandler;

    private PopupWindow popupWindow;

    /**
     * Filled by the location callbacks; city is set only by the first fix in getLocationInfo, not
     * by reLocation.
     */
    private String city, latitude, longitude, address;
    public static final String ADDRESS_BEAN = "address_bean";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        ButterKnife.bind(this);
        // The presenter must exist before initView, which calls getAddressList on it.
        locationPresenter = new LocationPresenter(this);
        initView();
    }

    private void initView() {
        // getLocationInfo and reLocation each call init with their own listener, and each listener
        // calls destroyAMapLocation after its first callback, whether or not the fix succeeded.
        locationHandler = new LocationHandler(this);
        getLocationInfo();
        locationPresenter.getAddressList();
    }

    @OnClick({R.id.iv_tool_back, R.id.tv_location_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_tool_back:
                finish();
                break;
            case R.id.tv_location_search:
                Intent intent = new Intent(this, LocationSearchActivity.class);
                startActivity(intent);
                break;
        }
    }

    @OnClick(R.id.tv_location_city)
    public void onCityClick(View view){
        // popupWindow stays null until showAddressList gets a city list, so taps before that do
        // nothing.
        if(popupWindow != null)
            popupWindow.showAsDropDown(searchBar);
    }

    @OnClick(R.id.ll_current_address)
    public void reLocation(){
        // The loading view is hidden in the callback, whether the fix succeeds or fails.
        showLoadingView();
        locationHandler.init(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                hideLoadingView();
                if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    latitude = String.valueOf(aMapLocation.getLatitude()); //获取纬度
                    longitude = String.valueOf(aMapLocation.getLongitude());//获取经度
                    address = aMapLocation.getAddress();
                    currentAddress.setText(TextAssert.assertText(address));
                    // ADDRESSBEAN is set to null here, while the saved-address path sets it to the
                    // chosen bean, so the two paths leave different shared state before
                    // InitShopPointEvent is posted.
                    Values.SHOP_POINT = aMapLocation.getPoiName();
                    // RefreshShopEvent gets longitude first, then latitude, both as strings.
                    EventBus.getDefault().post(new RefreshShopEvent(longitude, latitude));//刷新门店页
                    LocationActivity.this.finish();
                    Values.ADDRESSBEAN = null;
                    EventBus.getDefault().post(new InitShopPointEvent());
                }
                // Runs for failed fixes too, so one tap gives at most one location result.
                locationHandler.destroyAMapLocation();
            }
        }).startAMapLocation();
    }

    private void getLocationInfo(){
        locationHandler.init(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    latitude = String.valueOf(aMapLocation.getLatitude()); //获取纬度
                    longitude = String.valueOf(aMapLocation.getLongitude());//获取经度
                    address = aMapLocation.getAddress();
                    city = aMapLocation.getCity();
                    // The city is stored in Values as well as shown; choosing from the popup later
                    // overwrites both.
                    Values.CITY = city;
                    locationCity.setText(TextAssert.assertText(city));
                    currentAddress.setText(TextAssert.assertText(address));
                }
                locationHandler.destroyAMapLocation();
            }
        }).startAMapLocation();
    }

    @OnClick(R.id.tv_add_address)
    public void addNewAddress(){
        Intent intent = new Intent(getContext(), AddAddressActivity.class);
        // type 0 opens the form blank; the edit path below sends type 1 with the address under
        // "address_info".
        intent.putExtra("type", 0);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void showAddressList(final LocationBean locationBeen) {
        // The popup comes first; it returns early without a city list, leaving any earlier popup
        // in place.
        initPopupWindow(locationBeen);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(DeviceConfig.context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        locationList.setLayoutManager(linearLayoutManager);
        // A new adapter is made on every call, so a reload after onActivityResult replaces the
        // whole list.
        LocationAdapter locationAdapter = new LocationAdapter(locationBeen);
        locationList.setAdapter(locationAdapter);
        locationAdapter.setOnDelListener(new LocationAdapter.onSwipeListener() {
            @Override
            public void onDel(int pos, String addressID) {

            }

            @Override
            public void onUpdate(int pos, AddressBean addressBean) {
                Intent intent = new Intent(getContext(), AddAddressActivity.class);
                intent.putExtra("address_info",addressBean);
                intent.putExtra("type", 1);
                LocationActivity.this.startActivityForResult(intent, REQUEST_CODE);
            }
        });
        locationAdapter.setOnClickListener(new LocationAdapter.OnClickListener() {
            @Override
            public void onClick(AddressBean addressBean) {
                // The event carries the whole AddressBean, and SHOP_POINT takes its sign area
                // instead of a POI name.
                EventBus.getDefault().post(new RefreshShopEvent(addressBean));
                //门店
                Values.SHOP_POINT = addressBean.getSignArea();
                LocationActivity.this.finish();
                Values.ADDRESSBEAN = addressBean;
                EventBus.getDefault().post(new InitShopPointEvent());
            }
        });
    }

    private void initPopupWindow(final LocationBean locationBeen){
        if(locationBeen == null || locationBeen.cityList == null)
            return;
        View view = View.inflate(getContext(), R.layout.popup_city_list, null);
        // A full-screen popup; focusable and outside-touchable let a back press or an outside tap
        // close it.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setContentView(view);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        ListView cityList = (ListView) view.findViewById(R.id.lv_city_list);
        View top = view.findViewById(R.id.v_top);
        // The top spacer shows only on Android N (API 24) and later, and is removed from layout
        // below that.
        top.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? View.VISIBLE : View.GONE);
        View bottom = view.findViewById(R.id.v_bottom);
        // Tapping the bottom area is the in-popup way to close without choosing.
        bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, R.layout.list_item_text, locationBeen.cityList);
        cityList.setAdapter(arrayAdapter);
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same cityList given to the ArrayAdapter, so the third row
                // gives cityList.get(2).
                String city = locationBeen.cityList.get(position);
                locationCity.setText(city);
                // Only the label and Values.CITY change; no new fix is taken and no event is
                // posted.
                Values.CITY = city;
                popupWindow.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A showing popup is dismissed too, so it does not outlive the activity's window.
        locationPresenter.unSubscribe();
        locationHandler.destroyAMapLocation();
        if(popupWindow != null && popupWindow.isShowing())
            popupWindow.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for REQUEST_CODE with result code 150 reload the list; a cancelled form or
        // any other code keeps the current one.
        if (requestCode == REQUEST_CODE && resultCode == AddAddressActivity.RESULTCODE_ADDRESSMANAGER){
            locationPresenter.getAddressList();
        }
    }

}
