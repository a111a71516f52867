/*
 * Edits a fresh member's profile from the screen opened by tapping the Mine page's name, uploads
 * an avatar, and checks both results in the server's store. The profile test fills each field
 * through its own dialog: single-choice lists through choose, the date through the date picker's
 * positive button, and the city through the first EditText in its dialog. It then saves and checks
 * the store and the Mine page's name. The avatar test answers the gallery pick with a file written
 * to the cache directory and compares the stored upload byte for byte.
 */
package com.calvolor.mart.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calvolor.mart.R;
import com.calvolor.mart.ui.activity.UserInfoActivity;
import com.calvolor.mart.util.SharedPreferencesUtil;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Editing my profile and my avatar, from the Mine page's head. */
public class ProfileTest extends MineTestBase {

    private UserInfoActivity info;

    private void openProfile() {
        logInNewMember();
        openMine();
        // Waiting for the nickname means the page shows the logged-in member before its head is
        // tapped.
        waitUntil(() -> "测试会员".equals(((TextView) mine.findViewById(R.id.tv_vip_phone_num)).getText().toString()));
        click(mine.findViewById(R.id.tv_vip_phone_num));
        info = follow(main, UserInfoActivity.class);
    }

    private static void choose(int index) {
        // choose acts on whichever AlertDialog was shown last, so it must follow right after the
        // tap that opens the list.
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The index is passed as both the position and the id.
        items.performItemClick(items.getChildAt(index), index, index);
        // Idling the main looper runs the work the click posted before the next step reads or taps
        // anything.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void savesTheEditedProfile() {
        openProfile();
        ((EditText) info.findViewById(R.id.tv_nickname)).setText("小星");
        click(info.findViewById(R.id.rl_sex));
        // Item 1 of the sex list, which the store later reads as sex 2.
        choose(1);
        click(info.findViewById(R.id.rl_birthday));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 4 is May and the saved birthday is
        // 1995-05-20.
        date.updateDate(1995, 4, 20);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(info.findViewById(R.id.rl_city));
        Dialog city = ShadowDialog.getLatestDialog();
        // The city is typed into the first EditText found in the dialog's view tree.
        EditText cityInput = firstEditText(city.getWindow().getDecorView());
        cityInput.setText("上海");
        ((AlertDialog) city).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((EditText) info.findViewById(R.id.et_address)).setText("南京路1号");
        click(info.findViewById(R.id.rl_marital));
        // Item 1 of the marital list is saved as the text 已婚.
        choose(1);
        click(info.findViewById(R.id.rl_qualifications));
        // Item 4 of the education list is saved as 硕士及以上.
        choose(4);
        click(info.findViewById(R.id.bt_save));
        waitUntil(() -> "保存成功".equals(lastToast()) && info.isFinishing());
        assertEquals("小星|2|1995-05-20|上海|南京路1号|已婚|硕士及以上", member.nickName + "|" + member.sex + "|" + member.birthday
                + "|" + member.city + "|" + member.address + "|" + member.maritalStatus + "|" + member.education);
        // The Mine page shows the new nickname after the profile screen closes.
        waitUntil(() -> "小星".equals(((TextView) mine.findViewById(R.id.tv_vip_phone_num)).getText().toString()));
    }

    @Test
    public void uploadsTheAvatarPickedFromTheGallery() throws Exception {
        openProfile();
        click(info.findViewById(R.id.rl_vip_icon));
        Intent pick = shadowOf(info).getNextStartedActivity();
        // The avatar tap asks for a pick from the external images.
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        // These bytes are written to a file and later compared with the stored upload.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3};
        File photo = new File(info.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(png);
        }
        // Robolectric runs no gallery, so the pick's result is delivered by hand and points at the
        // written file.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The new image path must both be in the store and match the head image saved in the app's
        // preferences.
        waitUntil(() -> member.userImg.contains("/img/upload/") && member.userImg.equals(SharedPreferencesUtil.getUserHeadInfo(info)));
        // The upload is keyed by the last path segment of userImg.
        assertArrayEquals(png, server.store().uploads.get(member.userImg.substring(member.userImg.lastIndexOf('/') + 1)));
    }

    private static EditText firstEditText(android.view.View v) {
        // Depth-first in child order: it returns the first EditText found, or null when the tree
        // holds none.
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                EditText e = firstEditText(g.getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }
}
