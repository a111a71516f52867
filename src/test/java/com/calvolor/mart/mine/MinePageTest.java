/*
 * Checks the Mine page for a logged-out visitor and for a member, then the wallet row and the
 * customer-service row. order puts orders straight into the server's store. badge reads the number
 * over a tile's icon by reflection from BadgeViewUtil's static set of badges. The first test waits
 * for outstanding calls between steps, so an earlier page answer cannot land after a later one and
 * overwrite the counts it checks.
 */
package com.calvolor.mart.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.calvolor.mart.R;
import com.calvolor.mart.ui.activity.AllOrdersActivity;
import com.calvolor.mart.ui.activity.LoginActivity;
import com.calvolor.mart.ui.activity.WebViewActivity;
import com.calvolor.mart.util.BadgeViewUtil;
import com.calvolor.shopserver.Store;

import java.lang.reflect.Field;
import java.util.Set;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

import org.junit.Test;

/** The Mine page (tiles with counts, pull to refresh), the wallet row, the customer-service row. */
public class MinePageTest extends MineTestBase {

    private String text(int id) {
        return ((TextView) mine.findViewById(id)).getText().toString();
    }

    /** An order of the member in the given state (1 unpaid, 3 accepted), as the order jobs leave one. */
    private void order(int status) {
        Store st = server.store();
        synchronized (st) {
            Store.Order o = new Store.Order();
            // The id comes from the store's counter, advanced under the lock, so each call gets a
            // new id and a matching order number.
            o.orderId = st.nextOrderId++;
            o.orderSn = "M" + o.orderId;
            o.userId = member.userId;
            o.status = status;
            o.shopSn = "S001";
            o.createTime = Store.now();
            st.orders.put(o.orderId, o);
        }
    }

    /** The number the badge stand-in shows over a tile's icon. */
    private int badge(int iconId) throws Exception {
        View icon = mine.findViewById(iconId);
        // badges is a private static field, so it is read by reflection; get(null) works only
        // because the field is static.
        Field badges = BadgeViewUtil.class.getDeclaredField("badges");
        badges.setAccessible(true);
        for (Object b : (Set<?>) badges.get(null)) {
            // The badge is matched to the tile by identity of its target view.
            if (((Badge) b).getTargetView() == icon) {
                // The number shown is read from QBadgeView's private field.
                Field n = QBadgeView.class.getDeclaredField("mBadgeNumber");
                n.setAccessible(true);
                return n.getInt(b);
            }
        }
        // -1 means no badge targets that icon, which is distinct from a badge showing 0.
        return -1;
    }

    @Test
    public void showsLoginPromptWhenLoggedOutAndTheMemberWhenLoggedIn() throws Exception {
        openMine();
        assertEquals("请登录", text(R.id.tv_vip_phone_num));
        assertEquals("待付款", text(R.id.tv_vip_paying));
        assertEquals("全部订单", text(R.id.tv_back_goods));
        assertTrue(screenText(main).contains("我的钱包\n收货地址\n优惠券\n联系客服\n意见反馈"));
        tapRow("收货地址");
        // A row that needs a member starts the login screen instead.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        awaitCalls();   // the logged-out page has landed: no late answer overwrites the member's

        logInNewMember();
        awaitCalls();   // the page answers the login asked for have landed before the orders are made
        order(1);
        order(3);
        // Switching to the home tab and back to Mine makes the page load again, now with the
        // member logged in.
        click(main.findViewById(R.id.rb_home));
        click(main.findViewById(R.id.rb_mine));
        // The three counts read 1, 1 and 0: the unpaid order counts under iv_vip_paying, the
        // accepted one under iv_may_to_pay, and none under iv_receiving_goods.
        waitUntil(() -> "测试会员".equals(text(R.id.tv_vip_phone_num))
                && "1 1 0".equals(badge(R.id.iv_vip_paying) + " " + badge(R.id.iv_may_to_pay) + " " + badge(R.id.iv_receiving_goods)));
        awaitCalls();   // the tab's page answers have all landed: none comes after the pull's

        // A second unpaid order is added, which only a refresh can show.
        order(1);
        View pull = mine.findViewById(R.id.pullScrollView);
        long t = SystemClock.uptimeMillis();
        // A pull gesture: x stays at 100 while y goes from 100 to 400 in 20 ms steps, dragging the
        // scroll view 300 px down before release.
        float[] ys = {100, 200, 300, 400, 400};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, actions[i], 100, ys[i], 0));
        }
        // The unpaid count rising to 2 shows that the pull fetched the counts again.
        waitUntil(() -> badge(R.id.iv_vip_paying) == 2);
        click(mine.findViewById(R.id.ll_vip_paying));
        Intent orders = shadowOf(main).getNextStartedActivity();
        assertEquals(AllOrdersActivity.class.getName(), orders.getComponent().getClassName());
        // The unpaid tile opens the order list with type 2.
        assertEquals(2, orders.getIntExtra("type", 0));
    }

    @Test
    public void walletRowOpensTheWalletPageWithoutTitle() {
        logInNewMember();
        openMine();
        tapRow("我的钱包");
        WebViewActivity wallet = follow(main, WebViewActivity.class);
        // The wallet page's URL is the server's base URL followed by page/wallet.
        assertEquals(server.baseUrl() + "page/wallet", shadowOf((android.webkit.WebView) wallet.findViewById(R.id.bwv_webview)).getLastLoadedUrl());
        // The default of true means the test fails when the extra is missing, not only when it is
        // true.
        assertEquals(false, wallet.getIntent().getBooleanExtra("isNeedTitle", true));
    }

    @Test
    public void serviceRowDialsTheServiceNumberAfterConfirming() {
        openMine();
        tapRow("联系客服");
        // The dial intent is started only after this confirmation dialog is accepted.
        confirm("您是否拨打 400-800-0001?");
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-0001", dial.getDataString());
    }
}
