/*
 * Lets the user pick a location on an AMap map and hands it back to the caller as an activity
 * result. On start it asks the presenter for a city list, sets up the map, and begins a one-shot,
 * high-accuracy location fix that centers the camera and fills in the city label. Each time the
 * camera stops moving, the map center is reverse-geocoded and the nearby POIs fill the list view;
 * tapping one puts it in the result intent and closes the screen. A city popup, built only once
 * the presenter returns its list, writes the chosen city into the shared Values.CITY. An EventBus
 * event can also recenter the map on a given point.
 */
package com.calvolor.mart.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.core.AMapException;
import com.calvolor.mart.R;
import com.calvolor.mart.adapter.LocationSearchAdapter;
import com.calvolor.mart.base.BaseActivity;
import com.calvolor.mart.bean.LocationBean;
import com.calvolor.mart.bean.LocationSearchBean;
import com.calvolor.mart.content.Values;
import com.calvolor.mart.contract.LocationContract;
import com.calvolor.mart.event.InitSearchPointEvent;
import com.calvolor.mart.presenter.LocationPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MapActivity extends BaseActivity implements LocationContract.View {

    /**
     * Sent as the "WHERE" extra when LocationSearchActivity is opened from this screen.
     */
    public static final String MAP = "map";
    /**
     * Bundle key under which the tapped LocationSearchBean is placed in the result intent.
     */
    public static final String SEARCH_BEAN = "Search_bean";
    /**
     * Result code passed to setResult when a POI is picked; its value is 0.
     */
    public static final int RESULT_CODE = 0;

    @BindView(R.id.tv_location_city)
    TextView tvLocationCity;
    @BindView(R.id.mv_map)
    MapView mvMap;
    @BindView(R.id.ll_search_bar)
    View searchBar;
    @BindView(R.id.lv_map_list)
    ListView lvMapList;

    private AMap map;
    private UiSettings uiSettings;

    /**
     * Set by the map's LocationSource.activate and cleared again in deactivate.
     */
    private LocationSource.OnLocationChangedListener locationChangedListener;
    /**
     * Created lazily by startLocation. deactivate destroys it and sets it to null, so a later
     * startLocation builds a fresh client.
     */
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationClientOption;

    private LocationPresenter locationPresenter;
    private PopupWindow popupWindow;

    private GeocodeSearch geocodeSearch;
    /**
     * POIs from the latest successful reverse-geocode; list-view item positions index straight
     * into this list.
     */
    private List<LocationSearchBean> list;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivty_map);
        ButterKnife.bind(this);
        // Registration must be paired with the unregister in onDestroy, or the bus keeps
        // delivering events to a destroyed activity.
        EventBus.getDefault().register(this);
        locationPresenter = new LocationPresenter(this);
        locationPresenter.getAddressList();
        // The MapView has to receive onCreate with the saved state before initView asks it for the
        // map.
        mvMap.onCreate(savedInstanceState);
        // 初始化map
        initView();
        // Must run after initView, because initView assigns map and uiSettings, which this call
        // and the two after it dereference.
        initSettings();
        setLocationSource();
        setOnCameraChange();
        // Starts a fix even if the map has not called activate yet; if activate already created
        // the client, this call only restarts it.
        startLocation();
    }

    @OnClick({R.id.iv_tool_back, R.id.tv_location_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_tool_back:
                finish();
                break;
            case R.id.tv_location_search:
                Intent intent = new Intent(this, LocationSearchActivity.class);
                intent.putExtra("WHERE", MAP);
                startActivity(intent);
                break;
        }
    }

    @OnClick(R.id.tv_location_city)
    public void onCityClick(View view) {
        // popupWindow stays null until showAddressList delivers a city list, so taps before that
        // do nothing.
        if (popupWindow != null) {
            popupWindow.showAsDropDown(searchBar);
        }
    }

    private void setOnCameraChange() {
        map.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Only the finished position triggers a lookup, so one drag gesture leads to a
                // single reverse-geocode rather than one per frame.
                LatLng latLng = cameraPosition.target;
                searchAddressByLat(latLng);
            }
        });
    }

    private void searchAddressByLat(LatLng latLng) {
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        // Queries POIs within a radius of 200 around the point, using the AMap coordinate type.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        // The shared geocodeSearch gets a new listener on every call; every listener does the same
        // work, so the one attached last handles whatever response arrives.
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                // Only code 1000 counts as success. Any other code, or a null result, replaces the
                // adapter with one built on null, which empties the visible list.
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    if (regeocodeResult != null) {
                        // A fresh list is built so that item clicks index the same rows this
                        // adapter shows.
                        list = new ArrayList<>();
                        List<PoiItem> pois = regeocodeResult.getRegeocodeAddress().getPois();
                        // If pois is null, the list stays empty and the adapter shows no rows.
                        if (pois != null) {
                            for (PoiItem poiItem : pois) {
                                list.add(new LocationSearchBean(
                                        poiItem.getLatLonPoint(), poiItem.getSnippet(), poiItem.getTitle()));
                            }
                        }
                        lvMapList.setAdapter(new LocationSearchAdapter(list));
                    } else {
                        lvMapList.setAdapter(new LocationSearchAdapter(null));
                    }
                } else {
                    lvMapList.setAdapter(new LocationSearchAdapter(null));
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

            }
        });
        // The lookup is asynchronous. If the camera moves twice quickly, both requests are in
        // flight, and whichever response comes back last sets the list.
        geocodeSearch.getFromLocationAsyn(query);
    }

    private void setLocationSource() {
        map.setLocationSource(new LocationSource() {
            @Override
            public void activate(OnLocationChangedListener onLocationChangedListener) {
                locationChangedListener = onLocationChangedListener;
                startLocation();
            }

            @Override
            public void deactivate() {
                locationChangedListener = null;
                if (locationClient != null) {
                    locationClient.stopLocation();
                    locationClient.onDestroy();
                }
                locationClient = null;
            }
        });
    }

    private void initSettings() {
        uiSettings.setMyLocationButtonEnabled(true);
        uiSettings.setZoomControlsEnabled(false);
        map.setMyLocationEnabled(true);
        // logo在右下角
        uiSettings.setLogoPosition(2);
    }

    private void startLocation() {
        // The client and its options are built only once per client lifetime; later calls just
        // start it again.
        if (locationClient == null) {
            // 开始定位
            locationClient = new AMapLocationClient(this);
            // 初始化定位参数
            locationClientOption = new AMapLocationClientOption();
            // 设置定位回调监听
            locationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation amapLocation) {
                    // A null or failed fix is ignored. Otherwise the city label shows the located
                    // city and the camera jumps to the fix.
                    if (amapLocation != null && amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                        if (locationChangedListener != null) {
                            locationChangedListener.onLocationChanged(amapLocation);
                        }
                        tvLocationCity.setText(amapLocation.getCity());
                        LatLng latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                        map.moveCamera(CameraUpdateFactory.newCameraPosition(
                                CameraPosition.fromLatLngZoom(latLng, 100)));
                    }
                }
            });
            // 启动单次定位
            locationClientOption.setOnceLocation(true);
            // 设置定位场景
            locationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置定位参数
            locationClient.setLocationOption(locationClientOption);
            // 启动定位
            locationClient.startLocation();
        } else {
            // 启动定位
            locationClient.startLocation();
        }
    }

    private void initView() {
        // Guard so a repeat call does not fetch the map again or create a second GeocodeSearch.
        if (map == null) {
            map = mvMap.getMap();
            uiSettings = map.getUiSettings();
            geocodeSearch = new GeocodeSearch(this);
        }
        lvMapList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Clicks are ignored while no POIs have been loaded yet.
                if (list != null && list.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable(SEARCH_BEAN, list.get(position));
                    // putExtras adds the bundle to the launching intent and returns that same
                    // intent, so the result carries the original extras plus SEARCH_BEAN.
                    Intent intent = getIntent().putExtras(bundle);
                    setResult(RESULT_CODE, intent);
                    finish();
                }
            }
        });
    }

    private void initPopupWindow(final LocationBean addressBeen) {
        // Missing data means no popup is built, and onCityClick stays a no-op.
        if (addressBeen == null || addressBeen.cityList == null) {
            return;
        }
        View popupView = View.inflate(getContext(), R.layout.popup_city_list, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setContentView(popupView);
        // Outside touches dismiss the popup, and focus lets it take key input such as back.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        ListView cityListView = (ListView) popupView.findViewById(R.id.lv_city_list);
        View topView = popupView.findViewById(R.id.v_top);
        // The top spacer view is shown only on Android N (API 24) and later.
        topView.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? View.VISIBLE : View.GONE);
        View bottomView = popupView.findViewById(R.id.v_bottom);
        // The full-screen popup's bottom area acts as a dismiss target.
        bottomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        // The adapter reads addressBeen.cityList directly, so a row position is also an index into
        // that list in the click handler below.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.list_item_text, addressBeen.cityList);
        cityListView.setAdapter(adapter);
        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                String city = addressBeen.cityList.get(position);
                tvLocationCity.setText(city);
                // Stored in the static Values.CITY, where any other code reading that field sees
                // the newly chosen city.
                Values.CITY = city;
                popupWindow.dismiss();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshMap(InitSearchPointEvent event) {
        LocationSearchBean locationSearchBean = event.getLocationSearchBean();
        LatLonPoint latLonPoint = locationSearchBean.getLatLonPoint();
        LatLng latLng = new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
        map.moveCamera(CameraUpdateFactory.newCameraPosition(
                CameraPosition.fromLatLngZoom(latLng, 100)));
        // The lookup is run explicitly for the new point rather than left to the camera-change
        // listener.
        searchAddressByLat(latLng);
    }

    // 页面退出时
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mvMap.onDestroy();
        // The client may already be null if deactivate ran earlier.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView needs onResume, onPause, onSaveInstanceState and onDestroy forwarded from
        // the activity lifecycle.
        mvMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mvMap.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mvMap.onSaveInstanceState(outState);
    }

    @Override
    public void showAddressList(LocationBean addressBeen) {
        // Presenter callback for the getAddressList request made in onCreate; the result only
        // feeds the city popup.
        initPopupWindow(addressBeen);
    }
}
