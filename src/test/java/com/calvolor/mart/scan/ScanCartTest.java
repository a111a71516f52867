/*
 * Checks the scan-and-go cart: the lines and totals it loads, its plus and minus buttons, and the
 * empty cart's path into the scanner and back. Each test sets the scan shop id header, seeds the
 * server cart or leaves it empty, builds ScanShopCartActivity and waits for its rows. The second
 * test starts the scanner from the cart's intent, feeds it a barcode frame, adds the item from the
 * result dialog and passes the result back to the cart.
 */
package com.calvolor.mart.scan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.calvolor.mart.R;
import com.calvolor.mart.ui.scavenging.ScanGoodsActivity;
import com.calvolor.mart.ui.scavenging.ScanShopCartActivity;
import com.calvolor.mart.widget.ScanResultDialog;
import com.calvolor.netlibrary.content.HeaderValues;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The scan cart and its quantities. */
public class ScanCartTest extends ScanTestBase {

    @Test
    public void showsTheCartAndChangesQuantities() {
        // The scan shop id is a static header value, so it must be set before the cart builds its
        // requests.
        HeaderValues.SCAN_SHOP_ID = "10001";
        // Two of 1001 and one of 1013 give a total of 21.80, or 17.80 after the 4.00 discount.
        scanCart("1001", 2, "1013", 1);
        Activity cart = Robolectric.buildActivity(ScanShopCartActivity.class).setup().get();
        waitUntil(() -> goods(cart).size() == 2);
        assertEquals("合计 ¥17.80", text(cart, R.id.tv_all_price));
        assertEquals("总额：¥21.80　优惠¥4.00", text(cart, R.id.tv_total_price));
        View apples = goods(cart).get(0);
        assertEquals("红富士苹果", rowText(apples, R.id.tv_goodsName));
        assertEquals("2", rowText(apples, R.id.tv_goodsNum));

        // One more 1013 raises the sum by 2.00 to 19.80, and the server then holds 2.
        goods(cart).get(1).findViewById(R.id.iv_goodsAdd).performClick();
        waitUntil(() -> "合计 ¥19.80".equals(text(cart, R.id.tv_all_price)));
        assertEquals("2", rowText(goods(cart).get(1), R.id.tv_goodsNum));
        assertEquals(2, inScanCart("1013"));
        // Removing one 1001 lowers the sum by 7.90 to 11.90.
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
        // The scanner is started for a result, with fromFlag 1.
        assertEquals(1, scan.intent.getIntExtra("fromFlag", 0));

        ScanGoodsActivity scanner = Robolectric.buildActivity(ScanGoodsActivity.class, scan.intent).setup().get();
        // Gives the scanner time to set up its capture before a frame is fed in.
        settle(300);
        capture(scanner).decodeFrame(barcode("6901000010134"));
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ScanResultDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_add_shop_cart).performClick();
        // The counter on the scanner's cart button shows one item once the add call has returned.
        waitUntil(() -> "1".equals(text(scanner, R.id.tv_scan_capture_num)));
        scanner.findViewById(R.id.fl_scan_capture_cart).performClick();   // back to the cart
        // Hands the scanner's result back to the cart as the answer to its request.
        answer(cart, scan, scanner);
        waitUntil(() -> goods(cart).size() == 1);
        assertEquals("天然矿泉水", rowText(goods(cart).get(0), R.id.tv_goodsName));
    }

    /**
     * Cart rows are the children that hold a plus button, so other views in the list are not
     * counted.
     */
    static List<View> goods(Activity cart) {
        return rows(cart, R.id.shop_cart_recyclerView, R.id.iv_goodsAdd);
    }
}
