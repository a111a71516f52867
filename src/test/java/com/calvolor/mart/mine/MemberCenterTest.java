/*
 * Opens the member centre, the growth log and the points log for a fresh member with growth 120
 * and score 300, and checks the values each screen shows. Before the Mine page opens, one
 * 300-point entry is added to the member's score log in the store, so the points log has an entry
 * to list.
 */
package com.calvolor.mart.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.calvolor.mart.R;
import com.calvolor.mart.ui.activity.GrowthValueActivity;
import com.calvolor.mart.ui.activity.MemberCenterActivity;
import com.calvolor.mart.ui.activity.MemberShipPointActivity;
import com.calvolor.shopserver.Store;

import org.junit.Test;

/** The member centre with the next level, the growth log and the points log. */
public class MemberCenterTest extends MineTestBase {

    @Test
    public void showsTheNextLevelAndTheGrowthAndPointsLogs() {
        logInNewMember();
        synchronized (server.store()) {
            // The entry is added under the store's lock and before any screen loads, so the points
            // log shows it when it first loads.
            Store.addChange(member.scoreLog, "购物奖励", 300);
        }
        openMine();
        click(mine.findViewById(R.id.ll_member_center));
        MemberCenterActivity centre = follow(main, MemberCenterActivity.class);
        waitUntil(() -> "成长值晋升白银会员".equals(((TextView) centre.findViewById(R.id.tv_right)).getText().toString()));
        assertEquals("380", ((TextView) centre.findViewById(R.id.tv_value)).getText().toString());   // 500 less 120

        click(centre.findViewById(R.id.rl_enterGrowth));
        GrowthValueActivity growth = follow(centre, GrowthValueActivity.class);
        assertEquals("120", ((TextView) growth.findViewById(R.id.growth_value)).getText().toString());
        waitUntil(() -> screenText(growth).contains("注册会员"));
        // The growth log lists the registration entry with +10.
        assertTrue(screenText(growth).contains("+10"));

        // The points screen is started from the centre's title bar, the same activity that started
        // the growth screen.
        click(centre.findViewById(R.id.title_bar_tv_points));
        MemberShipPointActivity points = follow(centre, MemberShipPointActivity.class);
        // The points screen shows its total in a view with the id growth_value, and here it reads
        // the member's score of 300.
        assertEquals("300", ((TextView) points.findViewById(R.id.growth_value)).getText().toString());
        waitUntil(() -> screenText(points).contains("购物奖励"));
        assertTrue(screenText(points).contains("+300"));
    }
}
