package com.calvolor.mart.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

    @Test
    public void theFixCentresTheMapAndTheCityCanBeChosen() {
        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddAddressActivity.class).putExtra("type", 0)).setup().get();
        form.findViewById(R.id.it_address).performClick();
        Intent intent = shadowOf(form).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), intent.getComponent().getClassName());
        final MapActivity map = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
        final MapView mapView = map.findViewById(R.id.mv_map);
        for (int i = 0; i < 6; i++) {
            feedGpsFix(39.9834, 116.3162);
            settle(2000);
            System.out.println("CAM " + mapView.getMap().getCameraPosition() + " city=" + ((TextView) map.findViewById(R.id.tv_location_city)).getText());
        }
        waitUntil(() -> {
            LatLng centre = mapView.getMap().getCameraPosition().target;
            return Math.abs(centre.latitude - 39.9834) < 1e-3 && Math.abs(centre.longitude - 116.3162) < 1e-3;
        });
        System.out.println(screenText(map));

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
