package com.calvolor.mart.catalog;

import com.calvolor.mart.AppTestBase;
import com.calvolor.mart.R;
import com.calvolor.mart.ui.activity.*;
import com.calvolor.shopserver.Store;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.*;
import org.junit.Test;
import org.robolectric.Robolectric;
import static org.robolectric.Shadows.shadowOf;

public class CatalogProbeTest extends AppTestBase {
    static void pull(RecyclerView rv) {
        long t = SystemClock.uptimeMillis();
        float x = rv.getWidth() / 2f, y = 20;
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y + i * 40, 0));
        }
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, y + 400, 0));
    }
    @Test
    public void probe() {
        bindStore("S001", "星辰便利 国贸店");
        synchronized (server.store()) {
            for (int i = 0; i < 12; i++) {
                Store.Product p = new Store.Product();
                p.productId = "9" + (100 + i); p.productName = "测试糖果" + i; p.category = "103001"; p.status = "1";
                p.price = 1; p.stock = 5; p.upc = "x" + i;
                server.store().products.put(p.productId, p);
            }
        }
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_classify).performClick();
        settle(1500);
        ListView lv = main.findViewById(R.id.lv_list_1);
        shadowOf(lv).performItemClick(2);
        settle(1500);
        RecyclerView rv = main.findViewById(R.id.rv_list_3);
        System.out.println("== l3 " + rv.getAdapter().getItemCount() + " h=" + rv.getHeight()+ " w=" + rv.getWidth());
        rv.scrollBy(0, 5000);
        settle(1500);
        System.out.println("== l3 after scroll " + rv.getAdapter().getItemCount());
        rv.scrollToPosition(0);
        settle(300);
        System.out.println("== canScrollUp " + rv.canScrollVertically(-1) + " first=" + ((android.support.v7.widget.LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition() + " off=" + rv.computeVerticalScrollOffset());
        pull(rv);
        System.out.println("== row0 h " + rv.getChildAt(0).getLayoutParams().height);
        settle(1500);
        System.out.println("== l3 after pull " + rv.getAdapter().getItemCount());
        System.out.println("== screen:\n" + screenText(main));
    }
}
