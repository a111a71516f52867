/*
 * Searches points of interest by keyword in the current city as the user types, and lists them.
 * Picking a result either posts it back to the map screen, or, when opened from elsewhere, makes
 * it the shop point, asks for the shop to be refreshed at its coordinates and returns to
 * MainActivity. The list field holds the beans behind the adapter now shown, and the two are
 * replaced together. Each text change starts an asynchronous search, and a reply is ignored if the
 * text has changed by the time it arrives.
 */
package com.calvolor.mart.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.core.AMapException;
import com.calvolor.mart.R;
import com.calvolor.mart.adapter.LocationSearchAdapter;
import com.calvolor.mart.base.BaseActivity;
import com.calvolor.mart.bean.LocationSearchBean;
import com.calvolor.mart.content.Values;
import com.calvolor.mart.event.InitSearchPointEvent;
import com.calvolor.mart.event.InitShopPointEvent;
import com.calvolor.mart.event.RefreshShopEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 按关键字搜索地点(当前城市)：从地图页进入时选中后发 InitSearchPointEvent，从定位页进入时按该地点重新选择门店
 */
public class LocationSearchActivity extends BaseActivity {

    @BindView(R.id.tv_tool_location_search)
    AutoCompleteTextView keyWordInput;
    @BindView(R.id.iv_x)
    ImageView x;
    @BindView(R.id.lv_location_search_list)
    ListView searchList;

    /**
     * null while the box is empty; otherwise it holds the last accepted search result, which can
     * be empty.
     */
    private List<LocationSearchBean> list;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_search);
        // bind must follow setContentView so that the three fields and the click method can find
        // their views.
        ButterKnife.bind(this);
        keyWordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyWord = s.toString().trim();
                // The clear button shows only when the trimmed text is non-empty, so a box holding
                // only spaces counts as empty.
                x.setVisibility(TextUtils.isEmpty(keyWord) ? View.GONE : View.VISIBLE);
                if (TextUtils.isEmpty(keyWord)) {
                    // The list is cleared together with the adapter to keep them in step. An
                    // adapter built with null shows no rows.
                    list = null;
                    searchList.setAdapter(new LocationSearchAdapter(null));
                } else {
                    // A search starts on every change; typing "abc" one letter at a time starts
                    // three searches.
                    searchPoi(keyWord);
                }
            }
        });
        searchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes list directly, because list and the adapter are always replaced
                // as a pair.
                LocationSearchBean bean = list.get(position);
                // The WHERE extra chooses the path. A missing extra compares unequal, so it takes
                // the shop branch.
                if (MapActivity.MAP.equals(getIntent().getStringExtra("WHERE"))) {
                    EventBus.getDefault().post(new InitSearchPointEvent(bean));
                } else {
                    // 从定位页进入：按所选地点重新选择门店，回到主页
                    Values.SHOP_POINT = bean.getName();
                    // The saved address bean is dropped, so from here SHOP_POINT alone carries the
                    // chosen place's name.
                    Values.ADDRESSBEAN = null;
                    // Longitude is passed first, then latitude, each as a decimal string. For
                    // example, 116.48 and 39.99 become "116.48" and "39.99".
                    EventBus.getDefault().post(new RefreshShopEvent(String.valueOf(bean.getLatLonPoint().getLongitude()),
                            String.valueOf(bean.getLatLonPoint().getLatitude())));
                    EventBus.getDefault().post(new InitShopPointEvent());
                    Intent intent = new Intent(LocationSearchActivity.this, MainActivity.class);
                    // CLEAR_TOP together with SINGLE_TOP returns to an existing MainActivity,
                    // finishing any activities above it, and delivers the intent to its
                    // onNewIntent instead of creating a new instance.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
                // Both branches close this screen once the selection has been handled.
                finish();
            }
        });
    }

    private void searchPoi(final String keyWord) {
        // The POI type argument is left empty, and the search is bounded to Values.CITY.
        PoiSearch.Query query = new PoiSearch.Query(keyWord, "", Values.CITY);
        // Only the first page is fetched, with at most 20 results.
        query.setPageSize(20);
        query.setPageNum(0);
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int rCode) {
                // Drops stale replies. If the user types "ab" and then "abc", a late reply for
                // "ab" is discarded. After the box is cleared, every pending reply is dropped,
                // because "" never equals a non-empty keyword.
                if (!keyWord.equals(keyWordInput.getText().toString().trim())) {
                    return;
                }
                // A fresh list is built even on failure, so an error code or a null result shows
                // an empty list instead of the previous hits.
                list = new ArrayList<>();
                if (rCode == AMapException.CODE_AMAP_SUCCESS && poiResult != null && poiResult.getPois() != null) {
                    for (PoiItem poiItem : poiResult.getPois()) {
                        // The bean takes the point, the snippet and the title, in that order.
                        list.add(new LocationSearchBean(poiItem.getLatLonPoint(), poiItem.getSnippet(), poiItem.getTitle()));
                    }
                }
                searchList.setAdapter(new LocationSearchAdapter(list));
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int rCode) {

            }
        });
        // The call returns at once, and the listener above runs when the reply arrives.
        poiSearch.searchPOIAsyn();
    }

    @OnClick({R.id.iv_x, R.id.tv_tool_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_x:
                // Setting empty text fires afterTextChanged, which hides this button and empties
                // the list.
                keyWordInput.setText("");
                break;
            case R.id.tv_tool_cancel:
                finish();
                break;
        }
    }
}
