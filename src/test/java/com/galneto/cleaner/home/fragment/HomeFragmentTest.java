/*
 * Tests the home tab of the main screen. open builds MainActivity, lets 100 ms of frames run and
 * takes the first pager fragment as HomeFragment. The scan test grants storage and usage
 * permissions, clears the cached scan helpers and writes a 4096-byte file into the cache folder.
 * It waits for the fast clean helper's state to read 2, taps the inner circle, then waits for the
 * file to go, state 3 and the result screen. The other tests cover the boost entry and the cleaned
 * broadcast; allowClick resets the tap guard before each tap.
 */
package com.galneto.cleaner.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.galneto.cleaner.business.clean.MemoryBoostActivity;
import com.galneto.cleaner.business.result.CommonResultActivity;
import com.galneto.cleaner.home.MainActivity;
import com.galneto.extreme.R;
import com.qihoo.cleandroid.sdk.utils.FormatUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.clean.core.sdk.ClearHelperFactory;
import app.framework.base.storage.Prefs;
import appbase.env.runtime.global.AppGlobals;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private MainActivity page;
    private HomeFragment home;

    @Before
    public void setUp() {
        // The privacy terms were accepted on the splash screen.
        Prefs.putInt("sp_accept_lds_privacy_code", 1, "app");
        // The home tab's circles turn for ever: frames come only as the test clock moves.
        ShadowChoreographer.setPaused(true);
    }

    private void open() {
        page = Robolectric.buildActivity(MainActivity.class, MainActivity.createIntent()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The first fragment in the page's list is the home tab.
        home = (HomeFragment) page.fragments.get(0);
    }

    @Test
    public void withPermissionsTheHomeTabScansJunkAndATapCleansIt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.PACKAGE_USAGE_STATS);
        // The scan helper is kept per process; one made by an earlier test would walk that test's folders.
        java.lang.reflect.Field helpers = ClearHelperFactory.class.getDeclaredField("helpers");
        helpers.setAccessible(true);
        ((java.util.Map<?, ?>) helpers.get(null)).clear();
        File junk = new File(AppGlobals.context.getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            // 4096 zero bytes give a known lower bound for the junk size found by the scan.
            out.write(new byte[4096]);
        }
        open();
        // Up to 100 rounds of 20 ms sleep plus 20 ms looper time, until the helper's state reads
        // 2.
        for (int i = 0; i < 100 && home.monitor.fastCleanHelper.getState() != 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // One more second of looper time lets the title catch up after the state changes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, home.monitor.fastCleanHelper.getState());
        // The title must show junkSize through the same size formatter.
        assertEquals(FormatUtils.formatTrashSize(home.monitor.junkSize), home.monitor.titleText.getText().toString());
        // The scan size must at least cover the file written above.
        assertTrue(home.monitor.junkSize >= 4096);

        allowClick();
        home.monitor.innerCircle.performClick();
        // The cleaning runs off the main thread, so the test polls until the file is deleted.
        for (int i = 0; i < 100 && junk.exists(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertFalse(junk.exists());
        assertEquals(3, home.monitor.fastCleanHelper.getState());
        // The result screen is started from the application context, so the application's shadow
        // holds the intent.
        assertEquals(CommonResultActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void boostEntryOpensPhoneBoost() throws ReflectiveOperationException {
        open();
        allowClick();
        home.getView().findViewById(R.id.ll_boost).performClick();
        assertEquals(MemoryBoostActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cleanDoneElsewhereShowsTheMonitorAsCleaned() {
        open();
        // sendBroadcastSync delivers to receivers before returning, so the state can be checked
        // without idling.
        LocalBroadcastManager.getInstance(AppGlobals.context).sendBroadcastSync(new Intent("action_refresh_cleaned"));
        assertEquals(3, home.monitor.fastCleanHelper.getState());
    }

    /** Lets the next tap through the double-tap guard, whatever an earlier test tapped. */
    private static void allowClick() throws ReflectiveOperationException {
        java.lang.reflect.Field last = lib.base.common.util.ClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // With -1 as the last click time, any current clock reading is far enough past it for the
        // next tap to count.
        last.setLong(null, -1L);
    }
}
