/*
 * Opens GoodsDetailActivity for seeded products and checks which layout each one gets. A product
 * with a description gets the two-page layout with an HTML page, one without gets the single page,
 * an out-of-stock product loses its cart controls, and a product off the shelf gets the empty
 * page. It also checks the recommendation list, the old price with a strike-through, and the
 * activities that the back, cart and empty-page buttons start.
 */
package com.calvolor.mart.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.calvolor.mart.R;
import com.calvolor.mart.ui.activity.GoodsDetailActivity;
import com.calvolor.mart.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A product's detail page, its recommendations, and the pages of a sold-out and a removed product. */
public class GoodsDetailTest extends CatalogTestBase {

    /**
     * Opens the page and waits until either the empty view is visible or one of the two name
     * fields (two-page or single-page layout) has text. It therefore returns for every kind of
     * product, and CartButtonsTest reuses it.
     */
    static GoodsDetailActivity detail(String productId) {
        Intent intent = new Intent().putExtra(GoodsDetailActivity.PRODUCTID, productId);
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        waitUntil(() -> detail.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE
                || text(detail, R.id.tv_goods_name).length() + text(detail, R.id.tv_goods_name_only).length() > 0);
        return detail;
    }

    @Test
    public void showsTheProductAndItsRecommendations() {
        GoodsDetailActivity apple = detail("1001");
        assertEquals("红富士苹果", text(apple, R.id.tv_goods_name));
        assertEquals(View.VISIBLE, apple.findViewById(R.id.svc_layout).getVisibility());   // it has a description page
        assertEquals(View.GONE, apple.findViewById(R.id.only_up).getVisibility());
        WebView description = apple.findViewById(R.id.bwv_h5_detail);
        // The description is loaded into the WebView as data with a base URL, and its HTML must
        // reach the WebView unchanged.
        assertEquals("<p>脆甜多汁的烟台红富士。</p>", shadowOf(description).getLastLoadDataWithBaseURL().data);
        assertEquals("¥7.90", text(apple, R.id.tv_list3_price));
        TextView before = apple.findViewById(R.id.tv_list3_deprecated);
        assertEquals("¥9.90", before.getText().toString());
        // The old price must be drawn struck through, so the paint flags are checked rather than
        // the text.
        assertTrue((before.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        // Joins four labels with spaces so a single assertion checks both the shelf-life pair and
        // the storage pair.
        assertEquals("保质期 15天 储存条件 冷藏", text(apple, R.id.tv_detail_date_name) + " " + text(apple, R.id.tv_detail_date)
                + " " + text(apple, R.id.tv_detail_tip_name) + " " + text(apple, R.id.tv_detail_tip));
        // A single promotion row for this product.
        assertEquals(1, ((ListView) apple.findViewById(R.id.lv_active_list)).getAdapter().getCount());   // 特价
        assertEquals(View.VISIBLE, apple.findViewById(R.id.ll_detail_control).getVisibility());

        RecyclerView recommended = apple.findViewById(R.id.rv_detail_recommend);
        waitUntil(() -> row(recommended, R.id.tv_detail_recommend_name, "海南香蕉") != null);
        assertEquals(3, recommended.getAdapter().getItemCount());   // the rest of 水果蔬菜 on sale
        tap(row(recommended, R.id.tv_detail_recommend_name, "海南香蕉"));
        // A recommendation opens another detail page with that product's id.
        assertEquals("1002", started(apple, GoodsDetailActivity.class).getStringExtra("productId"));

        tap(apple.findViewById(R.id.iv_detail_shop_cart));
        // WHERE 3 is the value CartButtonsTest's cart icon uses to reach the cart tab.
        assertEquals(3, started(apple, MainActivity.class).getIntExtra("WHERE", -1));
        tap(apple.findViewById(R.id.iv_detail_back));
        assertTrue(apple.isFinishing());
    }

    @Test
    public void showsTheSinglePageTheSoldOutBarAndTheRemovedPage() {
        GoodsDetailActivity banana = detail("1002");                  // no description: one page
        assertEquals("海南香蕉", text(banana, R.id.tv_goods_name_only));
        assertEquals(View.VISIBLE, banana.findViewById(R.id.only_up).getVisibility());
        assertEquals(View.GONE, banana.findViewById(R.id.svc_layout).getVisibility());
        // Banana has no old price, so the single page hides the old-price field.
        assertEquals(View.GONE, banana.findViewById(R.id.tv_list3_deprecated_only).getVisibility());

        GoodsDetailActivity tomato = detail("1004");                  // out of stock
        // Out of stock hides the add and remove controls and shows the sold-out bar in their
        // place.
        assertEquals(View.GONE, tomato.findViewById(R.id.ll_detail_control).getVisibility());
        assertEquals(View.VISIBLE, tomato.findViewById(R.id.tv_stock_unable).getVisibility());

        GoodsDetailActivity seeds = detail("1012");                   // off the shelf
        assertTrue(screenText(seeds).contains("商品已下架\n去逛逛"));
        // A product off the shelf gets the empty page and its toolbar is hidden.
        assertEquals(View.GONE, seeds.findViewById(R.id.rl_tool).getVisibility());
        tap(seeds.findViewById(R.id.empty_bt_button));
        // The empty page's button starts MainActivity with WHERE 1, the value CategoryTest sends
        // to reach the category tab.
        assertEquals(1, started(seeds, MainActivity.class).getIntExtra("WHERE", -1));
    }
}
