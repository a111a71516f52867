/*
 * Starts the app as the launcher would: resolves the package's launch intent, checks it names
 * MainActivity and that the application is CalvoLorApplication, then builds that activity with the
 * intent. A GPS fix beside the first seeded shop must bind store S001 and fill in the store name.
 * With the start.app system property set to true it prints the server URL, the store name and the
 * first screen's text.
 */
package com.calvolor.mart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.calvolor.mart.content.Values;
import com.calvolor.mart.ui.activity.MainActivity;
import com.calvolor.netlibrary.content.HeaderValues;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The app starts as Android starts it, locates the device and binds the nearest store. The README's start command. */
public class StartAppTest extends AppTestBase {

    @SuppressWarnings("unchecked")
    @Test
    public void startsFromTheLauncherAndBindsTheNearestStore() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof CalvoLorApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class name is loaded by reflection, hence the unchecked cast.
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        assertEquals(MainActivity.class, launcher);
        Activity main = Robolectric.buildActivity(launcher, launch).setup().get();

        gpsFix(39.9090, 116.4600, () -> "S001".equals(HeaderValues.SHOP_ID));   // beside the first seeded shop
        waitUntil(() -> !Values.SHOP_NAME.isEmpty());
        // Gives the first screen time to render after the store is bound.
        settle(500);
        if (Boolean.getBoolean("start.app")) {
            System.out.println("== The app runs against " + server.baseUrl() + "; store " + Values.SHOP_NAME);
            System.out.println("== The first screen shows:\n" + screenText(main));
        }
    }
}
