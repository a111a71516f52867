/*
 * Drives MainActivity under Robolectric to check the app shell. It covers switching tabs by tap
 * and by a "WHERE" intent extra, and taking the bottom bar from the server and reusing it on the
 * next launch. It also covers the two-press back exit, surviving configuration changes, and API
 * failures shown as toasts. Each test builds its own activity with setup(), which runs it to the
 * resumed state, and lets the looper run through settle or waitUntil before asserting. The server
 * field is shared by all tests, so the error test restarts it on its old port in a finally block.
 */
package com.calvolor.mart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.calvolor.mart.base.BaseFragment;
import com.calvolor.mart.ui.activity.MainActivity;
import com.calvolor.mart.ui.fragment.ClassifyFragment;
import com.calvolor.mart.ui.fragment.ShopCartFragment;
import com.calvolor.shopserver.ShopServer;

import java.io.File;
import java.net.URI;
import java.security.Permission;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

/** The shell of the app: tabs, the server-skinned bottom bar, leaving and API errors. */
public class ShellTest extends AppTestBase {

    /**
     * Returns the first BaseFragment that is added and not hidden, which is how the visible tab
     * page is told apart. When none qualifies it returns null, so an instanceof check on the
     * result simply fails instead of throwing.
     */
    private static BaseFragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseFragment && f.isAdded() && !f.isHidden()) return (BaseFragment) f;
        }
        return null;
    }

    @Test
    public void tabsSwitchByTapAndByTheWhereExtra() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.rb_classify).performClick();
        // Gives the fragment transaction queued by the click time to commit before the visible
        // fragment is checked.
        settle(100);
        assertTrue(shown(main) instanceof ClassifyFragment);

        // newIntent delivers the intent to the running activity instead of starting a second one;
        // the extra value 3 must select the shopping-cart tab.
        controller.newIntent(new Intent(main, MainActivity.class).putExtra("WHERE", 3));
        settle(100);
        assertTrue(shown(main) instanceof ShopCartFragment);
    }

    @Test
    public void bottomBarComesFromTheServerAndSkinsTheNextLaunch() {
        // The first launch waits for the guide button to appear once the server's bar arrives,
        // then for its image to be written under filesDir/bottombar.
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> first.findViewById(R.id.rb_guide).getVisibility() == View.VISIBLE);
        final File cached = new File(first.getFilesDir(), "bottombar/placeholder.png");
        waitUntil(cached::exists);

        // A second launch in the same process must show the server's labels, polled because they
        // may be applied after setup returns.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> "导购".contentEquals(((TextView) next.findViewById(R.id.rb_guide)).getText()));
        assertEquals("购物车", ((TextView) next.findViewById(R.id.rb_shop_cart)).getText().toString());
    }

    @Test
    public void backTwiceLeavesTheApp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // One ACTION_DOWN event serves both presses; true from onKeyDown means the first press was
        // consumed without closing the activity.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", lastToast());
        assertFalse(main.isFinishing());

        // A SecurityManager whose checkExit throws turns System.exit into a SecurityException, so
        // the test JVM survives and the status stays readable. The empty checkPermission lets
        // every other check pass, including restoring the previous manager.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            // The second press must reach System.exit; reaching fail means exit was never called.
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            fail("the second back press should end the process");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restored in finally so a failed assertion never leaves exit blocked for later tests.
            System.setSecurityManager(before);
        }
        assertTrue(main.isFinishing());
    }

    @Test
    public void aConfigurationChangeKeepsTheAppRunning() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity first = controller.get();
        // Copies the current configuration and changes only the orientation, making the change a
        // pure rotation.
        Configuration landscape = new Configuration(first.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);   // a turn is handled in place
        // assertSame proves the instance was kept, which needs the activity to handle orientation
        // changes itself.
        assertSame(first, controller.get());

        controller.recreate();   // any other change makes the screen anew
        // A full recreate must not kill the process, and the EventBus registration must move from
        // the old instance to the new one.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        assertFalse(EventBus.getDefault().isRegistered(first));
        assertTrue(EventBus.getDefault().isRegistered(controller.get()));
    }

    @Test
    public void apiErrorsShowAsToasts() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_classify).performClick();   // no store chosen yet: the server refuses
        waitUntil(() -> "门店不存在，请重新定位".equals(lastToast()));

        // The port is saved before stopping so the server returns at the address the app already
        // uses.
        int port = URI.create(server.baseUrl()).getPort();
        server.stop();
        try {
            main.findViewById(R.id.rb_home).performClick();
            settle(100);   // a debounced click is taken again only after the looper has run
            main.findViewById(R.id.rb_classify).performClick();
            // With the server stopped the request cannot connect, and the failure must surface as
            // a toast.
            waitUntil(() -> "连接失败".equals(lastToast()));
        } finally {
            // Reassigning the shared field keeps a running server for later tests even when the
            // wait above fails.
            server = ShopServer.start(port);
        }
    }
}
