/*
 * Drives the settings screen reached from the mine page and checks its version label, cache size,
 * about link and update flow against the test server. Each test calls openSettings first, which
 * stores the screen in the settings field that text and the clicks then read. The update tests tap
 * the title bar's right action, wait for the update dialog, confirm it by its message, and then
 * check the install intent, a failure toast or an up-to-date toast.
 */
package com.calvolor.mart.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.calvolor.mart.R;
import com.calvolor.mart.ui.activity.GuideActivity;
import com.calvolor.mart.ui.activity.SettingActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** The settings (cache, about page, version) and the update check, download and install. */
public class SettingsTest extends MineTestBase {

    /**
     * Set by openSettings and null before it runs, so text must only be called after it.
     */
    private SettingActivity settings;

    /**
     * Goes from the mine page through the settings icon; follow picks out the SettingActivity that
     * main started.
     */
    private void openSettings() {
        openMine();
        click(mine.findViewById(R.id.iv_setting));
        settings = follow(main, SettingActivity.class);
    }

    /**
     * Reads a TextView on the current settings screen as a string; the cast fails if the id names
     * another kind of view.
     */
    private String text(int id) {
        return ((TextView) settings.findViewById(id)).getText().toString();
    }

    @Test
    public void showsVersionClearsTheCacheAndOpensAbout() throws Exception {
        // Writes 3072 zero bytes into the app's cache dir before the screen opens, so the size
        // shown is exactly 3 KB (3072 / 1024 = 3.00).
        try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "img.cache"))) {
            out.write(new byte[3072]);
        }
        openSettings();
        assertEquals("v 1.1.6", text(R.id.tv_setting_version));
        assertEquals("3.00KB", text(R.id.tv_cache));
        // Tapping the cache row clears it, and the label then uses its short zero form rather than
        // "0.00KB".
        click(settings.findViewById(R.id.rl_cache));
        assertEquals("0K", text(R.id.tv_cache));

        click(settings.findViewById(R.id.itv_about));
        Intent about = shadowOf(settings).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), about.getComponent().getClassName());
        // The about URL is the server base URL plus the page path and the same version that the
        // label shows.
        assertEquals(server.baseUrl() + "page/about?version=1.1.6", about.getStringExtra("url"));
        assertEquals("关于全时", about.getStringExtra("title"));
    }

    @Test
    public void downloadsAndInstallsTheForcedUpdate() throws Exception {
        // A mounted state lets the download write its file, while the next test unmounts it to
        // force a failure.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);   // the device's SD card
        openSettings();
        click(settings.findViewById(R.id.navigation_bar_right_title));
        // The dialog only appears after the version check answers, so the test polls until it
        // shows before confirming.
        waitUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        confirm("诶呀，程序员小哥哥优化了一大串代码，需要更新软件才能解锁，快快去更新~");
        // A one-element array lets the lambda hand the started intent out of waitUntil.
        Intent[] install = new Intent[1];
        waitUntil(() -> (install[0] = shadowOf(settings).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        File apk = new File(install[0].getData().getPath());
        assertEquals("calvolor", apk.getParentFile().getName());
        byte[] served;
        try (InputStream in = getClass().getResourceAsStream("/app-update.apk")) {
            assertNotNull(in);
            // available() is taken as the whole resource length, and readFully fails if fewer
            // bytes arrive.
            served = new byte[in.available()];
            new java.io.DataInputStream(in).readFully(served);
        }
        // A byte-for-byte match shows that the saved file is the one the server served.
        assertArrayEquals(served, Files.readAllBytes(apk.toPath()));
        // After a forced update starts the install, the settings screen finishes.
        waitUntil(settings::isFinishing);
    }

    @Test
    public void reportsAFailedDownloadWithoutAnSdCard() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        openSettings();
        click(settings.findViewById(R.id.navigation_bar_right_title));
        waitUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        confirm("诶呀，程序员小哥哥优化了一大串代码，需要更新软件才能解锁，快快去更新~");
        waitUntil(() -> "下载失败，请重试".equals(lastToast()));
        // No install may start when the download failed.
        assertNull(shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void saysTheAppIsUpToDateWhenTheVersionsMatch() {
        String latest;
        // The store is shared with the server's request threads, so reads and writes lock on it.
        synchronized (server.store()) {
            latest = server.store().appVersion.get("lastVersion").getAsString();
            // With the latest version equal to the app's own, the check reports that the app is up
            // to date.
            server.store().appVersion.addProperty("lastVersion", "1.1.6");
        }
        try {
            openSettings();
            click(settings.findViewById(R.id.navigation_bar_right_title));
            waitUntil(() -> "当前已是最新版本".equals(lastToast()));
        } finally {
            synchronized (server.store()) {
                server.store().appVersion.addProperty("lastVersion", latest);
            }
        }
    }
}
