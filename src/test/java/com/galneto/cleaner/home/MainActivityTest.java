/*
 * Tests the main screen's tabs, back key, charge broadcast and crash reporting. start builds the
 * activity and lets 100 ms of frames run. waitFor alternates sleeps with looper steps for results
 * that arrive from background threads. The back tests choose their path through prefs. If the
 * permission dialog is marked as shown, back gives the quit hint or a loaded quit ad. Otherwise
 * the first back opens the permission dialog. Only the tests that need the server start it, so
 * tearDown stops it only when set.
 */
package com.galneto.cleaner.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Views.findText;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import com.galneto.cleaner.business.lockscreen.page.ChargeOnDialog;
import com.galneto.cleaner.business.m.MakeMoneyFragment;
import com.galneto.extreme.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import app.framework.ad.core.AdConfigManager;
import app.framework.base.storage.Prefs;
import appbase.env.runtime.global.AppGlobals;
import lib.core.business.trigger.TriggerManager;
import modules.cleaner.app.business.crash.GlobalPathUtils;
import modules.shared.function.permission.guide.dialog.PermissionDialog;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        // The privacy terms were accepted on the splash screen.
        Prefs.putInt("sp_accept_lds_privacy_code", 1, "app");
        // The home tab's circles turn for ever: frames come only as the test clock moves.
        ShadowChoreographer.setPaused(true);
        // No quit ad is loaded unless a test fetches the ad config.
        TriggerManager.getInstance().triggers.clear();
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    private static MainActivity start(Intent intent) {
        MainActivity page = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Lets the first frames lay the pages out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return page;
    }

    /** Runs the main looper until the condition holds (answers come from a background thread). */
    private static boolean waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // At most 100 rounds of 50 ms sleep plus 50 ms looper time, about five seconds of wall
        // clock. On timeout the final check returns false rather than throwing.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            // Frames run too: a pending layout holds the queue back until the next frame.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return condition.getAsBoolean();
    }

    @Test
    public void tabIndexExtraOpensTheToolboxAndTheTabButtonsOpenTheirPages() {
        // Tab index 1 opens the toolbox; both the pager page and the bottom radio button must
        // reflect it.
        MainActivity page = start(MainActivity.createTabIntent(1));
        assertEquals(1, page.viewPager.getCurrentItem());
        assertTrue(((RadioButton) page.findViewById(R.id.rb_tool_box_bottom_menu)).isChecked());

        // The settings button moves the pager to page 2, and the earning button to the page
        // holding MakeMoneyFragment.
        page.findViewById(R.id.rb_settings_bottom_menu).performClick();
        assertEquals(2, page.viewPager.getCurrentItem());
        page.findViewById(R.id.rb_make_money_bottom_menu).performClick();
        assertTrue(page.fragments.get(page.viewPager.getCurrentItem()) instanceof MakeMoneyFragment);
    }

    @Test
    public void backShowsTheQuitHintAndASecondBackCloses() {
        // Marking the permission dialog as shown skips it, so the first back goes straight to the
        // quit hint.
        Prefs.putBoolean("permission_dialog_showed", true, "app");
        MainActivity page = start(MainActivity.createIntent());
        page.onBackPressed();
        // Idling runs any queued main-thread work before the latest toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page.getString(R.string.quithint), ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());

        // A second back right after the hint finishes the page.
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void firstBackWithoutPermissionsShowsThePermissionDialog() {
        // An install time is stored under the key as the app spells it; with no permission flag,
        // the first back shows the dialog and then stores the flag.
        Prefs.putLong("indtalled_time", 1000L);
        MainActivity page = start(MainActivity.createIntent());
        page.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PermissionDialog);
        assertTrue(Prefs.getBoolean("permission_dialog_showed", false, "app"));
    }

    @Test
    public void backShowsTheLoadedQuitAdAndClosingItLeavesTheApp() throws Exception {
        Prefs.putBoolean("permission_dialog_showed", true, "app");
        server = StubServer.start();
        AdConfigManager.refreshConfig();
        // The general_pos_ad config must be present before the page starts, so its exit ad manager
        // can load the quit ad.
        assertTrue(waitFor(() -> AdConfigManager.Holder.INSTANCE.getConfig("general_pos_ad") != null));
        MainActivity page = start(MainActivity.createIntent());
        assertTrue(waitFor(() -> page.exitAdManager.loadedAd != null));

        page.onBackPressed();
        // With a quit ad loaded, back shows it, and its close button reads "×".
        View close = findText(page.getWindow().getDecorView(), "×");
        close.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }

    @Test
    public void chargeBroadcastOpensTheChargePage() throws InterruptedException {
        MainActivity page = start(MainActivity.createIntent());
        // The action is the package name with the suffix appended directly, with no separator.
        page.sendBroadcast(new Intent(page.getPackageName() + "open_charge_pop_activity_action"));
        Intent[] started = new Intent[1];
        // The array keeps the first intent found, because getNextStartedActivity consumes it. The
        // || stops later checks from overwriting it with null.
        assertTrue(waitFor(() -> started[0] != null || (started[0] = shadowOf(page).getNextStartedActivity()) != null));
        assertEquals(ChargeOnDialog.class.getName(), started[0].getComponent().getClassName());
    }

    @Test
    public void aCrashIsReportedOnTheNextStart() throws Exception {
        server = StubServer.start();
        // The uncaught exception ends this thread; join waits for it to die before the page
        // starts, so the crash comes before the next start.
        Thread crash = new Thread(() -> {
            throw new IllegalStateException("cleaning failed");
        });
        crash.start();
        crash.join();
        start(MainActivity.createIntent());

        File reported = new File(GlobalPathUtils.getRootDir(), "crash_reported");
        // The report counts as sent once the crash_reported file appears in the app's root folder;
        // it must name the exception and its message.
        assertTrue(waitFor(reported::isFile));
        assertTrue(AppGlobals.readFile(reported).contains("IllegalStateException: cleaning failed"));
    }
}
