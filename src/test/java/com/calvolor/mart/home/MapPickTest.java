package com.calvolor.mart.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.calvolor.mart.AppTestBase;
import com.calvolor.mart.R;
import com.calvolor.mart.content.Values;
import com.calvolor.mart.ui.activity.AddAddressActivity;
import com.calvolor.mart.ui.activity.LocationSearchActivity;
import com.calvolor.mart.ui.activity.MapActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * J65b: the map picker of a new address. The one-shot fix centres the map; the POIs around the map's centre
 * come from AMap's reverse geocoding, which needs AMap's servers, so the list stays empty here.
 */
public class MapPickTest extends AppTestBase {

    /** The map's own my-location button (the only shown clickable image on the map). */
    private static View myLocationButton(View v) {
        if (v instanceof ImageView && v.isShown() && v.isClickable()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = myLocationButton(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void theFixCentresTheMapAndTheCityCanBeChosen() throws Exception {
        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddAddressActivity.class).putExtra("type", 0)).setup().get();
        form.findViewById(R.id.it_address).performClick();
        Intent intent = shadowOf(form).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), intent.getComponent().getClassName());
        HomePageTest.gps(39.9834, 116.3162);
        final MapActivity map = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
        final MapView mapView = map.findViewById(R.id.mv_map);
        // AMap shifts a GPS fix into its own coordinates by a few hundred metres
        HomePageTest.locate(39.9834, 116.3162, () -> {
            LatLng centre = mapView.getMap().getCameraPosition().target;
            return Math.abs(centre.latitude - 39.9834) < 0.01 && Math.abs(centre.longitude - 116.3162) < 0.01;
        }, () -> myLocationButton(mapView));
        // the camera's stop asks AMap's reverse geocoding for the POIs around it: no AMap server here, so no rows
        final ListView pois = map.findViewById(R.id.lv_map_list);
        waitUntil(() -> pois.getAdapter() != null);
        assertEquals(0, pois.getAdapter().getCount());

        final TextView city = map.findViewById(R.id.tv_location_city);
        settle(200);
        city.performClick();
        PopupWindow cities = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) cities.getContentView().findViewById(R.id.lv_city_list)).performItemClick(null, 2, 2);
        assertEquals("天津", city.getText().toString());
        assertEquals("天津", Values.CITY);

        settle(50);
        map.findViewById(R.id.tv_location_search).performClick();
        Intent search = shadowOf(map).getNextStartedActivity();
        assertEquals(LocationSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(MapActivity.MAP, search.getStringExtra("WHERE"));
    }
}
