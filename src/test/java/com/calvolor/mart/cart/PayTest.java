/*
 * Tests paying for an order placed from the cart. payScreen places 1001 × 2 (15.80 plus 5.00
 * freight, so 20.80) and opens the payment screen with its two channels. The WeChat tests register
 * a WeChat package with the Robolectric package manager so the SDK finds it. weChatAnswers then
 * delivers a PayResp to the app's WXPayEntryActivity the way WeChat's reply intent carries it. The
 * billing service's confirmation is played by setting paid and status on the store's order under
 * the store lock. The other tests cover the web-page channel, leaving before paying, and the
 * screen shown after a payment.
 */
package com.calvolor.mart.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.calvolor.mart.R;
import com.calvolor.mart.ui.activity.AllOrdersActivity;
import com.calvolor.mart.ui.activity.MainActivity;
import com.calvolor.mart.ui.activity.OrderDetailNoStatusActivity;
import com.calvolor.mart.ui.activity.PayActivity;
import com.calvolor.mart.ui.activity.PaySuccessActivity;
import com.calvolor.mart.ui.activity.WebViewActivity;
import com.calvolor.mart.widget.LoadingDialog;
import com.calvolor.mart.wxapi.WXPayEntryActivity;
import com.calvolor.shopserver.Store;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J30-J33: paying an order by WeChat Pay or JinFu, leaving unpaid, and the screen after paying. */
public class PayTest extends CartTestBase {

    /**
     * Used both as the SDK version in the installed package's meta-data and as the sdkVersion
     * extra of the reply, so the two agree.
     */
    private static final int WX_SDK = 0x27000D00;
    /** WeChat's signing certificate, which the served SDK checks on the installed app. */
    private static final String WECHAT_CERT = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b30090603550406130238363112301006"
            + "0355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e74205465"
            + "63686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775"
            + "616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e6365"
            + "6e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b30090603550406130238363112301006"
            + "0355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e74205465"
            + "63686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775"
            + "616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e6365"
            + "6e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2"
            + "072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8ba"
            + "d12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e93020301000130"
            + "0d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd"
            + "8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a0"
            + "53e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";

    /** An order placed from the cart, on its payment screen with the channels shown. */
    private static PayActivity payScreen() {
        // 2 × 7.90 + 5.00 freight gives the 20.80 that the pay button and the success extras show.
        Intent pay = placeOrder(openCheckout("1001", 2));
        PayActivity a = start(PayActivity.class, pay);
        // Waits until both channel rows are laid out; paysThroughTheJinFuPage taps the second one
        // by index.
        waitUntil(() -> ((RecyclerView) a.findViewById(R.id.rv_selected_pay)).getChildCount() == 2);
        return a;
    }

    private static Store.Order orderOf(PayActivity a) {
        return order(a.getIntent().getStringExtra("orderSn"));
    }

    /** WeChat on the device, in a version that pays. */
    private static void installWeChat() {
        // Builds the package record WeChat's SDK looks up: its name, a signature made from
        // WECHAT_CERT, and meta-data giving the SDK version and the pay entry class.
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.signatures = new android.content.pm.Signature[]{new android.content.pm.Signature(WECHAT_CERT)};
        wx.applicationInfo = new ApplicationInfo();
        wx.applicationInfo.packageName = wx.packageName;
        wx.applicationInfo.metaData = new Bundle();
        wx.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", WX_SDK);
        wx.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.PayEntry");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
    }

    /** WeChat hands its pay result back to the app's WXPayEntryActivity. */
    private static void weChatAnswers(int errCode) {
        // The response is written into the extras through PayResp.toBundle. The tests expect
        // errCode 0 to toast 支付成功 and −2 to toast 支付取消.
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
        // The entry activity has to finish right after it handles the reply.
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
        // The first start after tapping pay is the hand-off, which must go to the WeChat package.
        waitUntil(() -> (toWeChat[0] = nextStarted()) != null);
        assertEquals("com.tencent.mm", toWeChat[0].getComponent().getPackageName());
        synchronized (server.store()) {
            // Exactly one prepay id has been requested for the order by this point.
            assertEquals(1, o.prepayIds.size());
        }
        weChatAnswers(0);
        assertEquals("支付成功", lastToast());
        settle(300);
        synchronized (server.store()) { // the billing service reports the order paid
            // The fields are set under the store lock because the app's status checks read the
            // same order.
            o.paid = true;
            o.status = 2;
        }
        final Intent[] done = new Intent[1];
        // Once the order reads as paid, the app opens the success screen with the order number and
        // 20.80.
        waitUntil(() -> (done[0] = nextStarted()) != null);
        assertEquals(PaySuccessActivity.class.getName(), done[0].getComponent().getClassName());
        assertEquals(o.orderSn, done[0].getStringExtra("orderSn"));
        assertEquals("20.80", done[0].getStringExtra("orderPrice"));
    }

    @Test
    public void weChatSuccessThatTheServerNeverConfirmsEndsTheWait() {
        installWeChat();
        PayActivity pay = payScreen();
        click(pay.findViewById(R.id.bt_pay));
        waitUntil(() -> nextStarted() != null);
        weChatAnswers(0);
        assertEquals("支付成功", lastToast());
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog && loading.isShowing());
        // Without the paid flag the loading dialog still closes, the order stays unpaid, and no
        // further screen is started.
        waitUntil(() -> !loading.isShowing());   // the order stays unpaid through the status checks
        assertFalse(orderOf(pay).paid);
        assertNull(nextStarted());
    }

    @Test
    public void weChatPayNeedsWeChatAndReportsACancel() {
        PayActivity pay = payScreen();
        click(pay.findViewById(R.id.bt_pay));
        // With no WeChat package registered, the tap only toasts; after installWeChat the same tap
        // reaches WeChat.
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
        // Selects the second channel, which opens a web page instead of WeChat.
        click(channels.getChildAt(1));
        click(pay.findViewById(R.id.bt_pay));
        final Intent[] page = new Intent[1];
        waitUntil(() -> (page[0] = nextStarted()) != null);
        assertEquals(WebViewActivity.class.getName(), page[0].getComponent().getClassName());
        assertEquals("请输入密码", page[0].getStringExtra("title"));
        // The page URL ends with the pay path and the order number.
        assertTrue(page[0].getStringExtra("url").endsWith("pay/ohepay?orderSn=" + o.orderSn));
        WebViewActivity web = start(WebViewActivity.class, page[0]);
        // Passes a page message with code 1001, which the test expects to toast 支付失败 and leave the
        // page open. The code 0000 below leads to the success screen instead.
        web.webView.handleMessageFromPage("onPayResult",
                "{\"code\":\"1001\",\"orderSerialNo\":\"JF0001\",\"orderAmt\":\"20.80\"}", answer -> { });
        assertEquals("支付失败", lastToast());
        assertNull(nextStarted());   // a refused payment stays on the page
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
        // Back opens a confirm dialog. Confirming starts, in this order, the main screen, the
        // order list with type 2, and the detail of the same order.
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
        // Starts the success screen directly with a made-up order number. 查看订单 then starts the
        // main screen with WHERE 0, the order list with type 3 and the order's detail, and 去逛逛
        // starts the main screen with WHERE 1.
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
