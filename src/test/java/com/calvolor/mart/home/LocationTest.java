/*
 * Tests changing the location or store from the home title bar, after HomePageTest.openHome has
 * located store S001. Choosing a saved address, the current fix or a place found by name is
 * checked by waiting for HeaderValues.SHOP_ID, Values.SHOP_NAME and the title text to change; S002
 * is the store for the added office address and for the searched place. Choosing a city from the
 * popup only changes Values.CITY and the city label. The first test adds an address to the demo
 * user on the server and removes it in finally, then uses HomePageTest.locate to go back to S001.
 */
package com.calvolor.mart.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvolor.mart.AppTestBase;
import com.calvolor.mart.R;
import com.calvolor.mart.bean.AddressBean;
import com.calvolor.mart.content.Values;
import com.calvolor.mart.ui.activity.AddAddressActivity;
import com.calvolor.mart.ui.activity.LocationActivity;
import com.calvolor.mart.ui.activity.LocationSearchActivity;
import com.calvolor.mart.ui.activity.MainActivity;
import com.calvolor.netlibrary.content.HeaderValues;
import com.calvolor.shopserver.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Changing the location or the store from the home title bar: a saved address, a city, the current fix, or a
 * place found by name (AMap's place search, answered by the AMap web service stand-in). The fix carries no city,
 * address or POI name here (the location SDK asks no service for them).
 */
public class LocationTest extends AppTestBase {

    /**
     * Tapping the title only queues an intent, so it is taken from MainActivity's shadow and used
     * to build the location screen.
     */
    private static LocationActivity openFromTitle(MainActivity main) {
        main.findViewById(R.id.tv_title_text_middle).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LocationActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LocationActivity.class, intent).setup().get();
    }

    @Test
    public void aSavedAddressACityAndTheCurrentFixChangeTheStore() throws Exception {
        MainActivity main = HomePageTest.openHome();
        // Logs in as the demo user, whose addresses the location screen lists.
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        Store.User user = null;
        Store.Address office = new Store.Address();
        office.id = "9901";
        office.name = "李四";
        office.mobile = DEMO_PHONE;
        office.signArea = "中关村大厦";
        office.address = "8层";
        office.latitude = "39.9830";
        office.longitude = "116.3160";
        synchronized (server.store()) {
            // Finds the demo user by phone; if none matches, user stays null and the add throws.
            for (Store.User u : server.store().users.values()) if (DEMO_PHONE.equals(u.phone)) user = u;
            user.addresses.add(office);
        }
        try {
            final LocationActivity location = openFromTitle(main);
            final RecyclerView saved = location.findViewById(R.id.lv_location_receiver_list);
            waitUntil(() -> saved.getAdapter() != null);
            settle(200);
            // The row count includes the office address, which was appended last.
            assertEquals(user.addresses.size(), saved.getAdapter().getItemCount());
            assertTrue(screenText(location).contains("中关村大厦"));

            location.findViewById(R.id.tv_location_city).performClick();
            PopupWindow cities = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(cities.isShowing());
            ListView list = cities.getContentView().findViewById(R.id.lv_city_list);
            // Position 1 of the city popup is the city shown below; choosing it sets the label and
            // Values.CITY and closes the popup.
            list.performItemClick(null, 1, 1);
            assertEquals("上海", ((TextView) location.findViewById(R.id.tv_location_city)).getText().toString());
            assertEquals("上海", Values.CITY);
            assertTrue(!cities.isShowing());

            // The office row is at the last adapter position because the address was added at the
            // end of the list.
            View officeRow = saved.findViewHolderForAdapterPosition(user.addresses.size() - 1).itemView;
            officeRow.findViewById(R.id.iv_address_edit).performClick();
            Intent edit = shadowOf(location).getNextStartedActivity();
            assertEquals(AddAddressActivity.class.getName(), edit.getComponent().getClassName());
            // The edit icon starts the form with type 1 and the row's address as a parcelable; the
            // add button below starts it with type 0.
            assertEquals(1, edit.getIntExtra("type", -1));
            assertEquals("中关村大厦", ((AddressBean) edit.getParcelableExtra("address_info")).getSignArea());
            settle(50);
            location.findViewById(R.id.tv_add_address).performClick();
            assertEquals(0, shadowOf(location).getNextStartedActivity().getIntExtra("type", -1));

            // Tapping the row's content picks the address: the screen finishes and the shop
            // switches to the store for the address's coordinates.
            saved.findViewHolderForAdapterPosition(user.addresses.size() - 1).itemView.findViewById(R.id.swipe_content).performClick();
            assertTrue(location.isFinishing());
            waitUntil(() -> "S002".equals(HeaderValues.SHOP_ID));
            assertEquals("星辰便利 中关村店", Values.SHOP_NAME);
            assertEquals("中关村大厦", ((TextView) main.findViewById(R.id.tv_title_text_middle)).getText().toString());
            // Values.ADDRESSBEAN holds the picked saved address until a fix is used instead.
            assertEquals("9901", Values.ADDRESSBEAN.getId());
        } finally {
            // Removed in finally so later tests see only the seeded addresses, even if an
            // assertion above failed.
            synchronized (server.store()) {
                user.addresses.remove(office);
            }
        }

        // Opened again without the office address, to go back to the device's own position.
        final LocationActivity again = openFromTitle(main);
        final View current = again.findViewById(R.id.ll_current_address);
        current.performClick();
        // back to the store beside the device; a fix the SDK gave up on is asked for again
        HomePageTest.locate(39.9090, 116.4600, () -> "S001".equals(HeaderValues.SHOP_ID), () -> current);
        assertTrue(again.isFinishing());
        // Locating by the current fix clears the saved address picked earlier.
        assertNull(Values.ADDRESSBEAN);
    }

    @Test
    public void aFailedFixOfTheCurrentAddressEndsTheLoading() throws Exception {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);   // no GPS, and no cell or wifi here
        // Built with no intent, since the screen is opened directly rather than from the title
        // bar.
        LocationActivity location = Robolectric.buildActivity(LocationActivity.class).setup().get();
        location.findViewById(R.id.ll_current_address).performClick();
        // The loading dialog is the latest dialog shown after the tap; the failed fix must close
        // it while the screen stays open.
        final Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        waitUntil(() -> !loading.isShowing());
        assertTrue(!location.isFinishing());
    }

    @Test
    public void aPlaceFoundByItsNameChangesTheStore() throws Exception {
        MainActivity main = HomePageTest.openHome();
        LocationActivity location = openFromTitle(main);
        location.findViewById(R.id.tv_location_search).performClick();
        Intent intent = shadowOf(location).getNextStartedActivity();
        assertEquals(LocationSearchActivity.class.getName(), intent.getComponent().getClassName());
        LocationSearchActivity search = Robolectric.buildActivity(LocationSearchActivity.class, intent).setup().get();
        TextView keyword = search.findViewById(R.id.tv_tool_location_search);
        View clear = search.findViewById(R.id.iv_x);
        final ListView found = search.findViewById(R.id.lv_location_search_list);
        // Setting the keyword runs the search as the user types; this keyword gives two places.
        keyword.setText("国贸");
        waitUntil(() -> found.getAdapter() != null && found.getAdapter().getCount() == 2);
        // The clear icon empties the keyword, hides itself and empties the list.
        clear.performClick();
        assertEquals("", keyword.getText().toString());
        assertEquals(View.GONE, clear.getVisibility());
        assertEquals(0, found.getAdapter().getCount());

        keyword.setText("中关村");
        waitUntil(() -> found.getAdapter().getCount() == 1);
        settle(100);
        assertTrue(screenText(search).contains("中关村大厦\n北京市海淀区中关村大街27号"));
        // The first child view is passed as the row at position 0, as a real tap would pass it.
        found.performItemClick(found.getChildAt(0), 0, 0);
        assertTrue(search.isFinishing());
        waitUntil(() -> "S002".equals(HeaderValues.SHOP_ID));
        assertEquals("星辰便利 中关村店", Values.SHOP_NAME);
        assertEquals("中关村大厦", ((TextView) main.findViewById(R.id.tv_title_text_middle)).getText().toString());
    }
}
