/*
 * Drives the delivery-address screens through the UI of a logged-in member, then checks both what
 * the list shows and what lands in the member's record in the server's store. openList logs in a
 * fresh member whose record already holds one address, opens the Mine page's address row and waits
 * for that single row. rows and row read the list's RecyclerView back and skip children without a
 * name view. Tests that save from the editor wait for it to finish and then call backToList, which
 * replays the editor's result into the list so the list reloads. The empty-field test builds the
 * editor directly, without the list.
 */
package com.calvolor.mart.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.calvolor.mart.R;
import com.calvolor.mart.home.MapPickTest;
import com.calvolor.mart.ui.activity.AddAddressActivity;
import com.calvolor.mart.ui.activity.AddressManagerActivity;
import com.calvolor.mart.widget.custom.InputView;
import com.calvolor.shopserver.Store;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The delivery addresses of the Mine tab: list, add (with the map's point), edit, swipe and delete, and the empty-field check. */
public class AddressTest extends MineTestBase {

    /**
     * The list activity opened by openList; rows, row and backToList all read it, so openList must
     * run first in any test that uses them.
     */
    private AddressManagerActivity list;

    private void openList() {
        logInNewMember();
        openMine();
        tapRow("收货地址");
        list = follow(main, AddressManagerActivity.class);
        // One row is expected because logInNewMember seeds exactly one address; waiting for it
        // means the list's load has landed before a test reads or taps rows.
        waitUntil(() -> rows().size() == 1);
    }

    /** The rows the list shows: "name       mobile | signArea+address". */
    private java.util.List<String> rows() {
        java.util.List<String> out = new java.util.ArrayList<>();
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.lrl_list);
        // Only the RecyclerView's laid-out children are visited, so this reflects what is on
        // screen; children lacking the name-and-phone view are skipped and never become rows.
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            TextView name = (TextView) row.findViewById(R.id.tv_name_phone);
            if (name != null) {
                // The two texts are joined with " | ", so a row reads as name and phone, then
                // signArea directly followed by address, as the first test's assertion shows.
                out.add(name.getText() + " | " + ((TextView) row.findViewById(R.id.tv_address)).getText());
            }
        }
        return out;
    }

    private View row(int i) {
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.lrl_list);
        for (int k = 0; k < rv.getChildCount(); k++) {
            // i counts down only over address rows: the post-decrement tests the current value
            // before lowering it, so row(0) returns the first child with the name view and row(1)
            // the second, while other children leave the index alone.
            if (rv.getChildAt(k).findViewById(R.id.tv_name_phone) != null && i-- == 0) {
                return rv.getChildAt(k);
            }
        }
        // Reached when fewer address rows are on screen than the index asks for, so the test fails
        // here instead of getting null.
        throw new AssertionError("no row");
    }

    /**
     * Sets the text of the InputView's inner EditText directly, without key events.
     */
    private static void type(AddAddressActivity a, int id, String text) {
        ((InputView) a.findViewById(id)).getEditText().setText(text);
    }

    /** Taps the address field, and in the map a place around the fix (as MapPickTest does). */
    private static void pickOnMap(AddAddressActivity a) {
        // Index 0 is the place the first test then expects in the address field, in signArea and
        // in the coordinates.
        MapPickTest.pick(a, MapPickTest.openMap(a), 0);
    }

    /** The editor closed with result 150: the list is told so, as Android would. */
    private void backToList(AddAddressActivity a) {
        // Robolectric does not hand a finished activity's result to its caller, so this checks
        // that the editor finished with the manager's result code and then delivers that code to
        // the list by hand; without it the list would not reload.
        assertTrue(a.isFinishing());
        assertEquals(AddAddressActivity.RESULTCODE_ADDRESSMANAGER, shadowOf(a).getResultCode());
        // The editor's own start intent is passed as the request so the shadow can match it to the
        // list's pending request; no data comes back, and the waits that follow show the list
        // reloads on the code alone.
        shadowOf(list).receiveResult(a.getIntent(), AddAddressActivity.RESULTCODE_ADDRESSMANAGER, null);
    }

    @Test
    public void addsAnAddressWithThePointPickedOnTheMap() {
        openList();
        // The seeded address shows signArea and address run together, with no separator.
        assertEquals("李四       13911112222 | 国贸大厦A座1001室", rows().get(0));
        click(list.findViewById(R.id.ll_add_address));
        AddAddressActivity add = follow(list, AddAddressActivity.class);
        type(add, R.id.it_contact_name, "王五");
        type(add, R.id.it_contact_tel, "13933334444");
        pickOnMap(add);
        assertEquals("中关村大厦", ((InputView) add.findViewById(R.id.it_address)).getText());
        type(add, R.id.it_contact_detail_address, "8层");
        click(add.findViewById(R.id.rb_woman));
        click(add.findViewById(R.id.bt_save));
        // The save is checked in the store first: the new address is appended after the seeded
        // one, at index 1.
        waitUntil(() -> member.addresses.size() == 2);
        Store.Address a = member.addresses.get(1);
        // sex reads 1 after rb_woman is chosen, and signArea, latitude and longitude all come from
        // the map pick, not from typed fields.
        assertEquals("王五|13933334444|1|中关村大厦|8层|39.9849|116.3226",
                a.name + "|" + a.mobile + "|" + a.sex + "|" + a.signArea + "|" + a.address + "|" + a.latitude + "|" + a.longitude);
        // The editor closes only after the save's answer, so the test waits for that before
        // replaying the result.
        waitUntil(add::isFinishing);
        backToList(add);
        waitUntil(() -> rows().size() == 2);
        // The new row joins the picked place and the typed detail, in that order.
        assertEquals("王五       13933334444 | 中关村大厦8层", rows().get(1));
    }

    @Test
    public void editsAnAddressThenDeletesOneFromTheList() {
        openList();
        // The seeded row's edit icon opens the same editor in edit mode, prefilled from that
        // address.
        click(row(0).findViewById(R.id.iv_address_edit));
        AddAddressActivity edit = follow(list, AddAddressActivity.class);
        assertEquals("编辑地址", ((TextView) edit.findViewById(R.id.navigation_bar_tv_title)).getText().toString());
        assertEquals("李四", ((InputView) edit.findViewById(R.id.it_contact_name)).getText());
        type(edit, R.id.it_contact_name, "李四四");
        click(edit.findViewById(R.id.bt_save));
        // Only the name was changed; the next line checks that signArea and latitude came through
        // the edit unchanged.
        waitUntil(() -> "李四四".equals(member.addresses.get(0).name));
        assertEquals("国贸大厦|39.9090", member.addresses.get(0).signArea + "|" + member.addresses.get(0).latitude);
        waitUntil(edit::isFinishing);
        backToList(edit);
        waitUntil(() -> rows().get(0).startsWith("李四四 "));

        View swipe = row(0).findViewById(R.id.smv_layout);
        // A synthetic swipe: every event shares one down time and comes 20 ms after the previous
        // one, with x going from 300 to 100 at y 20, so the row is dragged 200 px left before
        // release.
        long t = SystemClock.uptimeMillis();
        float[] xs = {300, 260, 180, 100, 100};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < xs.length; i++) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, actions[i], xs[i], 20, 0));
        }
        // The swipe counts as open only when the content has scrolled by exactly the delete
        // button's width, so the menu has snapped fully open rather than resting mid-drag; the > 0
        // guard rules out both values being zero before layout.
        waitUntil(() -> swipe.getScrollX() > 0 && swipe.getScrollX() == row(0).findViewById(R.id.btnDelete).getWidth());
        click(row(0).findViewById(R.id.btnDelete));
        // Deleting goes through a confirmation dialog with this text.
        confirm("您是否确定要删除该地址?");
        // With the only address gone, both the store and the list's empty view must show it.
        waitUntil(() -> member.addresses.isEmpty() && list.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertTrue(screenText(list).contains("暂无收货地址"));
    }

    @Test
    public void refusesAnAddressWithAnEmptyField() {
        logInNewMember();
        // The editor is built straight from an intent carrying the add type, without the list,
        // because only the editor's own check is under test.
        Intent intent = new Intent().putExtra(AddAddressActivity.TYPE, AddAddressActivity.ADD_ADDRESS);
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class, intent).setup().get();
        // The phone field is left blank on purpose; name, map pick and detail are all filled, so
        // the phone is the only empty field.
        type(add, R.id.it_contact_name, "王五");
        pickOnMap(add);
        type(add, R.id.it_contact_detail_address, "8层");
        click(add.findViewById(R.id.bt_save));
        assertEquals("你填写的信息不能为空", lastToast());
        // Runs queued work for 300 ms, so any request the tap had sent would have reached the
        // store before the count is checked.
        settle(300);
        assertEquals(1, member.addresses.size());
        assertFalse(add.isFinishing());
        click(add.findViewById(R.id.navigation_bar_iv_back));   // the half-filled form isn't dropped unasked
        assertFalse(add.isFinishing());
        // Only after this dialog is confirmed does the editor close.
        confirm("当前地址信 息已变更，是否继续返回?");
        assertTrue(add.isFinishing());
    }
}
