/*
 * Opens the member-code dialog from the Mine page and checks its code against
 * MemberCodeUtil.encrypt, run in the test with the same salt and the member's code. The code
 * depends on the time, so the expected value is computed just before the tap and again when
 * checking, and either may match. The online test waits for the dialog, which also shows points
 * and balance. The offline test clears the active network first and expects a new dialog to be
 * showing at once, with the points field empty.
 */
package com.calvolor.mart.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvolor.mart.R;
import com.calvolor.mart.util.MemberCodeUtil;
import com.calvolor.mart.widget.MemberCodeDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The member code for the till, online with points and balance, offline from the saved salt alone. */
public class MemberCodeTest extends MineTestBase {

    /**
     * Set by each test before text or assertCodeOfThisMember is called.
     */
    private MemberCodeDialog dialog;

    private String text(int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The code of the server's salt (7391) over the member's code, now. */
    private String tillCode() {
        return MemberCodeUtil.encrypt(7391, member.userCode, main);
    }

    /** The dialog shows the code the till expects (it may have turned over since the tap). */
    private void assertCodeOfThisMember(String atTap) {
        String code = text(R.id.tv_orderCode);
        // The code must be 18 digits; the code itself is the message, so a failure shows it.
        assertTrue(code, code.matches("\\d{18}"));
        assertTrue(code, code.equals(atTap) || code.equals(tillCode()));
        // Both code images must hold bitmaps; the casts fail if either view holds another kind of
        // drawable.
        assertNotNull(((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.iv_bar_code)).getDrawable()).getBitmap());
        assertNotNull(((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap());
    }

    @Test
    public void showsTheCodeWithPointsAndBalance() {
        logInNewMember();
        openMine();
        String atTap = tillCode();
        click(mine.findViewById(R.id.ll_exclusive_code));
        // Online, the dialog appears only after the server answers, so the test waits for it.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MemberCodeDialog);
        dialog = (MemberCodeDialog) ShadowDialog.getLatestDialog();
        assertCodeOfThisMember(atTap);
        assertEquals("300", text(R.id.tv_integralNum));
        // The balance of 25.5 set in logInNewMember shows with two decimals.
        assertEquals("25.50", text(R.id.tv_balanceNum));
    }

    @Test
    public void offlineShowsTheLocalCodeAtOnce() {
        logInNewMember();
        openMine();
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        // The last dialog before the tap is kept, so the check below can tell a newly shown dialog
        // from an earlier one.
        Dialog earlier = ShadowDialog.getLatestDialog();
        String atTap = tillCode();
        click(mine.findViewById(R.id.ll_exclusive_code));
        Dialog d = ShadowDialog.getLatestDialog();
        // There is no wait here: offline, the dialog must already be showing when the click
        // returns.
        assertTrue(d != earlier && d instanceof MemberCodeDialog && d.isShowing());
        dialog = (MemberCodeDialog) d;
        assertCodeOfThisMember(atTap);
        // Offline, no points are fetched, so the field stays empty.
        assertEquals("", text(R.id.tv_integralNum));
    }
}
