package com.calvolor.mart.catalog;

import com.calvolor.mart.AppTestBase;
import com.calvolor.mart.R;
import com.calvolor.mart.ui.activity.*;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.*;
import org.junit.Test;
import org.robolectric.Robolectric;
import static org.robolectric.Shadows.shadowOf;

public class CatalogProbeTest extends AppTestBase {
    @Test
    public void probe() {
        bindStore("S001", "星辰便利 国贸店");
        for (String id : new String[]{"1001", "1002", "1004", "1012"}) {
            Activity d = Robolectric.buildActivity(GoodsDetailActivity.class, new Intent().putExtra("productId", id)).setup().get();
            settle(1500);
            System.out.println("== detail " + id + ":\n" + screenText(d));
        }
        Activity s = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText in = s.findViewById(R.id.et_search_input);
        in.setText("奶");
        in.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent next = shadowOf(s).getNextStartedActivity();
        System.out.println("== next " + next);
        Activity r = Robolectric.buildActivity(SearchResultActivity.class, next).setup().get();
        settle(2000);
        RecyclerView rv = r.findViewById(R.id.gv_search_result);
        System.out.println("== results " + rv.getAdapter().getItemCount() + "\n" + screenText(r));
    }
}
