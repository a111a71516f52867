/*
 * Scans product barcodes into the scan cart. A generated barcode bitmap is fed to the capture
 * fragment, and the product dialog it opens is worked through its buttons. The result is read from
 * the server's scan cart and from the screen's counter. scanned ties each frame to the new dialog
 * it opens. The tests cover an eleven-item cap, a per-product limit, and refusals for unknown
 * codes, products the store does not sell, and frames with no code.
 */
package com.calvolor.mart.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.calvolor.mart.R;
import com.calvolor.mart.ui.scavenging.ScanGoodsActivity;
import com.calvolor.mart.ui.scavenging.ScanShopCartActivity;
import com.calvolor.mart.ui.scavenging.ScavengingActivity;
import com.calvolor.mart.widget.ScanErrorDialog;
import com.calvolor.mart.widget.ScanResultDialog;
import com.calvolor.netlibrary.content.HeaderValues;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Scanning product barcodes into the scan cart, and the checks on it. */
public class ScanGoodsTest extends ScanTestBase {

    @Test
    public void scansAProductIntoTheCartAndTakesSomeOut() {
        // Opening the product scanner needs a bound store, so the scan screen is first located at
        // shop 10001.
        ScavengingActivity scan = locatedAt(39.9090, 116.4600, "10001");
        scan.findViewById(R.id.ll_scan_into).performClick();
        ScanGoodsActivity goods = Robolectric.buildActivity(ScanGoodsActivity.class,
                shadowOf(scan).getNextStartedActivity()).setup().get();
        // Gives the capture fragment time to start before frames are fed to it.
        settle(300);

        Dialog d = scanned(goods, "6901000010011", null);
        assertTrue(d instanceof ScanResultDialog);
        assertEquals("红富士苹果", text(d, R.id.tv_goodsName));
        assertEquals("1", text(d, R.id.tv_goodsNum));
        // The price arrives asynchronously; one at 7.9 becomes 15.8 after one add.
        waitUntil(() -> "¥7.9".equals(text(d, R.id.tv_goodsPrice)));
        d.findViewById(R.id.tv_goods_add).performClick();
        assertEquals("2", text(d, R.id.tv_goodsNum));
        waitUntil(() -> "¥15.8".equals(text(d, R.id.tv_goodsPrice)));
        // Adding writes the dialog's count to the cart and closes the dialog.
        d.findViewById(R.id.tv_add_shop_cart).performClick();
        waitUntil(() -> inScanCart("1001") == 2);
        waitUntil(() -> "2".equals(text(goods, R.id.tv_scan_capture_num)));
        assertFalse(d.isShowing());

        Dialog again = scanned(goods, "6901000010011", d);   // 2 in the cart: the dialog offers a third
        assertEquals("3", text(again, R.id.tv_goodsNum));
        // Two taps take 3 down to 1.
        again.findViewById(R.id.tv_goods_del).performClick();
        again.findViewById(R.id.tv_goods_del).performClick();
        assertEquals("1", text(again, R.id.tv_goodsNum));
        again.findViewById(R.id.tv_add_shop_cart).performClick();
        // The cart line becomes 1, not 2 + 1, so the dialog's count replaces the count held in the
        // cart.
        waitUntil(() -> inScanCart("1001") == 1);
        waitUntil(() -> "1".equals(text(goods, R.id.tv_scan_capture_num)));

        goods.findViewById(R.id.fl_scan_capture_cart).performClick();
        // The cart button opens the cart screen flagged as coming from the scanner.
        Intent cart = shadowOf(goods).getNextStartedActivity();
        assertEquals(ScanShopCartActivity.class.getName(), cart.getComponent().getClassName());
        assertTrue(cart.getBooleanExtra("isFromScan", false));
    }

