/*
 * Checks that adding a product to the cart from a category row, the detail page and the search
 * grid all write to the same server-side cart for this device, and that each screen's counter and
 * Values.SHOP_CART_NUM follow the server's count. One test lowers product 1008's stock to 1 so
 * that a second add is refused with a toast; restoreStock puts the saved stock back after the
 * test. The last test removes units from the detail page and from the cart tab. On the cart tab,
 * removing the final unit must first pass a confirmation dialog.
 */
package com.calvolor.mart.catalog;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.calvolor.mart.R;
import com.calvolor.mart.content.Values;
import com.calvolor.mart.ui.activity.GoodsDetailActivity;
import com.calvolor.mart.ui.activity.MainActivity;
import com.calvolor.mart.ui.activity.SearchResultActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Adding to the cart from the category row, the search grid and the detail page, and taking one off. */
public class CartButtonsTest extends CatalogTestBase {

    /**
     * Stock of product 1008 saved before the stock test lowers it. It stays null in every other
     * test, because JUnit makes a fresh instance per test, so restoreStock then leaves the store
     * untouched.
     */
    private Integer cakeStock;

    @After
    public void restoreStock() {
        if (cakeStock != null) {
            // Takes the same monitor that inCart and putInCart hold, so the write does not
            // interleave with their reads of the store.
            synchronized (server.store()) {
                server.store().products.get("1008").stock = cakeStock;
            }
        }
    }

    /**
     * Builds the result screen directly with the term in the "nameKey" extra, the extra the search
     * screen puts on the intent it starts, so the search screen itself is skipped.
     */
    static SearchResultActivity results(String term) {
        Intent intent = new Intent().putExtra("nameKey", term);
        return Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
    }

    @Test
    public void addsFromTheCategoryRowTheDetailPageAndTheSearchGrid() {
        MainActivity main = openCategories();
        RecyclerView goods = main.findViewById(R.id.rv_list_3);
        waitUntil(() -> row(goods, R.id.tv_list3_des, "红富士苹果") != null);
        // One tap must move the server count and the row's own counter to 1; both are awaited
        // together because the counter is redrawn only after the call returns.
        tap(row(goods, R.id.tv_list3_des, "红富士苹果").findViewById(R.id.ib_list_cart_add));
        waitUntil(() -> inCart("1001") == 1 && "1".equals(text(row(goods, R.id.tv_list3_des, "红富士苹果"), R.id.tv_list3_cart_number)));
        waitUntil(() -> "1".equals(Values.SHOP_CART_NUM));                       // the cart tab's count

        // Tapping the row, not its button, opens the detail page, which must show the count 1 that
        // is already in the cart.
        tap(row(goods, R.id.tv_list3_des, "红富士苹果"));
        GoodsDetailActivity detail = follow(main, GoodsDetailActivity.class);
        waitUntil(() -> "1".equals(text(detail, R.id.tv_detail_cart_number)));
        tap(detail.findViewById(R.id.ib_detail_cart_add));
        waitUntil(() -> inCart("1001") == 2 && "2".equals(text(detail, R.id.tv_detail_cart_number)));
        tap(main.findViewById(R.id.rb_home));                                    // back on the tab, the rows reload
        tap(main.findViewById(R.id.rb_classify));
        // The reloaded row shows 2, which includes the unit added on the detail page, so the row's
        // counter comes from the server and not from the earlier tap.
        waitUntil(() -> "2".equals(text(row(goods, R.id.tv_list3_des, "红富士苹果"), R.id.tv_list3_cart_number)));

        SearchResultActivity search = results("苹果");
        RecyclerView grid = search.findViewById(R.id.gv_search_result);
        waitUntil(() -> row(grid, R.id.tv_productName, "红富士苹果") != null);
        awaitCalls();   // the grid's loads are done: a late one would draw the row again
        View apple = row(grid, R.id.tv_productName, "红富士苹果");
        // Before any tap, the grid already shows the 2 units already in the cart.
        assertEquals("2", text(apple, R.id.tv_productNum));
        tap(apple.findViewById(R.id.iv_productAdd));
        // Checked right after the tap with no wait, so the grid must change its counter during the
        // tap; the server's count of 3 is awaited separately below.
        assertEquals("3", text(apple, R.id.tv_productNum));
        waitUntil(() -> inCart("1001") == 3 && "3".equals(Values.SHOP_CART_NUM));
    }

    @Test
    public void theSearchGridStopsAtTheStockAndTheServerRefusesMore() {
        synchronized (server.store()) {
            // Saved before the change, so the @After method can restore it even if the test fails
            // after this point.
            cakeStock = server.store().products.get("1008").stock;
            server.store().products.get("1008").stock = 1;
        }
        SearchResultActivity search = results("芝士蛋糕");
        RecyclerView grid = search.findViewById(R.id.gv_search_result);
        waitUntil(() -> row(grid, R.id.tv_productName, "芝士蛋糕") != null);
        View cake = row(grid, R.id.tv_productName, "芝士蛋糕");
        tap(cake.findViewById(R.id.iv_productAdd));
        waitUntil(() -> inCart("1008") == 1);
        // With stock 1 and one unit already in the cart, this second add must be refused: the
        // expected toast appears, and the count stays 1 both on screen and on the server.
        tap(cake.findViewById(R.id.iv_productAdd));
        waitUntil(() -> "库存不足".equals(lastToast()));
        assertEquals("1", text(cake, R.id.tv_productNum));
        assertEquals(1, inCart("1008"));
    }

    @Test
    public void takesOneOffAndAsksBeforeTheLastOneGoes() {
        // Seeds the server cart with 2 before the page opens, so the page's count of 2 can only
        // come from the server.
        putInCart("1005", 2);
        GoodsDetailActivity detail = GoodsDetailTest.detail("1005");
        waitUntil(() -> "2".equals(text(detail, R.id.tv_detail_cart_number)));
        // Taking one off while 2 remain needs no confirmation; the count drops straight to 1.
        tap(detail.findViewById(R.id.ib_detail_cart_sub));
        waitUntil(() -> inCart("1005") == 1 && "1".equals(text(detail, R.id.tv_detail_cart_number)));

        tap(detail.findViewById(R.id.iv_detail_shop_cart));                      // to the cart tab
        // Robolectric does not launch the activity the cart icon starts, so the test builds a
        // MainActivity and hands it that intent through newIntent, the path a running activity
        // receives it by.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.newIntent(started(detail, MainActivity.class));
        ListView cart = await(controller.get(), R.id.lv_shop_cart_goods);
        waitUntil(() -> row(cart, R.id.tv_list3_des, "纯牛奶") != null);
        // With a single unit left, the minus button asks first instead of removing it.
        tap(row(cart, R.id.tv_list3_des, "纯牛奶").findViewById(R.id.ib_list_cart_sub));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否删除当前商品", text(ask.getWindow().getDecorView(), R.id.tv_dialog_title));
        tap(ask.findViewById(R.id.tv_dialog_cancel));
        // After cancelling, the count must still be 1 once pending work has run.
        settle(300);
        assertEquals(1, inCart("1005"));

        tap(row(cart, R.id.tv_list3_des, "纯牛奶").findViewById(R.id.ib_list_cart_sub));
        // Confirming removes the line: the server count reaches 0 and the row disappears from the
        // cart list.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm));
        waitUntil(() -> inCart("1005") == 0 && row(cart, R.id.tv_list3_des, "纯牛奶") == null);
    }
}
