package com.calvolor.mart.catalog;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calvolor.mart.AppTestBase;
import com.calvolor.mart.R;
import com.calvolor.mart.base.BaseFragment;
import com.calvolor.mart.content.Values;
import com.calvolor.mart.ui.activity.MainActivity;
import com.calvolor.netlibrary.content.HeaderValues;
import com.calvolor.shopserver.Store;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import org.junit.Before;
import org.robolectric.Robolectric;

/** Shared steps of the catalogue tests: the category tab, lists, touches and the device's cart on the server. */
public abstract class CatalogTestBase extends AppTestBase {

    @Before
    public void bindFirstStore() {
        bindStore("S001", "星辰便利 国贸店");
        Values.SHOP_CART_NUM = "0";
    }

    /** Starts the app and taps the category tab; waits for the level-1 list. */
    static MainActivity openCategories() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_classify).performClick();
        waitUntil(() -> main.findViewById(R.id.lv_list_1) != null
                && ((ListView) main.findViewById(R.id.lv_list_1)).getAdapter() != null);
        return main;
    }

    static Fragment shownTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseFragment && f.isAdded() && !f.isHidden()) return f;
        }
        return null;
    }

    /** A finger taps the view (ButterKnife's clicks are let through again on the next frame). */
    static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types a term and presses the keyboard's search key. */
    static void search(Activity activity, String term) {
        EditText input = activity.findViewById(R.id.et_search_input);
        input.requestFocus();
        shadowOf(activity).setCurrentFocus(input);   // the focus the finger's tap gives
        input.setText(term);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The view of the shown screen, once it is there. */
    @SuppressWarnings("unchecked")
    static <V extends View> V await(Activity activity, int id) {
        waitUntil(() -> activity.findViewById(id) != null);
        return (V) activity.findViewById(id);
    }

    /** Items of the list's own adapter (without the refresh row, headers and footer). */
    static int items(RecyclerView list) {
        return list.getAdapter() == null ? -1 : ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter().getItemCount();
    }

    /** The shown row of a list whose view nameId reads name, or null. */
    static View row(ViewGroup list, int nameId, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View r = list.getChildAt(i);
            View t = r.findViewById(nameId);
            if (t instanceof TextView && name.contentEquals(((TextView) t).getText()) && t.isShown()) return r;
        }
        return null;
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** A finger pulls the list down from its top and lets go. */
    static void pull(RecyclerView list) {
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 20, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, 20 + i * 40, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, 420, 0));
    }

    /** How many of the product this device's cart holds on the server. */
    static int inCart(String productId) {
        synchronized (server.store()) {
            Store.Cart cart = server.store().carts.get("d:" + HeaderValues.UUID);
            Store.CartLine line = cart == null ? null : cart.lines.get(productId);
            return line == null ? 0 : line.num;
        }
    }

    static void putInCart(String productId, int num) {
        synchronized (server.store()) {
            Store.CartLine line = new Store.CartLine();
            line.productId = productId;
            line.num = num;
            server.store().cart(server.store().carts, "d:" + HeaderValues.UUID).lines.put(productId, line);
        }
    }
}
