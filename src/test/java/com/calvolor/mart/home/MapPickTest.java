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
import com.calvolor.mart.widget.custom.InputView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The map picker of an address. The one-shot fix centres the map; the places around the map's centre
 * come from AMap's reverse geocoding (the AMap web service stand-in), and tapping one hands it to the form.
 */
public class MapPickTest extends AppTestBase {

    private static boolean centred(MapActivity map) {
        if (map == null) return false;
        LatLng centre = ((MapView) map.findViewById(R.id.mv_map)).getMap().getCameraPosition().target;
        // AMap shifts a GPS fix into its own coordinates by a few hundred metres
        return Math.abs(centre.latitude - 39.9834) < 0.01 && Math.abs(centre.longitude - 116.3162) < 0.01;
    }

    /** Opens the map from the form's address field at a fix in Zhongguancun and waits for the places around its centre. */
    public static MapActivity openMap(AddAddressActivity form) {
        MapActivity map = null;
        for (int attempt = 0; attempt < 3 && !centred(map); attempt++) {
            if (map != null) {
                map.findViewById(R.id.iv_tool_back).performClick();   // the SDK gave up on the fix: leave and come back
                settle(50);
            }
            form.findViewById(R.id.it_address).performClick();
            Intent intent = shadowOf(form).getNextStartedActivity();
            assertEquals(MapActivity.class.getName(), intent.getComponent().getClassName());
            gpsFix(39.9834, 116.3162);
            map = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
            for (long end = System.currentTimeMillis() + 4000; !centred(map) && System.currentTimeMillis() < end; settle(100)) {
                gpsFix(39.9834, 116.3162);
            }
        }
        assertTrue(centred(map));
        final ListView places = map.findViewById(R.id.lv_map_list);
        waitUntil(() -> places.getAdapter() != null && places.getAdapter().getCount() > 0);
        return map;
    }

    /** Taps a place of the map's list; the map's result comes back to the form as Android delivers it. */
    public static void pick(AddAddressActivity form, MapActivity map, int position) {
        ListView places = map.findViewById(R.id.lv_map_list);
        places.performItemClick(places.getChildAt(position), position, position);
        assertTrue(map.isFinishing());
        shadowOf(form).receiveResult(map.getIntent(), shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
    }

    @Test
    public void theFixCentresTheMapAndAPlaceAroundItIsPicked() throws Exception {
        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddAddressActivity.class).putExtra("type", 0)).setup().get();
        MapActivity map = openMap(form);
        settle(100);
        // the places within 200 m of the centre, nearest first
        ListView places = map.findViewById(R.id.lv_map_list);
        assertEquals(2, places.getAdapter().getCount());
        assertTrue(screenText(map).contains("中关村大厦\n北京市海淀区中关村大街27号\n海淀图书城\n北京市海淀区海淀西大街36号"));

        final TextView city = map.findViewById(R.id.tv_location_city);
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

        pick(form, map, 1);
        assertEquals("海淀图书城", ((InputView) form.findViewById(R.id.it_address)).getText());
    }
}
