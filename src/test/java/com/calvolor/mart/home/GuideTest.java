/*
 * Drives the guide tab of the main screen with store S001 bound. It opens the tab and checks that
 * the loaded page URL carries the store in its fragment's query. It then calls the web view's
 * bridge handlers directly, playing the page's part. Each bridge message either changes this
 * device's cart on the server, which line reads under the store's lock, or starts an activity,
 * which is read back from the shadow's queue of started intents. The same messages are then sent
 * to the GuideActivity opened by the own-site link, so both screens' bridges are checked against
 * one cart.
 */
package com.calvolor.mart.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.calvolor.mart.AppTestBase;
import com.calvolor.mart.R;
import com.calvolor.mart.ui.activity.GoodsDetailActivity;
import com.calvolor.mart.ui.activity.GuideActivity;
import com.calvolor.mart.ui.activity.MainActivity;
import com.calvolor.mart.widget.ScrollBridgeWebView;
import com.calvolor.netlibrary.content.HeaderValues;
import com.calvolor.shopserver.Store;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The guide tab's web page. WebViews run no pages here, so the test plays the page's part by calling
 * the bridge handlers the screens registered.
 */
public class GuideTest extends AppTestBase {

    /**
     * Returns this device's cart line for a product, from the cart keyed by "d:" plus the device
     * UUID header value, or null while the product has not been added. Holding the store's lock
     * keeps the read from running alongside the server's own writes to the cart.
     */
    private static Store.CartLine line(String productId) {
        synchronized (server.store()) {
            return server.store().cart(server.store().carts, "d:" + HeaderValues.UUID).lines.get(productId);
        }
    }

    @Test
    public void theGuidePageAddsToTheCartAndOpensGoodsAndPages() {
        bindStore("S001", "星辰便利 国贸店");
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        final View guideTab = main.findViewById(R.id.rb_guide);
        // Waiting first keeps the click from landing on a tab that is not shown yet.
        waitUntil(() -> guideTab.getVisibility() == View.VISIBLE);   // the server's bottom bar has 5 items
        guideTab.performClick();
        settle(200);
        ScrollBridgeWebView page = main.findViewById(R.id.sbw_webview);
        Uri loaded = Uri.parse(shadowOf(page).getLastLoadedUrl());
        // The store id is in the query of the URL's fragment, not in the URL's own query, so the
        // fragment is parsed again as a URI before the parameter is read.
        assertEquals("S001", Uri.parse(loaded.getFragment()).getQueryParameter("storeId"));

        final List<String> answers = new ArrayList<>();
        // The third argument stands for the page's callback: answers collects whatever the app
        // hands back, and "0000" among them is the reply the waits below expect.
        page.handleMessageFromPage("appAddProduct", "{\"productId\":\"1005\"}", answers::add);
        // Both the server-side line and the reply are waited for, because each arrives
        // asynchronously and in no fixed order.
        waitUntil(() -> line("1005") != null && answers.contains("0000"));

        // A null callback is passed because this jump is checked through the intent it starts, not
        // through a reply.
        page.handleMessageFromPage("jumpGoodsDetail", "{\"productId\":\"1006\"}", null);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1006", detail.getStringExtra("productId"));

        // a page of the guide's own site gets the store and token query; another site's page goes as it is
        String guidePage = loaded.getScheme() + "://" + loaded.getHost() + "/promotion/life";
        page.handleMessageFromPage("jumpwebview", "{\"url\":\"" + guidePage + "\",\"tit\":\"生活\"}", null);
        Intent own = shadowOf(main).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), own.getComponent().getClassName());
        // The expected title differs from the tit field sent in the message, so the opened
        // screen's title is not copied from the message.
        assertEquals("生活指南", own.getStringExtra("title"));
        assertEquals("S001", Uri.parse(own.getStringExtra("url")).getQueryParameter("storeId"));
        // The added query comes straight after a question mark on the page path and begins with
        // platform=2, followed by the store and token parameters.
        assertTrue(own.getStringExtra("url").startsWith(guidePage + "?platform=2&"));
        // A page of the server's own host is not part of the guide site, so its URL must reach the
        // started intent exactly as sent.
        String notice = server.baseUrl() + "page/notice";
        page.handleMessageFromPage("jumpwebview", "{\"url\":\"" + notice + "\",\"tit\":\"公告\"}", null);
        assertEquals(notice, shadowOf(main).getNextStartedActivity().getStringExtra("url"));

        // the opened guide page has its own bridge
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, own).setup().get();
        assertEquals("生活指南", ((TextView) guide.findViewById(R.id.navigation_bar_tv_title)).getText().toString());
        assertEquals(own.getStringExtra("url"), shadowOf((ScrollBridgeWebView) guide.findViewById(R.id.sbw_webview)).getLastLoadedUrl());
        ScrollBridgeWebView guidePageView = guide.findViewById(R.id.sbw_webview);
        // Taken after the first add, so the add from the guide screen must raise the count by
        // exactly one.
        final int before = line("1005").num;
        answers.clear();
        guidePageView.handleMessageFromPage("appAddProduct", "{\"productId\":\"1005\"}", answers::add);
        waitUntil(() -> line("1005").num == before + 1 && answers.contains("0000"));
        guidePageView.handleMessageFromPage("jumpGoodsDetail", "{\"productId\":\"1007\"}", null);
        assertEquals("1007", shadowOf(guide).getNextStartedActivity().getStringExtra("productId"));
        // The navigation bar's back icon finishes the guide screen.
        guide.findViewById(R.id.navigation_bar_iv_back).performClick();
        assertTrue(guide.isFinishing());
    }
}
