package com.calvolor.mart.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.calvolor.mart.R;
import com.calvolor.mart.ui.scavenging.ScanGoodsActivity;
import com.calvolor.mart.ui.scavenging.ScanShopCartActivity;
import com.calvolor.netlibrary.content.HeaderValues;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** J71: the scan cart and its quantities. */
public class ScanCartTest extends ScanTestBase {

    @Test
    public void showsTheCartAndChangesQuantities() {
        HeaderValues.SCAN_SHOP_ID = "10001";
        scanCart("1001", 2, "1013", 1);
        Activity cart = Robolectric.buildActivity(ScanShopCartActivity.class).setup().get();
        waitUntil(() -> goods(cart).size() == 2);
        assertEquals("合计 ¥17.80", text(cart, R.id.tv_all_price));
        assertEquals("总额：¥21.80　优惠¥4.00", text(cart, R.id.tv_total_price));
        View apples = goods(cart).get(0);
        assertEquals("红富士苹果", rowText(apples, R.id.tv_goodsName));
        assertEquals("2", rowText(apples, R.id.tv_goodsNum));

        goods(cart).get(1).findViewById(R.id.iv_goodsAdd).performClick();
        waitUntil(() -> "合计 ¥19.80".equals(text(cart, R.id.tv_all_price)));
        assertEquals("2", rowText(goods(cart).get(1), R.id.tv_goodsNum));
        assertEquals(2, inScanCart("1013"));
        goods(cart).get(0).findViewById(R.id.iv_goodsDel).performClick();
        waitUntil(() -> "合计 ¥11.90".equals(text(cart, R.id.tv_all_price)));
        assertEquals(1, inScanCart("1001"));
    }

    @Test
    public void anEmptyCartSendsTheShopperToScan() {
        HeaderValues.SCAN_SHOP_ID = "10001";
        Activity cart = Robolectric.buildActivity(ScanShopCartActivity.class).setup().get();
        waitUntil(() -> screenText(cart).contains("您还未添加商品"));
        View button = cart.findViewById(R.id.empty_bt_button);
        assertEquals("去扫描购物", ((android.widget.TextView) button).getText().toString());
        button.performClick();
        ShadowActivity.IntentForResult scan = shadowOf(cart).getNextStartedActivityForResult();
        assertEquals(ScanGoodsActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(1, scan.intent.getIntExtra("fromFlag", 0));

        scanCart("1013", 1);   // added on the scanner, which answers RESULT_OK
        shadowOf(cart).receiveResult(scan.intent, Activity.RESULT_OK, null);
        waitUntil(() -> goods(cart).size() == 1);
        assertTrue(screenText(cart).contains("天然矿泉水"));
    }

    static List<View> goods(Activity cart) {
        return rows(cart, R.id.shop_cart_recyclerView, R.id.iv_goodsAdd);
    }
}
