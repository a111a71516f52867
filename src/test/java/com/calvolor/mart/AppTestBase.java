package com.calvolor.mart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calvolor.mart.content.Values;
import com.calvolor.mart.ui.activity.LoginActivity;
import com.calvolor.mart.util.SharedPreferencesUtil;
import com.calvolor.mart.util.TimerDown;
import com.calvolor.netlibrary.api.APIManager;
import com.calvolor.netlibrary.bus.EventBusHelper;
import com.calvolor.netlibrary.content.HeaderValues;

import com.amap.api.location.APSService;
import com.calvolor.amapweb.AmapWebService;
import com.calvolor.shopserver.ShopServer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.Engine;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.Callable;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import butterknife.internal.DebouncingOnClickListener;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Retrofit;

/** Runs the app under Robolectric against the replacement shop server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static ShopServer server;

    /** Starts the server and the AMap web service once (per sandbox); points the app's API and the JVM's proxy at them. */
    public static synchronized ShopServer startServer() {
        if (server == null) {
            server = ShopServer.start();
            System.setProperty("mart.api.url", server.baseUrl());
            AmapWebService amap = AmapWebService.start();
            for (String scheme : new String[] {"http", "https"}) {
                System.setProperty(scheme + ".proxyHost", "127.0.0.1");
                System.setProperty(scheme + ".proxyPort", String.valueOf(amap.port()));
            }
            System.setProperty("javax.net.ssl.trustStore", amap.trustStore());
            System.setProperty("javax.net.ssl.trustStorePassword", AmapWebService.PASSWORD);
        }
        return server;
    }

    /** The seeded demo account of the replacement server. */
    public static final String DEMO_PHONE = "13800138000";
    public static final String DEMO_PASSWORD = "abc123";

    @Before
    public void setUpServer() throws ClassNotFoundException {
        startServer();
        // A new process: no store chosen yet (statics outlive Robolectric's per-test application).
        HeaderValues.SHOP_ID = "";
        HeaderValues.SCAN_SHOP_ID = "";
        Values.SHOP_NAME = "";
        // A new process has a new default EventBus: drop the last test's subscribers and its undelivered main-thread posts.
        setStatic(EventBus.class, "defaultInstance", null);
        EventBusHelper.register(RuntimeEnvironment.getApplication());
        // A new process has no last GPS fix in the AMap location SDK (com.loc.g.j, its static cache); Robolectric's clock
        // restarts with each test, so the SDK would take the last test's fix for one under 5 s old.
        setStatic(Class.forName("com.loc.g"), "j", null);
        // ButterKnife's click debounce is re-enabled by a post that the last test's looper may have dropped.
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new ScreenTracker());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CALL_PHONE);
        // AMap's location service (APSService) doesn't run under Robolectric, which would still connect it with an empty
        // binder: a location client that finds it connected sends its requests there and never hears back. Unbindable,
        // as when the service can't be had, it is left alone and the SDK locates in the app's process.
        shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(
                new ComponentName(RuntimeEnvironment.getApplication(), APSService.class));
    }

    /** Sets a static field that a new process would start with, and that Robolectric keeps from the last test. */
    private static void setStatic(Class<?> owner, String name, Object value) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Lets the answers still on their way land while this test's screens are alive, then ends the work that would
     * go on posting to the main looper after the test (the screens' maps and location clients, the SMS countdown),
     * so that none of it runs in the next test.
     */
    @After
    public void letPendingWorkLand() {
        awaitCalls();
        closeScreens();
        stopCountdown();
        // What the closed screens handed to other threads lands now: the AMap SDK's loopers, a place search or an
        // image load in flight.
        waitUntil(() -> {
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                try {
                    if (looper != Looper.getMainLooper() && looper.getThread().isAlive()) shadowOf(looper).idle();
                } catch (IllegalStateException quit) {
                    looper.getThread().join(1000);   // a looper that quit meanwhile ends its thread: nothing is left to run
                    if (looper.getThread().isAlive()) throw quit;
                }
            }
            return Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
                    .noneMatch(frame -> String.valueOf(frame.getFileName()).endsWith("SearchCore.java"))
                    && imageLoads().isEmpty();
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    private final List<Activity> screens = new ArrayList<>();

    /** Closes the screens this test opened, as leaving them does: their onDestroy stops what they started. */
    private void closeScreens() {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        for (int i = screens.size() - 1; i >= 0; i--) {
            Activity screen = screens.get(i);
            Stage stage = ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(screen);
            if (stage == Stage.RESUMED) instrumentation.callActivityOnPause(screen);
            if (stage == Stage.RESUMED || stage == Stage.PAUSED || stage == Stage.STARTED) instrumentation.callActivityOnStop(screen);
            if (stage != Stage.DESTROYED) instrumentation.callActivityOnDestroy(screen);
        }
    }

    /** Stops the SMS countdown: a static TimerDown whose timer thread would post to the main looper for 60 s. */
    private static void stopCountdown() {
        try {
            Field single = TimerDown.class.getDeclaredField("timerDown");
            single.setAccessible(true);
            TimerDown countdown = (TimerDown) single.get(null);
            if (countdown == null) return;
            Field timer = TimerDown.class.getDeclaredField("timer");
            timer.setAccessible(true);
            ((Timer) timer.get(countdown)).cancel();
            single.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // A tick that had begun before the cancel may still post its second.
        waitUntil(() -> Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
                .noneMatch(frame -> frame.getClassName().startsWith(TimerDown.class.getName() + "$")));
    }

    /** The image loads Glide has in flight; each ends on the main looper. */
    private static Map<?, ?> imageLoads() throws ReflectiveOperationException {
        Field single = Glide.class.getDeclaredField("glide");
        single.setAccessible(true);
        if (single.get(null) == null) return Collections.emptyMap();
        Field engine = Glide.class.getDeclaredField("engine");
        engine.setAccessible(true);
        Field jobs = Engine.class.getDeclaredField("jobs");
        jobs.setAccessible(true);
        return (Map<?, ?>) jobs.get(engine.get(single.get(null)));
    }

    private final class ScreenTracker implements Application.ActivityLifecycleCallbacks {
        @Override public void onActivityCreated(Activity activity, Bundle state) { screens.add(activity); }
        @Override public void onActivityStarted(Activity activity) { }
        @Override public void onActivityResumed(Activity activity) { }
        @Override public void onActivityPaused(Activity activity) { }
        @Override public void onActivityStopped(Activity activity) { }
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
        @Override public void onActivityDestroyed(Activity activity) { }
    }

    /** Waits until no request of the app is in flight and its answers have reached the screens. */
    public static void awaitCalls() {
        try {
            Field retrofit = APIManager.class.getDeclaredField("retrofit");
            retrofit.setAccessible(true);
            final Dispatcher calls = ((OkHttpClient) ((Retrofit) retrofit.get(null)).callFactory()).dispatcher();
            for (int round = 0; round < 3; round++) {
                waitUntil(() -> calls.runningCallsCount() == 0);
                settle(100);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the main looper and the network threads run until the condition holds (10 s at most). */
    public static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                if (Boolean.TRUE.equals(condition.call())) return;
                if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in 10 s");
                Thread.sleep(10);
            }
        } catch (AssertionError | RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Lets pending work run for a while without a condition. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** The device's GPS is on; screens that locate as they open ask it for a fix. */
    public static LocationManager gpsOn() {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        return lm;
    }

    /** Plays the device's GPS now: Robolectric's location manager hands a fix to the AMap SDK. */
    public static void gpsFix(double latitude, double longitude) {
        Location loc = new Location(LocationManager.GPS_PROVIDER);
        loc.setLatitude(latitude);
        loc.setLongitude(longitude);
        loc.setAccuracy(5);
        loc.setTime(System.currentTimeMillis());
        loc.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(gpsOn()).simulateLocation(loc);
    }

    /** Keeps handing fixes until the condition holds (the SDK gives up on a fix it waits for long). */
    public static void gpsFix(double latitude, double longitude, Callable<Boolean> until) {
        waitUntil(() -> {
            gpsFix(latitude, longitude);
            return until.call();
        });
    }

    /** Logs in through the app's login screen, as a user would (LoginTest tests the login itself). */
    public static void logIn(String phone, String password) {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_name)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.bt_login_button).performClick();
        waitUntil(() -> SharedPreferencesUtil.isLogin(login) && !HeaderValues.TOKEN.isEmpty());
    }

    /** Binds a store as the home page does with nearShop's answer (StartAppTest tests the locating itself). */
    public static void bindStore(String shopSn, String shopName) {
        HeaderValues.SHOP_ID = shopSn;
        Values.SHOP_NAME = shopName;
    }

    public static String lastToast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        return t == null ? null : t.toString();
    }

    /** The texts a user sees on the screen, in layout order. */
    public static String screenText(Activity activity) {
        StringBuilder sb = new StringBuilder();
        collect(activity.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) sb.append(t.toString().trim()).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), sb);
        }
    }

    /** A tap, then the main looper runs what it posted (ButterKnife takes the next tap only then). */
    public static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Confirms the app's OHMenuDialog showing the given question. */
    public static void confirm(String question) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        assertEquals(question, ((TextView) d.findViewById(R.id.tv_dialog_title)).getText().toString());
        click(d.findViewById(R.id.tv_dialog_confirm));
    }

    /** The intent of the screen the activity started last, which must be the expected one. */
    public static Intent started(Activity from, Class<? extends Activity> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Goes on to the screen the activity started last, built as Android would build it. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        return Robolectric.buildActivity(expected, started(from, expected)).setup().get();
    }

    /** The visible view under v (v included) whose trimmed text is the given one, or null. */
    public static View withText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** What a code image on the screen reads as. */
    public static String decode(Bitmap b) throws Exception {
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
    }
}
