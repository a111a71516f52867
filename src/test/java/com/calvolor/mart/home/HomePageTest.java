/*
 * Tests the home screen of MainActivity for the located store. openHome launches the app, feeds
 * GPS fixes through locate until S001 is the current shop, and waits for the floor list to fill.
 * The other helpers drive the screen with synthetic touches: floor drags the list up until a given
 * floor has a view holder, and pullDown drags the pull-to-refresh frame down. Tests that edit the
 * server's seeded floors, links or product names do so under the store's lock and restore them in
 * a finally block, so later tests see the seeded data again.
 */
package com.calvolor.mart.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.calvolor.mart.AppTestBase;
import com.calvolor.mart.R;
import com.calvolor.mart.ui.activity.GoodsDetailActivity;
import com.calvolor.mart.ui.activity.LifePreferenceActivity;
import com.calvolor.mart.ui.activity.MainActivity;
import com.calvolor.mart.ui.activity.WebViewActivity;
import com.calvolor.mart.widget.custom.HomeGoodsView;
import com.calvolor.netlibrary.content.HeaderValues;
import com.calvolor.shopserver.Store;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The home page of the located store, its pull-to-refresh and its links. */
public class HomePageTest extends AppTestBase {

    /**
     * Builds MainActivity from the app's own launcher intent, as a tap on its icon would, and runs
     * it through setup to the resumed state.
     */
    private static MainActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    /** Starts the app from the launcher beside store S001 and waits for the home floors. */
    static MainActivity openHome() throws Exception {
        MainActivity main = launch();
        gpsFix(39.9090, 116.4600);
        locate(main, 39.9090, 116.4600, "S001");
        final RecyclerView floors = main.findViewById(R.id.msv_scrollview);
        // The shop id alone is not enough, because the floors load after it; both the shop id and
        // a non-empty adapter are waited for.
        waitUntil(() -> "S001".equals(HeaderValues.SHOP_ID) && floors.getAdapter() != null && floors.getAdapter().getItemCount() > 0);
        // Lets pending layout and animations finish before the caller inspects the floors.
        settle(300);
        return main;
    }

    /** Plays the GPS until the condition holds; when the SDK has given up first, taps what a user would tap to locate again. */
    static void locate(double lat, double lng, Callable<Boolean> done, Callable<View> retry) throws Exception {
        // Up to five rounds: each feeds a fix every 100 ms for at most three seconds, then asks
        // retry for a view to click if the condition still fails. A null view means nothing is
        // clicked and the next round just feeds fixes again. If done never holds, this takes about
        // fifteen seconds before the final assertion fails.
        for (int attempt = 0; attempt < 5 && !done.call(); attempt++) {
            long end = System.currentTimeMillis() + 3000;
            while (!done.call() && System.currentTimeMillis() < end) {
                gpsFix(lat, lng);
                settle(100);
            }
            View again = done.call() ? null : retry.call();
            if (again != null) again.performClick();
        }
        assertTrue(done.call());
    }

    static void locate(final Activity screen, double lat, double lng, final String shopSn) throws Exception {
        // The retry view is looked up by its text in the whole window on each round, because it is
        // only present while the error is shown; a null result is skipped by the loop.
        locate(lat, lng, () -> shopSn.equals(HeaderValues.SHOP_ID), () -> withText(screen.getWindow().getDecorView(), "重试"));
    }

