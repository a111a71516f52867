package com.calvolor.mart.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.calvolor.mart.R;
import com.calvolor.mart.ui.activity.AllOrdersActivity;
import com.calvolor.mart.ui.activity.LoginActivity;
import com.calvolor.mart.ui.activity.WebViewActivity;

import org.junit.Test;

/** J55 the Mine page, J60 the wallet row, J61 the customer-service row. */
public class MinePageTest extends MineTestBase {

    private String text(int id) {
        return ((TextView) mine.findViewById(id)).getText().toString();
    }

    @Test
    public void showsLoginPromptWhenLoggedOutAndTheMemberWhenLoggedIn() {
        openMine();
        assertEquals("请登录", text(R.id.tv_vip_phone_num));
        assertEquals("待付款", text(R.id.tv_vip_paying));
        assertEquals("全部订单", text(R.id.tv_back_goods));
        assertTrue(screenText(main).contains("我的钱包\n收货地址\n优惠券\n联系客服\n意见反馈"));
        tapRow("收货地址");
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        logInNewMember();
        click(main.findViewById(R.id.rb_home));
        click(main.findViewById(R.id.rb_mine));
        waitUntil(() -> "测试会员".equals(text(R.id.tv_vip_phone_num)));
        click(mine.findViewById(R.id.ll_vip_paying));
        Intent orders = shadowOf(main).getNextStartedActivity();
        assertEquals(AllOrdersActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(2, orders.getIntExtra("type", 0));
    }

    @Test
    public void walletRowOpensTheWalletPageWithoutTitle() {
        logInNewMember();
        openMine();
        tapRow("我的钱包");
        WebViewActivity wallet = follow(main, WebViewActivity.class);
        assertEquals(server.baseUrl() + "page/wallet", shadowOf((android.webkit.WebView) wallet.findViewById(R.id.bwv_webview)).getLastLoadedUrl());
        assertEquals(false, wallet.getIntent().getBooleanExtra("isNeedTitle", true));
    }

    @Test
    public void serviceRowDialsTheServiceNumberAfterConfirming() {
        openMine();
        tapRow("联系客服");
        confirm("您是否拨打 400-800-0001?");
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-0001", dial.getDataString());
    }
}