    @Test
    public void theElevenItemCapHolds() {
        HeaderValues.SCAN_SHOP_ID = "10001";
        // Nine units already in the cart leave room for two more under the cap of eleven.
        scanCart("1013", 9);
        ScanGoodsActivity goods = Robolectric.buildActivity(ScanGoodsActivity.class).setup().get();
        waitUntil(() -> "9".equals(text(goods, R.id.tv_scan_capture_num)));

        Dialog d = scanned(goods, "6901000010011", null);
        d.findViewById(R.id.tv_goods_add).performClick();
        assertEquals("2", text(d, R.id.tv_goodsNum));
        d.findViewById(R.id.tv_goods_add).performClick();    // 9 + 2 is the most
        // A third unit would make 12, so the add is refused with the limit toast and the count
        // stays at 2.
        assertEquals(goods.getString(R.string.san_goods_limite), lastToast());
        assertEquals("2", text(d, R.id.tv_goodsNum));
        d.findViewById(R.id.tv_add_shop_cart).performClick();
        waitUntil(() -> "11".equals(text(goods, R.id.tv_scan_capture_num)));
        assertEquals(2, inScanCart("1001"));

        // With 11 in the cart, any further scan opens the error dialog instead of the product
        // dialog.
        Dialog full = scanned(goods, "6901000010134", d);
        assertTrue(full instanceof ScanErrorDialog);
        assertEquals("每次购物最多添加11件商品", text(full, R.id.tv_content));
        full.findViewById(R.id.btn_commit).performClick();
        assertFalse(full.isShowing());
        assertNotSame(full, scanned(goods, "6901000010134", full));   // the camera reads again
        // The refused scans leave the existing line of 1013 unchanged at 9.
        assertEquals(9, inScanCart("1013"));
    }

    @Test
    public void theProductLimitHolds() {
        HeaderValues.SCAN_SHOP_ID = "10001";
        ScanGoodsActivity goods = Robolectric.buildActivity(ScanGoodsActivity.class).setup().get();
        settle(300);
        Dialog d = scanned(goods, "6901000010172", null);    // 照烧鸡肉饭, at most 2 each
        // Clears earlier toasts so that the first add can be checked to raise none.
        ShadowToast.reset();
        d.findViewById(R.id.tv_goods_add).performClick();
        assertNull(lastToast());
        // A third unit would go over this product's limit of 2.
        d.findViewById(R.id.tv_goods_add).performClick();
        assertEquals(goods.getString(R.string.san_goods_notice), lastToast());
        assertEquals("2", text(d, R.id.tv_goodsNum));
        d.findViewById(R.id.tv_add_shop_cart).performClick();
        waitUntil(() -> inScanCart("1017") == 2);
    }

    @Test
    public void unknownProductsAndUnreadablePicturesAreRefused() {
        HeaderValues.SCAN_SHOP_ID = "10003";
        ScanGoodsActivity goods = Robolectric.buildActivity(ScanGoodsActivity.class).setup().get();
        settle(300);
        String refused = "此商品暂不支持扫码购买，请至收银台结算，或更换商品。";
        // An unknown code and a product the store does not sell get the same refusal text.
        Dialog unknown = scanned(goods, "6901000010998", null);
        assertEquals(refused, text(unknown, R.id.tv_content));
        unknown.findViewById(R.id.btn_commit).performClick();
        Dialog notHere = scanned(goods, "6901000010141", unknown);   // 苏打水 is not sold at 望京
        assertEquals(refused, text(notHere, R.id.tv_content));
        notHere.findViewById(R.id.btn_commit).performClick();

        // A blank frame holds no code, so it gives a toast and adds nothing.
        capture(goods).decodeFrame(blankFrame());
        assertEquals("识别失败，请重试或更换商品", lastToast());
        assertEquals(0, inScanCart("1014"));
    }

    /** The camera sees the barcode; returns the dialog that opens (a new one, not `before`). */
    private static Dialog scanned(ScanGoodsActivity goods, String upc, Dialog before) {
        capture(goods).decodeFrame(barcode(upc));
        // Waiting for a shown dialog other than before keeps the call from returning the previous
        // dialog, which stays the latest until a new one opens.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    static String text(Dialog d, int id) {
        // Throws ClassCastException if the view is not a TextView.
        return ((TextView) d.findViewById(id)).getText().toString();
    }
}
