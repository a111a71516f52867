package com.calvolor.mart.mine;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvolor.mart.AppTestBase;
import com.calvolor.mart.R;
import com.calvolor.mart.ui.activity.MainActivity;
import com.calvolor.mart.ui.fragment.UserFragment;
import com.calvolor.shopserver.Store;

import org.robolectric.Robolectric;

/** The Mine tab's shared steps: a member of its own on the server, the Mine page, its rows and dialogs. */
abstract class MineTestBase extends AppTestBase {
    protected Store.User member;
    protected MainActivity main;
    protected View mine;

    /** A fresh member (so the seeded demo account stays as it is), logged in through the login screen. */
    protected Store.User logInNewMember() {
        Store st = server.store();
        synchronized (st) {
            member = st.newUser("13977" + st.nextUserId + "0");
            member.password = "pw1234";
            member.nickName = "测试会员";
            member.growth = 120;
            member.score = 300;
            member.balance = 25.5;
            Store.Address a = new Store.Address();
            a.id = String.valueOf(st.nextAddressId++);
            a.name = "李四";
            a.mobile = "13911112222";
            a.signArea = "国贸大厦";
            a.address = "A座1001室";
            a.latitude = "39.9090";
            a.longitude = "116.4610";
            member.addresses.add(a);
        }
        logIn(member.phone, "pw1234");
        return member;
    }

    /** Starts the app and opens tab 4, "我的", waiting for user/main to fill the menu rows. */
    protected View openMine() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.rb_mine));
        waitUntil(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof UserFragment) {
                    mine = f.getView();
                }
            }
            return mine != null && ((ViewGroup) mine.findViewById(R.id.ll_content)).getChildCount() == 5;
        });
        return mine;
    }

    /** Taps the Mine menu row of the given name. */
    protected void tapRow(String name) {
        ViewGroup rows = (ViewGroup) mine.findViewById(R.id.ll_content);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tv_left)).getText().toString())) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }
}
