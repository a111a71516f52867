/*
 * Drives the scan-and-go screen's choice of store through a GPS fix near a store, a scanned store
 * code, and the nearby-store list with its name search, as well as the cases where locating or
 * decoding fails. Each test checks the shop id kept in HeaderValues.SCAN_SHOP_ID, the store name
 * and address shown on the scan screen, and whether the enter-store control is enabled. Screens
 * that return a result are built from the intent the scan screen started, and answer then hands
 * their outcome back to the scan screen.
 */
package com.calvolor.mart.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.calvolor.mart.R;
import com.calvolor.mart.ui.scavenging.ScanLocActivity;
import com.calvolor.mart.ui.scavenging.ScanShopCartActivity;
import com.calvolor.mart.ui.scavenging.ScavengingActivity;
import com.calvolor.mart.ui.scavenging.ScavengingLocActivity;
import com.calvolor.netlibrary.content.HeaderValues;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** Choosing the store for scan-and-go. */
public class ScanStoreTest extends ScanTestBase {

    @Test
    public void bindsTheNearestStoreToTheGpsFix() {
        ScavengingActivity scan = startScavenging();
        // No fix has been fed yet, so no store is bound and the enter-store control stays
        // disabled.
        assertFalse(scan.findViewById(R.id.ll_scan_into).isEnabled());
        // The condition passed with the fix is the shop id this fix must bind: 10002 is the
        // Zhongguancun store whose name and address are checked below.
        gpsFix(39.9830, 116.3160, () -> "10002".equals(HeaderValues.SCAN_SHOP_ID));   // in Zhongguancun
        assertEquals("星辰便利 中关村店", text(scan, R.id.tv_loc_name));
        assertEquals("北京市海淀区中关村大街27号", text(scan, R.id.tv_loc_address));
        // Binding a store is what enables the enter-store control.
        assertTrue(scan.findViewById(R.id.ll_scan_into).isEnabled());
        scan.findViewById(R.id.ll_shopCart).performClick();
        // The cart is opened with a plain start, not for a result.
        assertEquals(ScanShopCartActivity.class.getName(), shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
        settle(50);   // one click per frame
        scan.findViewById(R.id.rl_my).performClick();
        assertTrue(scan.isFinishing());
    }

    @Test
    public void withoutAFixItAsksForTheStoreCode() {
        ScavengingActivity scan = startScavenging();
        // With no fix at all, the screen reaches this placeholder only after a delay, so the test
        // waits for it instead of reading it at once.
        waitUntil(() -> "无 法 定 位 门 店".equals(text(scan, R.id.tv_loc_name)));
        assertEquals("点击左侧[扫码定位]精准定位门店", text(scan, R.id.tv_loc_address));
        assertFalse(scan.findViewById(R.id.ll_scan_into).isEnabled());
        // With no store bound, the shared shop id is left empty.
        assertEquals("", HeaderValues.SCAN_SHOP_ID);
    }

    @Test
    public void picksTheStoreByScanningItsCode() {
        // locatedAt begins bound to store 10001, which is the 国贸店 store checked in the
        // refused-picture test.
        ScavengingActivity scan = locatedAt(39.9090, 116.4600, "10001");
        scan.findViewById(R.id.rl_loc).performClick();
        // rl_loc starts the camera for a result; keeping the request lets answer route the
        // camera's outcome back to the scan screen.
        ShadowActivity.IntentForResult asked = shadowOf(scan).getNextStartedActivityForResult();
        ScanLocActivity camera = Robolectric.buildActivity(ScanLocActivity.class, asked.intent).setup().get();
        // A frame holding the QR code of store 10003.
        capture(camera).decodeFrame(qrCode("10003"));
        answer(scan, asked, camera);
        // The scanned store is not applied at once, so the test waits for the shop id before it
        // reads the name and address.
        waitUntil(() -> "10003".equals(HeaderValues.SCAN_SHOP_ID));
        assertEquals("星辰便利 望京店", text(scan, R.id.tv_loc_name));
        assertEquals("北京市朝阳区望京街10号", text(scan, R.id.tv_loc_address));
    }

    @Test
    public void aPictureWithoutACodeIsRefused() {
        ScavengingActivity scan = locatedAt(39.9090, 116.4600, "10001");
        scan.findViewById(R.id.rl_loc).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(scan).getNextStartedActivityForResult();
        ScanLocActivity camera = Robolectric.buildActivity(ScanLocActivity.class, asked.intent).setup().get();
        // A frame with no code in it.
        capture(camera).decodeFrame(blankFrame());
        answer(scan, asked, camera);
        assertEquals("解析二维码失败", lastToast());
        // After the refusal, the store bound before the scan is kept.
        assertEquals("10001", HeaderValues.SCAN_SHOP_ID);
        assertEquals("星辰便利 国贸店", text(scan, R.id.tv_loc_name));
    }

    @Test
    public void picksTheStoreFromTheListOrByName() {
        ScavengingActivity scan = locatedAt(39.9090, 116.4600, "10001");
        scan.findViewById(R.id.rl_loc_list).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(scan).getNextStartedActivityForResult();
        ScavengingLocActivity list = Robolectric.buildActivity(ScavengingLocActivity.class, asked.intent).setup().get();
        // The list screen locates on its own, so it needs a fix of its own; the condition waits
        // for the three expected store rows.
        gpsFix(39.9090, 116.4600, () -> rows(list, R.id.scan_loc_recyclerView, R.id.tv_loc_name).size() == 3);
        List<View> near = rows(list, R.id.scan_loc_recyclerView, R.id.tv_loc_name);
        // Rows come nearest first, so 国贸店 leads and 望京店 follows.
        assertEquals("星辰便利 国贸店", rowText(near.get(0), R.id.tv_loc_name));
        assertEquals("星辰便利 望京店", rowText(near.get(1), R.id.tv_loc_name));
        // metres from the server shown in km (AMap's map datum moves the fix a little)
        String km = rowText(near.get(1), R.id.tv_loc_length) + " " + rowText(near.get(2), R.id.tv_loc_length);
        // The pattern accepts any two decimals, such as 9.47km and 12.05km, so a small datum shift
        // cannot break it; the first row's distance is not checked.
        assertTrue(km, km.matches("9\\.\\d\\dkm 1\\d\\.\\d\\dkm"));

        EditText search = list.findViewById(R.id.et_search_input);
        search.setText("望京");
        // The name search is started by the keyboard's search action.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> rows(list, R.id.scan_loc_recyclerView, R.id.tv_loc_name).size() == 1);
        View row = rows(list, R.id.scan_loc_recyclerView, R.id.tv_loc_name).get(0);
        assertEquals("星辰便利 望京店", rowText(row, R.id.tv_loc_name));
        // Tapping a row chooses that store; answer then passes the list's result to the scan
        // screen.
        row.performClick();
        answer(scan, asked, list);
        // Unlike the scanned code, the choice from the list is read right after answer, with no
        // wait.
        assertEquals("10003", HeaderValues.SCAN_SHOP_ID);
        assertEquals("星辰便利 望京店", text(scan, R.id.tv_loc_name));
        assertEquals("北京市朝阳区望京街10号", text(scan, R.id.tv_loc_address));
        assertTrue(scan.findViewById(R.id.ll_scan_into).isEnabled());
    }

    @Test
    public void theListSaysWhenTheDeviceCannotBeLocated() {
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        // The list is built with no intent and no fix is fed, so locating fails.
        Activity list = Robolectric.buildActivity(ScavengingLocActivity.class).setup().get();
        waitUntil(() -> "定位失败".equals(lastToast()));
        // On failure the empty-state layout takes the place of the list, which is made invisible
        // rather than gone.
        assertEquals(View.VISIBLE, list.findViewById(R.id.scan_loc_noData_layout).getVisibility());
        assertEquals(View.INVISIBLE, list.findViewById(R.id.scan_loc_recyclerView).getVisibility());
    }
}
