package com.calvolor.mart.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.calvolor.mart.AppTestBase;
import com.calvolor.mart.R;
import com.calvolor.mart.ui.scavenging.ScavengingActivity;
import com.calvolor.netlibrary.content.HeaderValues;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** J66-J68: choosing the scan-and-go store. */
public class ScanStoreTest extends AppTestBase {

    @Test
    public void bindsTheNearestStoreFromTheGpsFix() {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ScavengingActivity a = Robolectric.buildActivity(ScavengingActivity.class).setup().get();
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            System.out.println("T" + i + " " + SystemClock.uptimeMillis() + " " + ((TextView) a.findViewById(R.id.tv_loc_name)).getText());
            if (i == Integer.getInteger("feedAt", 5)) {
                Location loc = new Location(LocationManager.GPS_PROVIDER);
                loc.setLatitude(39.9830);
                loc.setLongitude(116.3160);
                loc.setAccuracy(5);
                loc.setTime(System.currentTimeMillis());
                loc.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
                shadowOf(lm).simulateLocation(loc);
            }
            try { Thread.sleep(50); } catch (InterruptedException e) { }
        }
        System.out.println("SCREEN " + screenText(a));
        waitUntil(() -> "10002".equals(HeaderValues.SCAN_SHOP_ID));
        assertTrue(a.findViewById(R.id.ll_scan_into).isEnabled());
    }
}
