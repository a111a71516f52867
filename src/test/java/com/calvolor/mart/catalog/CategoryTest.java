/*
 * Exercises the category tab: the level-1 list, the level-2 tile grid and the product list, which
 * loads in pages of 10, plus the error page shown when no store is bound and deep links that carry
 * a proTypeCode. The first test adds twelve products with ids 9100 to 9111 to category 103001.
 * dropAddedProducts removes them again by their "91" prefix, so other tests see the seeded
 * catalogue. The link tests keep the ActivityController so they can pass intents back through
 * newIntent, the way a running MainActivity receives a link.
 */
package com.calvolor.mart.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.ListView;

import com.calvolor.mart.R;
import com.calvolor.mart.bean.ClassifyBean;
import com.calvolor.mart.ui.activity.GoodsDetailActivity;
import com.calvolor.mart.ui.activity.MainActivity;
import com.calvolor.mart.ui.activity.SearchActivity;
import com.calvolor.mart.ui.fragment.ClassifyFragment;
import com.calvolor.mart.util.SchemeUtil;
import com.calvolor.shopserver.Store;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Categories and their products, paged, and a deep link into a category. */
public class CategoryTest extends CatalogTestBase {

    /**
     * Runs after every test in the class and deletes every product id that begins with "91", which
     * covers the ids 9100 to 9111 added below.
     */
    @After
    public void dropAddedProducts() {
        synchronized (server.store()) {
            server.store().products.keySet().removeIf(id -> id.startsWith("91"));
        }
    }

    @Test
    public void browsesCategoriesAndPagesTheirProducts() {
        synchronized (server.store()) {   // 饼干糕点 gets 12 more: 14 products, two pages of 10
            for (int i = 0; i < 12; i++) {
                Store.Product p = new Store.Product();
                // The ids run 9100 to 9111, all matched by the "91" prefix that dropAddedProducts
                // removes.
                p.productId = String.valueOf(9100 + i);
                p.productName = "曲奇" + i;
                p.category = "103001";
                // Status "1" puts a product on sale; SearchTest sets "1" to bring a product back
                // onto the shelf.
                p.status = "1";
                p.price = 3;
                p.stock = 9;
                p.upc = "69091" + i;
                server.store().products.put(p.productId, p);
            }
        }
        MainActivity main = openCategories();
        ListView level1 = main.findViewById(R.id.lv_list_1);
        GridView level2 = main.findViewById(R.id.gv_list_2);
        RecyclerView goods = main.findViewById(R.id.rv_list_3);
        // The bound store has five level-1 categories.
        assertEquals(5, level1.getAdapter().getCount());
        waitUntil(() -> items(goods) == 2 && row(goods, R.id.tv_list3_des, "红富士苹果") != null);   // 时令水果 loads first
        // screenText joins the texts with newlines, so this checks that the first two level-1
        // names appear in this order.
        assertTrue(screenText(main).contains("时令水果\n新鲜蔬菜\n"));

        shadowOf(level1).performItemClick(1);   // 乳品烘焙: its first tile, 牛奶酸奶
        waitUntil(() -> row(goods, R.id.tv_list3_des, "纯牛奶") != null);
        // Item 1 of the selected level-1 entry's grid is the second tile; tapping it switches the
        // product list to that tile's products.
        assertEquals("面包蛋糕", ((ClassifyBean.Children) level2.getAdapter().getItem(1)).typeName);
        shadowOf(level2).performItemClick(1);
        waitUntil(() -> row(goods, R.id.tv_list3_des, "全麦吐司") != null && items(goods) == 2);

        shadowOf(level1).performItemClick(2);   // 休闲零食 → 饼干糕点, page 1
        // 14 products with pages of 10: the first load brings 10.
        waitUntil(() -> items(goods) == 10);
        goods.scrollBy(0, 10000);              // to the end: page 2 is added
        waitUntil(() -> items(goods) == 14);
        // A second scroll after all 14 have loaded must add nothing; instead the footer shows that
        // everything is loaded.
        goods.scrollBy(0, 10000);
        settle(200);
        assertTrue(screenText(main).contains("已经全部加载完毕"));

        // The list is scrolled back to the top first, because pull starts its gesture near the
        // list's top edge, and a pull down only refreshes when the list sits at its first row.
        goods.scrollToPosition(0);
        settle(200);
        pull(goods);                           // back to page 1
        // The refresh replaces the list with page 1, so the count drops from 14 back to 10.
        waitUntil(() -> items(goods) == 10);
        tap(main.findViewById(R.id.miv_banner));   // the category's banner links on
        // The banner of the 饼干糕点 tile links to the code 103002 by starting MainActivity again with
        // it as proTypeCode.
        assertEquals("103002", started(main, MainActivity.class).getStringExtra("proTypeCode"));

        // 苏打饼干 is one of the two seeded products in this category, product 1009.
        row(goods, R.id.tv_list3_des, "苏打饼干").performClick();
        Intent detail = started(main, GoodsDetailActivity.class);
        assertEquals("1009", detail.getStringExtra("productId"));
        main.findViewById(R.id.et_serach_bar).performClick();
        started(main, SearchActivity.class);
    }

