/*
 * Shared setup and helpers for the scan tests, built on AppTestBase's server, login and GPS
 * helpers. Before each test a new shopper is registered and logged in, so no scan cart is shared
 * between tests. Server state is touched only under the store's lock. The helpers seed and read
 * the scan cart and bind a store by GPS. They also hand activity results back, draw barcode and QR
 * bitmaps with ZXing for the capture fragment, and read text and rendered list rows from views.
 */
package com.calvolor.mart.scan;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calvolor.mart.AppTestBase;
import com.calvolor.mart.R;
import com.calvolor.mart.ui.scavenging.ScavengingActivity;
import com.calvolor.mart.ui.scavenging.util.ScanCaptureFragment;
import com.calvolor.netlibrary.content.HeaderValues;
import com.calvolor.shopserver.Store;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** A fresh shopper per test; the device's GPS and the camera's pictures, played by the test. */
public abstract class ScanTestBase extends AppTestBase {
    /**
     * Holds the shopper made for the current test, whose userId keys the scan cart.
     */
    protected Store.User user;

    @Before
    public void newShopper() {
        synchronized (server.store()) {
            // Numbers are tried from 1 upward until one has no user; for example, if numbers 1 and
            // 2 are taken, number 3 is created.
            int n = 1;
            while (server.store().userByPhone(String.format("1390000%04d", n)) != null) {
                n++;
            }
            user = server.store().newUser(String.format("1390000%04d", n));
            user.password = "abc123";
        }
        // Logs in through the app, so that the app's session belongs to this shopper.
        logIn(user.phone, "abc123");
    }

    /** Puts products (id, count, id, count ...) in the shopper's scan cart. */
    protected void scanCart(Object... idAndCount) {
        synchronized (server.store()) {
            Store.Cart cart = server.store().cart(server.store().scanCarts, user.userId);
            // Arguments come in pairs of a String id and an Integer count. An odd length throws
            // ArrayIndexOutOfBoundsException, and a wrong type throws ClassCastException.
            for (int i = 0; i < idAndCount.length; i += 2) {
                Store.CartLine l = new Store.CartLine();
                l.productId = (String) idAndCount[i];
                l.num = (Integer) idAndCount[i + 1];
                // Putting by product id replaces any line already held for that product rather
                // than adding to its count.
                cart.lines.put(l.productId, l);
            }
        }
    }

    protected int inScanCart(String productId) {
        synchronized (server.store()) {
            Store.CartLine l = server.store().cart(server.store().scanCarts, user.userId).lines.get(productId);
            // A product with no line counts as 0.
            return l == null ? 0 : l.num;
        }
    }

    protected static ScavengingActivity startScavenging() {
        // GPS is switched on before the screen starts, so the screen waits for a fix.
        gpsOn();
        return Robolectric.buildActivity(ScavengingActivity.class).setup().get();
    }

    protected static ScavengingActivity locatedAt(double latitude, double longitude, String shopId) {
        ScavengingActivity scan = startScavenging();
        // Returns only once the fix has bound the expected shop id.
        gpsFix(latitude, longitude, () -> shopId.equals(HeaderValues.SCAN_SHOP_ID));
        return scan;
    }

    /** The screen started for a result has finished: hand its answer to the screen that asked. */
    protected static void answer(Activity asker, ShadowActivity.IntentForResult asked, Activity answerer) {
        assertTrue(answerer.isFinishing());
        // The asker gets its result through receiveResult, built from its own request and the
        // answerer's result code and data.
        shadowOf(asker).receiveResult(asked.intent, shadowOf(answerer).getResultCode(), shadowOf(answerer).getResultIntent());
        // Lets the asker handle the result before the test reads its views.
        settle(50);
    }

    protected static ScanCaptureFragment capture(FragmentActivity a) {
        // The capture fragment sits in fl_my_container on the product scanner and on the
        // store-code camera alike.
        return (ScanCaptureFragment) a.getSupportFragmentManager().findFragmentById(R.id.fl_my_container);
    }

    protected static Bitmap qrCode(String text) {
        return picture(text, BarcodeFormat.QR_CODE, 300, 300);
    }

    protected static Bitmap barcode(String upc) {
        return picture(upc, BarcodeFormat.CODE_128, 400, 150);   // the seeded numbers carry no EAN-13 check digit
    }

    protected static Bitmap blankFrame() {
        Bitmap b = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        // An opaque white frame with no code in it.
        b.eraseColor(0xffffffff);
        return b;
    }

    private static Bitmap picture(String text, BarcodeFormat format, int w, int h) {
        try {
            BitMatrix m = new MultiFormatWriter().encode(text, format, w, h);
            int[] px = new int[m.getWidth() * m.getHeight()];
            for (int y = 0; y < m.getHeight(); y++) {
                for (int x = 0; x < m.getWidth(); x++) {
                    // Dark modules become opaque black and light ones opaque white, filled row by
                    // row; at width 400, for example, the pixel (3, 2) lands at index 803.
                    px[y * m.getWidth() + x] = m.get(x, y) ? 0xff000000 : 0xffffffff;
                }
            }
            Bitmap b = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
            b.setPixels(px, 0, m.getWidth(), 0, 0, m.getWidth(), m.getHeight());
            return b;
        } catch (Exception e) {
            // Any failure to encode becomes a test failure.
            throw new AssertionError(e);
        }
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The shown rows of a list that hold a view with the given id. */
    protected static List<View> rows(Activity a, int listId, int markerId) {
        RecyclerView list = a.findViewById(listId);
        // Outside a window the list has no size and binds no rows. Measuring and laying it out at
        // 1080 by 1920 makes it bind the rows that fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // The marker view leaves out children of other row types.
            if (list.getChildAt(i).findViewById(markerId) != null) {
                rows.add(list.getChildAt(i));
            }
        }
        // Only the rows that fit in the 1920-pixel height are counted.
        return rows;
    }
}
