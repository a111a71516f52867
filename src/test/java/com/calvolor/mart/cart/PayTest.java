package com.calvolor.mart.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calvolor.mart.R;
import com.calvolor.mart.ui.activity.AllOrdersActivity;
import com.calvolor.mart.ui.activity.MainActivity;
import com.calvolor.mart.ui.activity.OrderDetailNoStatusActivity;
import com.calvolor.mart.ui.activity.PayActivity;
import com.calvolor.mart.ui.activity.PaySuccessActivity;
import com.calvolor.mart.ui.activity.WebViewActivity;
import com.calvolor.mart.wxapi.WXPayEntryActivity;
import com.calvolor.shopserver.Store;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J30-J33: paying an order by WeChat Pay or JinFu, leaving unpaid, and the screen after paying. */
public class PayTest extends CartTestBase {

    private static final int WX_SDK = 0x27000D00;

    /** An order placed from the cart (J29), on its payment screen with the channels shown. */
    private static PayActivity payScreen() {
        Intent pay = placeOrder(openCheckout("1001", 2));
        PayActivity a = start(PayActivity.class, pay);
        waitUntil(() -> ((RecyclerView) a.findViewById(R.id.rv_selected_pay)).getChildCount() == 2);
        return a;
    }

    private static Store.Order orderOf(PayActivity a) {
        return order(a.getIntent().getStringExtra("orderSn"));
    }

    /** WeChat on the device, in a version that pays. */
    private static void installWeChat() {
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.applicationInfo = new ApplicationInfo();
        wx.applicationInfo.packageName = wx.packageName;
        wx.applicationInfo.metaData = new Bundle();
        wx.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", WX_SDK);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
    }

    /** WeChat hands its pay result back to the app's WXPayEntryActivity. */
    private static void weChatAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle b = new Bundle();
        resp.toBundle(b);
        String content = "weixin://sendresp";
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(b)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", WX_SDK)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, WX_SDK, "com.tencent.mm"));
        assertTrue(start(WXPayEntryActivity.class, i).isFinishing());
    }

    @Test
    public void paysByWeChatAndShowsTheSuccess() {
        installWeChat();
        PayActivity pay = payScreen();
        Store.Order o = orderOf(pay);
        assertEquals(o.orderSn, ((TextView) pay.findViewById(R.id.tv_order_num)).getText().toString());
        assertEquals("确认支付20.80", ((TextView) pay.findViewById(R.id.bt_pay)).getText().toString());
        click(pay.findViewById(R.id.bt_pay));
        final Intent[] toWeChat = new Intent[1];
        waitUntil(() -> (toWeChat[0] = nextStarted()) != null);
        assertEquals("com.tencent.mm", toWeChat[0].getComponent().getPackageName());
        synchronized (server.store()) {
            assertEquals(1, o.prepayIds.size());
        }
        weChatAnswers(0);
        assertEquals("支付成功", lastToast());
        settle(300);
        synchronized (server.store()) { // the billing service reports the order paid
            o.paid = true;
            o.status = 2;
        }
        final Intent[] done = new Intent[1];
        waitUntil(() -> (done[0] = nextStarted()) != null);
        assertEquals(PaySuccessActivity.class.getName(), done[0].getComponent().getClassName());
        assertEquals(o.orderSn, done[0].getStringExtra("orderSn"));
        assertEquals("20.80", done[0].getStringExtra("orderPrice"));
    }

    @Test
    public void weChatPayNeedsWeChatAndReportsACancel() {
        PayActivity pay = payScreen();
        click(pay.findViewById(R.id.bt_pay));
        waitUntil(() -> "未安装微信或微信版本过低".equals(lastToast()));
        installWeChat();
        click(pay.findViewById(R.id.bt_pay));
        waitUntil(() -> nextStarted() != null);
        weChatAnswers(-2);
        assertEquals("支付取消", lastToast());
        assertTrue(!orderOf(pay).paid);
    }

    @Test
    public void paysThroughTheJinFuPage() {
        PayActivity pay = payScreen();
        Store.Order o = orderOf(pay);
        RecyclerView channels = pay.findViewById(R.id.rv_selected_pay);
        click(channels.getChildAt(1));
        click(pay.findViewById(R.id.bt_pay));
        final Intent[] page = new Intent[1];
        waitUntil(() -> (page[0] = nextStarted()) != null);
        assertEquals(WebViewActivity.class.getName(), page[0].getComponent().getClassName());
        assertEquals("请输入密码", page[0].getStringExtra("title"));
        assertTrue(page[0].getStringExtra("url").endsWith("pay/ohepay?orderSn=" + o.orderSn));
        WebViewActivity web = start(WebViewActivity.class, page[0]);
        web.webView.handleMessageFromPage("onPayResult",
                "{\"code\":\"0000\",\"orderSerialNo\":\"JF0001\",\"orderAmt\":\"20.80\"}", answer -> { });
        assertEquals("支付成功", lastToast());
        Intent done = nextStarted(PaySuccessActivity.class);
        assertEquals(pay.getIntent().getStringExtra("orderSn"), done.getStringExtra("orderSn"));
        assertEquals("20.80", done.getStringExtra("orderPrice"));
    }

    @Test
    public void leavingUnpaidLeadsToTheUnpaidOrder() {
        PayActivity pay = payScreen();
        click(pay.findViewById(R.id.navigation_bar_iv_back));
        confirm("是否继续退出");
        nextStarted(MainActivity.class);
        assertEquals(2, nextStarted(AllOrdersActivity.class).getIntExtra("type", 0));
        Intent detail = nextStarted(OrderDetailNoStatusActivity.class);
        assertEquals(pay.getIntent().getStringExtra("orderSn"), detail.getStringExtra("orderSn"));
        assertTrue(!orderOf(pay).paid);
    }

    @Test
    public void afterPayingLooksAtTheOrderOrShopsOn() {
        Intent success = new Intent().putExtra("orderSn", "O1").putExtra("orderPrice", "20.80");
        PaySuccessActivity done = start(PaySuccessActivity.class, success);
        assertTrue(screenText(done).contains("¥20.80"));
        click(done.findViewById(R.id.bt_look_order));
        assertEquals(0, nextStarted(MainActivity.class).getIntExtra("WHERE", -1));
        assertEquals(3, nextStarted(AllOrdersActivity.class).getIntExtra("type", 0));
        assertEquals("O1", nextStarted(OrderDetailNoStatusActivity.class).getStringExtra("orderSn"));
        click(done.findViewById(R.id.bt_go_shop));
        assertEquals(1, nextStarted(MainActivity.class).getIntExtra("WHERE", -1));
    }
}
