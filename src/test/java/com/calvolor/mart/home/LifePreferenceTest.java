/*
 * Opens LifePreferenceActivity through SchemeUtil.parseLink, the way a home link would. It checks
 * a link taken from the seeded floors, a link without colour fields, and a floor the server
 * answers with an ended-promotion message. open reads the intent that parseLink started from the
 * application's shadow and builds the activity with it. first finds the first shown view with an
 * id by a depth-first walk, so each tap lands on an item a user could see.
 */
package com.calvolor.mart.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvolor.mart.AppTestBase;
import com.calvolor.mart.R;
import com.calvolor.mart.content.Values;
import com.calvolor.mart.ui.activity.GoodsDetailActivity;
import com.calvolor.mart.ui.activity.LifePreferenceActivity;
import com.calvolor.mart.util.SchemeUtil;
import com.calvolor.netlibrary.content.HeaderValues;
import com.calvolor.shopserver.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A promotion page (act/index) opened from a home link, its products and its add-to-cart. */
public class LifePreferenceTest extends AppTestBase {

    /** Opens the page a home link leads to, as SchemeUtil starts it. */
    private static LifePreferenceActivity open(String link) {
        Application app = RuntimeEnvironment.getApplication();
        // parseLink is given the application as its context, so the started intent is read from
        // the application's shadow rather than an activity's.
        SchemeUtil.parseLink(app, link);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(LifePreferenceActivity.class, intent).setup().get();
    }

    /**
     * Walks depth-first, children in index order; isShown also requires every ancestor to be
     * visible, so views in hidden rows are skipped. Returns null when no view matches.
     */
    private static View first(View v, int id) {
        if (v.getId() == id && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = first(((ViewGroup) v).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void showsTheCategoriesAndAddsAProductToTheCart() {
        bindStore("S001", "星辰便利 国贸店");
        String link;
        synchronized (server.store()) {
            // The first position of the first seeded floor carries the promotion link this test
            // opens.
            link = server.store().array("floors").get(0).getAsJsonObject().getAsJsonArray("positions")
                    .get(0).getAsJsonObject().get("appLink").getAsString();
        }
        final LifePreferenceActivity page = open(link);
        final RecyclerView strip = page.findViewById(R.id.life_recyclerViewGrid);
        // The grid has no adapter until the categories arrive.
        waitUntil(() -> strip.getAdapter() != null);
        settle(300);
        assertEquals("生活优惠", ((TextView) page.findViewById(R.id.title_bar_tv_title)).getText().toString());
        assertEquals(3, strip.getAdapter().getItemCount());
        String text = screenText(page);
        assertTrue(text, text.contains("鲜果特惠") && text.contains("零食派对"));

        View root = page.findViewById(R.id.life_recyclerView);
        first(root, R.id.iv_goods_img).performClick();
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1001", detail.getStringExtra("productId"));

        // The cart object is fetched once under the lock; the wait below reads its lines and count
        // directly, so it sees the server's later changes to this same cart.
        final Store.Cart cart;
        synchronized (server.store()) {
            cart = server.store().cart(server.store().carts, "d:" + HeaderValues.UUID);
        }
        Store.CartLine line = cart.lines.get("1001");
        // A missing line counts as 0, so the check holds whether or not product 1001 was already
        // in the cart.
        final int before = line == null ? 0 : line.num;
        first(root, R.id.iv_add_shop_cart).performClick();
        // Also waits for the app's cart badge value, kept as a string, to equal the server cart's
        // total count.
        waitUntil(() -> cart.lines.get("1001") != null && cart.lines.get("1001").num == before + 1
                && String.valueOf(cart.count()).equals(Values.SHOP_CART_NUM));
    }

    @Test
    public void showsTheCategoriesOfAPromotionLinkWithoutAColour() {
        bindStore("S001", "星辰便利 国贸店");
        // The link has no color or anchorFontColor parameter, and its title is percent-encoded.
        final LifePreferenceActivity page = open("calvolor://promotion?floorId=1&positionId=1&title=%E7%94%9F%E6%B4%BB%E4%BC%98%E6%83%A0");
        awaitCalls();
        RecyclerView strip = page.findViewById(R.id.life_recyclerViewGrid);
        // An adapter that is still null counts as zero items, so a page that never builds the grid
        // fails this count rather than throwing.
        assertEquals(3, strip.getAdapter() == null ? 0 : strip.getAdapter().getItemCount());
        String text = screenText(page);
        assertTrue(text, text.contains("鲜果特惠") && text.contains("零食派对"));
    }

    @Test
    public void showsTheServersMessageForAnEndedPromotion() {
        bindStore("S001", "星辰便利 国贸店");
        // The server answers floor 9 with the ended-promotion message that the wait below looks
        // for.
        final LifePreferenceActivity page = open("calvolor://promotion?floorId=9&positionId=1&title=%E5%B7%B2%E7%BB%93%E6%9D%9F&color=FF6706&anchorFontColor=FFFFFF");
        waitUntil(() -> screenText(page).contains("活动不存在或已结束"));   // the page's error view
        // With the error shown, the category grid never gets an adapter.
        assertNull(((RecyclerView) page.findViewById(R.id.life_recyclerViewGrid)).getAdapter());
    }
}
