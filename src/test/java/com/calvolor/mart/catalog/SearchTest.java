/*
 * Drives search from the search screen through to the result grid. It covers a two-column grid,
 * paging in 10s, a search that finds nothing, searching again from the result screen, and pulling
 * to refresh. It also checks the search history kept in SharedPreferences: newest term first, at
 * most ten terms, a blank term never kept, and clearing only after a confirmation dialog.
 * shelveTheSeedsAgain runs after every test and sets product 1012 back to status "2", which one
 * test changes to "1".
 */
package com.calvolor.mart.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvolor.mart.R;
import com.calvolor.mart.ui.activity.GoodsDetailActivity;
import com.calvolor.mart.ui.activity.MainActivity;
import com.calvolor.mart.ui.activity.SearchActivity;
import com.calvolor.mart.ui.activity.SearchResultActivity;
import com.calvolor.mart.util.SharedPreferencesUtil;
import com.calvolor.mart.widget.LimitTagFlowLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Search by name (paging, no result) and the search history. */
public class SearchTest extends CatalogTestBase {

    @Test
    public void searchesByNameFromTheCategoryTab() {
        MainActivity main = openCategories();
        // Tapping the category tab's search bar starts SearchActivity, and follow picks up that
        // screen.
        tap(main.findViewById(R.id.et_serach_bar));
        SearchActivity search = follow(main, SearchActivity.class);
        search(search, "奶");
        SearchResultActivity result = follow(search, SearchResultActivity.class);
        RecyclerView grid = result.findViewById(R.id.gv_search_result);
        // "奶" matches two products; the name check also makes sure the rows have been drawn and
        // not just counted.
        waitUntil(() -> items(grid) == 2 && row(grid, R.id.tv_productName, "原味酸奶") != null);
        // The result grid shows two products per row.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        View milk = row(grid, R.id.tv_productName, "纯牛奶");
        assertEquals("¥39.90", text(milk, R.id.tv_productNowPrice));
        tap(milk);
        assertEquals("1005", started(result, GoodsDetailActivity.class).getStringExtra("productId"));

        awaitCalls();                            // the first search's pages have landed
        search(result, "苹果");                  // searching again on the result screen
        waitUntil(() -> items(grid) == 1 && row(grid, R.id.tv_productName, "红富士苹果") != null);
        // A search that finds something hides the empty view left over from nothing.
        assertEquals(View.GONE, result.findViewById(R.id.ll_empty).getVisibility());

        awaitCalls();
        search(result, "榴莲");                  // nothing has that name
        // Nothing matches, so the empty view appears and the adapter holds no items.
        waitUntil(() -> result.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, items(grid));
        // A term is kept first in the history even when its search finds nothing.
        assertEquals("榴莲", SharedPreferencesUtil.getSearchHistory(result).get(0));
    }

    @After
    public void shelveTheSeedsAgain() {
        synchronized (server.store()) {
            // Runs after every test, not only the one that changes 1012, so the store always ends
            // with the seeds off the shelf.
            server.store().products.get("1012").status = "2";
        }
    }

    @Test
    public void aPullAfterANoResultSearchSearchesAgain() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search(search, "瓜子");                  // 五香瓜子 is off the shelf
        SearchResultActivity result = follow(search, SearchResultActivity.class);
        RecyclerView grid = result.findViewById(R.id.gv_search_result);
        waitUntil(() -> result.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        // The first search's calls are allowed to finish before the status changes, so that search
        // still sees the product off the shelf.
        awaitCalls();
        synchronized (server.store()) {
            server.store().products.get("1012").status = "1";   // back on the shelf
        }
        // Pulling the empty result repeats the same term and now finds the product.
        pull(grid);
        waitUntil(() -> items(grid) == 1 && row(grid, R.id.tv_productName, "五香瓜子") != null);
    }

    @Test
    public void anEmptyTermSearchesAllPageByPageAndIsNotKept() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search(search, "  ");
        Intent next = started(search, SearchResultActivity.class);
        // A blank term is sent on as an empty string and nothing is written to the history.
        assertEquals("", next.getStringExtra("nameKey"));
        assertNull(SharedPreferencesUtil.getSearchHistory(search));

        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, next).setup().get();
        RecyclerView grid = result.findViewById(R.id.gv_search_result);
        waitUntil(() -> items(grid) == 10);      // 19 products on sale in the store
        // Scrolling to the end loads the second page: 10 plus 9 gives 19.
        grid.scrollBy(0, 20000);
        waitUntil(() -> items(grid) == 19);      // the next page follows the first
        grid.scrollToPosition(0);
        settle(100);
        // Scrolled back to the top first, so the pull refreshes; the refresh keeps only the first
        // page of 10.
        pull(grid);
        waitUntil(() -> items(grid) == 10);
    }

    @Test
    public void keepsTheTenNewestTermsAndClearsThemAfterAsking() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        LimitTagFlowLayout tags = search.findViewById(R.id.ll_search_hot);
        // With no history there is nothing to confirm: no dialog appears and the tag area stays
        // hidden.
        tap(search.findViewById(R.id.bt_clear_search_history));
        assertNull(ShadowDialog.getLatestDialog());          // nothing kept: nothing to ask
        assertEquals(View.GONE, tags.getVisibility());

        // Eleven searches with a limit of ten: 词11 comes first, 词2 last, and 词1 is dropped.
        for (int i = 1; i <= 11; i++) search(search, "词" + i);
        assertEquals(10, tags.getChildCount());
        assertEquals("词11", tag(tags, 0));
        assertEquals("词2", tag(tags, 9));

        // Position 3 holds 词8 (词11, 词10, 词9, 词8). Tapping it searches with 词8 and moves it to the
        // front.
        tap(tags.getChildAt(3));                    // a kept term searches again and moves first
        assertEquals("词8", started(search, SearchResultActivity.class).getStringExtra("nameKey"));
        assertEquals("词8", tag(tags, 0));

        TextView input = search.findViewById(R.id.et_search_input);
        input.setText("词");
        // The clear icon empties the input box.
        tap(search.findViewById(R.id.iv_x));
        assertEquals("", input.getText().toString());

        tap(search.findViewById(R.id.bt_clear_search_history));
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确认清除历史记录", ((TextView) ask.findViewById(R.id.tv_dialog_title)).getText().toString());
        tap(ask.findViewById(R.id.tv_dialog_confirm));
        assertEquals(View.GONE, tags.getVisibility());
        // Confirming the dialog hides the tags and removes the stored history, so getSearchHistory
        // returns null again.
        assertNull(SharedPreferencesUtil.getSearchHistory(search));

        tap(search.findViewById(R.id.tv_tool_cancel));
        assertTrue(search.isFinishing());
    }

    /**
     * Each tag is a ViewGroup whose first child is the TextView that holds the term.
     */
    private static String tag(ViewGroup tags, int i) {
        return ((TextView) ((ViewGroup) tags.getChildAt(i)).getChildAt(0)).getText().toString();
    }
}