    /** Drags the floor list up with a finger (so the title bar and the flash-sale strip animate) until a floor is laid out. */
    static View floor(RecyclerView floors, int position) {
        // Each pass is one slow drag from y=400 to y=200 in 20-pixel steps. Move times are spaced
        // 20 ms per pixel, so the move at y=380 comes at t+1400 and the last at t+5000. Up to 50
        // passes are made; if the floor still has no view holder, the final line throws a
        // NullPointerException.
        for (int i = 0; i < 50 && floors.findViewHolderForAdapterPosition(position) == null; i++) {
            long t = SystemClock.uptimeMillis();
            floors.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
            for (int y = 380; y >= 200; y -= 20) {
                floors.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000 + (400 - y) * 20, MotionEvent.ACTION_MOVE, 100, y, 0));
            }
            floors.dispatchTouchEvent(MotionEvent.obtain(t, t + 5000, MotionEvent.ACTION_UP, 100, 200, 0));
            settle(30);
        }
        return floors.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Returns the live JSON object of a seeded floor by index, so an edit to it changes what the
     * server serves next.
     */
    private static JsonObject seededFloor(int index) {
        return server.store().array("floors").get(index).getAsJsonObject();
    }

    /**
     * Drags from y=100 down to y=1100 in 50-pixel steps, settling between moves, then lifts the
     * finger; the caller expects a refresh to be running straight after.
     */
    private static void pullDown(View frame) {
        long t = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 150; y <= 1100; y += 50) {
            frame.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
            settle(10);
        }
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 1200, MotionEvent.ACTION_UP, 100, 1100, 0));
    }

    @Test
    public void aFailedFixShowsThePageErrorAndRetryLocates() throws Exception {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);   // no GPS, and no cell or wifi here
        final MainActivity main = launch();
        waitUntil(() -> screenText(main).contains("定位失败请重试"));
        assertEquals("", HeaderValues.SHOP_ID);
        gpsOn();   // the user turns the GPS on, then taps 重试
        withText(main.getWindow().getDecorView(), "重试").performClick();
        locate(main, 39.9090, 116.4600, "S001");
        final RecyclerView floors = main.findViewById(R.id.msv_scrollview);
        // Also waits for the error text to go away, so the floors must have replaced the page's
        // error view.
        waitUntil(() -> floors.getAdapter() != null && floors.getAdapter().getItemCount() > 0 && !screenText(main).contains("定位失败请重试"));
    }

    @Test
    public void showsTheFloorsOfTheStoreAndRefreshesOnPull() throws Exception {
        MainActivity main = openHome();
        RecyclerView floors = main.findViewById(R.id.msv_scrollview);
        // Counts the flash-sale floor's positions whose product has status "1" and is inShop for
        // S001; only those are expected in the strip.
        int seeded;
        int flashSaleOnSale = 0;
        synchronized (server.store()) {
            seeded = server.store().array("floors").size();
            for (com.google.gson.JsonElement p : seededFloor(3).getAsJsonArray("positions")) {
                Store.Product product = server.store().products.get(p.getAsJsonObject().get("productId").getAsString());
                if ("1".equals(product.status) && product.inShop(server.store().shop("S001"))) flashSaleOnSale++;
            }
        }
        assertEquals(seeded + 1, floors.getAdapter().getItemCount());   // the floors and the footer
        View flashSale = floor(floors, 3);
        assertEquals(15, flashSale.getTag());
        final RecyclerView strip = flashSale.findViewById(R.id.rrv_flash_sale);
        assertEquals(flashSaleOnSale, strip.getAdapter().getItemCount());
        waitUntil(() -> strip.getX() == 0);   // the strip slides in once the list comes to rest
        floor(floors, 5);
        assertTrue(screenText(main).contains("全麦吐司\n¥12.00"));        // the goods-banner floor of store S001
        floor(floors, 6);
        assertTrue(screenText(main).contains("天然矿泉水"));              // the top-goods floor

        Store.Product water = server.store().products.get("1013");
        String name = water.productName;
        // The name is changed under the store's lock and put back in finally, so the seeded name
        // returns even if an assertion fails.
        try {
            synchronized (server.store()) {
                water.productName = "天然矿泉水（新包装）";
            }
            // Back at the top, the downward drag pulls the refresh frame instead of scrolling the
            // list.
            floors.scrollToPosition(0);
            settle(300);
            View frame = main.findViewById(R.id.pf_p2r);
            pullDown(frame);
            // Checked straight after the drag, before the reload ends; the wait below then sees
            // the refresh finish.
            assertTrue(((com.calvolor.mart.widget.RichPtrFrameLayout) frame).isRefreshing());
            waitUntil(() -> !((com.calvolor.mart.widget.RichPtrFrameLayout) frame).isRefreshing());
            // Floor 6 shows product 1013's name, so the new name there proves the floors were
            // fetched again.
            floor(floors, 6);
            assertTrue(screenText(main).contains("天然矿泉水（新包装）"));
        } finally {
            synchronized (server.store()) {
                water.productName = name;
            }
        }
    }

    @Test
    public void aFloorOfAnUnknownTypeShowsNothing() throws Exception {
        // Puts a floor of type 18 with no positions in front of the seeded floors. The array is
        // emptied and refilled in place because the server serves this same JsonArray; deepCopy
        // keeps the seeded floors for the restore in finally.
        JsonArray floors = server.store().array("floors");
        JsonArray seeded = floors.deepCopy();
        JsonObject unknown = new JsonObject();
        unknown.addProperty("floorType", 18);
        unknown.add("positions", new JsonArray());
        synchronized (server.store()) {
            while (floors.size() > 0) floors.remove(0);
            floors.add(unknown);
            floors.addAll(seeded);
        }
        try {
            RecyclerView list = openHome().findViewById(R.id.msv_scrollview);
            // The seeded floors, the unknown floor and the footer give seeded.size() + 2 items.
            assertEquals(seeded.size() + 2, list.getAdapter().getItemCount());
            // Position 0 is the unknown floor: it is laid out but holds no banner, while position
            // 1, the first seeded floor, does.
            assertNull(floor(list, 0).findViewById(R.id.home_banner));
            assertTrue(floor(list, 1).findViewById(R.id.home_banner) != null);
        } finally {
            synchronized (server.store()) {
                while (floors.size() > 0) floors.remove(0);
                floors.addAll(seeded);
            }
        }
    }

    @Test
    public void opensEachKindOfLinkThroughTheScheme() throws Exception {
        // Floor 1 holds the category icons; its third position gets an empty link and its fourth a
        // link whose host the app doesn't handle, so tapping either must start nothing.
        JsonObject classies = seededFloor(1);
        JsonObject nuts = classies.getAsJsonArray("positions").get(2).getAsJsonObject();
        JsonObject juice = classies.getAsJsonArray("positions").get(3).getAsJsonObject();
        String nutsLink = nuts.get("appLink").getAsString(), juiceLink = juice.get("appLink").getAsString();
        synchronized (server.store()) {
            nuts.addProperty("appLink", "");                       // no link: nothing opens
            juice.addProperty("appLink", "calvolor://coupon?id=1");  // a host the app doesn't know
        }
        try {
            MainActivity main = openHome();
            RecyclerView floors = main.findViewById(R.id.msv_scrollview);

            // The banner's first child is the ViewPager that holds the pages.
            ViewPager banner = (ViewPager) ((ViewGroup) floor(floors, 0).findViewById(R.id.home_banner)).getChildAt(0);
            banner.setCurrentItem(1, false);                          // swipe to the second banner
            settle(100);
            // The page on screen is found by matching a child's left edge to the pager's scroll
            // offset rather than by child index.
            for (int i = 0; i < banner.getChildCount(); i++) {
                if (banner.getChildAt(i).getLeft() == banner.getScrollX()) banner.getChildAt(i).performClick();
            }
            Intent goods = shadowOf(main).getNextStartedActivity();
            assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
            assertEquals("1005", goods.getStringExtra(GoodsDetailActivity.PRODUCTID));

            RecyclerView icons = floor(floors, 1).findViewById(R.id.gv_classies_icon);
            icons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_class_pic).performClick();
            Intent category = shadowOf(main).getNextStartedActivity();
            // A category link reopens MainActivity with WHERE set to 1 and the category code as
            // proTypeCode.
            assertEquals(MainActivity.class.getName(), category.getComponent().getClassName());
            assertEquals(1, category.getIntExtra("WHERE", -1));
            assertEquals("101001", category.getStringExtra("proTypeCode"));
            icons.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_class_pic).performClick();
            icons.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.iv_class_pic).performClick();
            // Neither of the two taps above started an activity, so the queue of started intents
            // is empty.
            assertNull(shadowOf(main).getNextStartedActivity());

            // Floor 2's first image carries a promotion link; its title, ids and colours arrive as
            // string extras.
            floor(floors, 2).findViewById(R.id.iv_image_01).performClick();
            Intent promotion = shadowOf(main).getNextStartedActivity();
            assertEquals(LifePreferenceActivity.class.getName(), promotion.getComponent().getClassName());
            assertEquals("早餐搭配", promotion.getStringExtra("title"));
            assertEquals("3", promotion.getStringExtra("floorId"));
            assertEquals("1", promotion.getStringExtra("positionId"));
            assertEquals("3BB44A", promotion.getStringExtra("color"));
            assertEquals("FFFFFF", promotion.getStringExtra("anchorFontColor"));

            // Floor 4's image links to the server's notice page, which opens in WebViewActivity
            // with the URL unchanged.
            floor(floors, 4).findViewById(R.id.imageView).performClick();
            Intent web = shadowOf(main).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(server.baseUrl() + "page/notice", web.getStringExtra(WebViewActivity.URL));

            // The first goods view of floor 5 opens the detail of product 1006.
            HomeGoodsView first = floor(floors, 5).findViewById(R.id.hgv_01);
            first.getIv_goods_img().performClick();
            assertEquals("1006", shadowOf(main).getNextStartedActivity().getStringExtra(GoodsDetailActivity.PRODUCTID));
        } finally {
            synchronized (server.store()) {
                nuts.addProperty("appLink", nutsLink);
                juice.addProperty("appLink", juiceLink);
            }
        }
    }
}