    @Test
    public void withoutAStoreTheTabShowsTheErrorAndRetries() {
        // Binds an empty store id and name, so the tab's load is refused and the error page is
        // shown.
        bindStore("", "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_classify).performClick();
        settle(100);
        waitUntil(() -> screenText(main).contains("门店不存在，请重新定位\n重试"));
        bindStore("S001", "星辰便利 国贸店");
        // Rebinding a real store and pressing the shown tab's retry button must load all five
        // level-1 entries and remove the error text.
        shownTab(main).getView().findViewById(R.id.empty_bt_button).performClick();
        ListView level1 = main.findViewById(R.id.lv_list_1);
        waitUntil(() -> level1.getAdapter() != null && level1.getAdapter().getCount() == 5);
        assertTrue(!screenText(main).contains("门店不存在"));
    }

    @Test
    public void aCategoryLinkOpensTheTabOnThatCategory() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // parseLink starts MainActivity with the code; the started intent is delivered back
        // through newIntent, as it would be to a running activity.
        SchemeUtil.parseLink(main, "calvolor://category?proTypeCode=103002");   // as a home tile does
        controller.newIntent(started(main, MainActivity.class));
        RecyclerView goods = await(main, R.id.rv_list_3);
        waitUntil(() -> row(goods, R.id.tv_list3_des, "每日坚果") != null);
        assertTrue(shownTab(main) instanceof ClassifyFragment);
        ListView level1 = main.findViewById(R.id.lv_list_1);
        GridView level2 = main.findViewById(R.id.gv_list_2);
        // As the test pairs them, 103002 selects level-1 entry 2 and tile 1 inside it, while
        // 103001 (饼干糕点) is tile 0 of the same entry.
        assertTrue(((ClassifyBean) level1.getAdapter().getItem(2)).isSelected);
        assertTrue(((ClassifyBean.Children) level2.getAdapter().getItem(1)).isSelected);

        // the tab already shows: the link still moves it
        Intent link = new Intent(main, MainActivity.class).putExtra("WHERE", 1);
        // The intent carries WHERE 1 with a new code, which must switch the category tab that is
        // already showing to level-1 entry 1.
        controller.newIntent(new Intent(link).putExtra("proTypeCode", "102002"));
        waitUntil(() -> row(goods, R.id.tv_list3_des, "芝士蛋糕") != null);
        assertTrue(((ClassifyBean) level1.getAdapter().getItem(1)).isSelected);

        // a code of three characters names no level-2 category: nothing moves
        controller.newIntent(new Intent(link).putExtra("proTypeCode", "104"));
        // Nothing is expected to change, so the test waits a fixed time and then checks that the
        // old list and selection are still there.
        settle(500);
        assertNotNull(row(goods, R.id.tv_list3_des, "芝士蛋糕"));
        assertTrue(((ClassifyBean) level1.getAdapter().getItem(1)).isSelected);
    }

    @Test
    public void aFirstLinkToACategoryTheStoreLacksShowsTheFirstList() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        SchemeUtil.parseLink(main, "calvolor://category?proTypeCode=109001");   // no such category in the store
        controller.newIntent(started(main, MainActivity.class));
        RecyclerView goods = await(main, R.id.rv_list_3);
        // There is no particular view to wait for here, so the test lets the outstanding loads
        // finish before checking what the tab shows.
        awaitCalls();
        assertTrue(shownTab(main) instanceof ClassifyFragment);
        assertNotNull(row(goods, R.id.tv_list3_des, "红富士苹果"));   // 时令水果, as when the tab is opened plainly
    }
}
