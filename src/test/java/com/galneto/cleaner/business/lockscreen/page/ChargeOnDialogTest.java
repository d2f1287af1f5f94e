/*
 * Robolectric tests for the charging lock-screen page. setUp gives the ad SDK a config, starts the
 * stub server, hooks a reporter into the event tracker, sets the privacy flag, refreshes the ad
 * config and waits for the "lock_screen_key" trigger, then posts a sticky battery broadcast of 57
 * out of 100. Each test opens the page through start(), then checks its views, the collected
 * events or whether it is finishing. tearDown unhooks the reporter and stops the server, so shared
 * singletons do not carry this test's reporter into later tests.
 */
package com.galneto.cleaner.business.lockscreen.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galneto.extreme.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ad.AdSdkManager;
import ad.config.AdConfig;
import app.framework.ad.core.AdConfigManager;
import app.framework.base.storage.Prefs;
import app.framework.function.stat.hook.EventReporter;
import core.framework.function.stats.EventTracker;
import lib.core.business.trigger.TriggerManager;
import server.StubServer;
import testing.Wait;

@RunWith(RobolectricTestRunner.class)
public class ChargeOnDialogTest {

    /**
     * Collected as "category/action" strings; a copy-on-write list lets events be added while a
     * test reads or polls it.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    /**
     * Flattens each event, for example category "lockscreen" and action "page_show" become
     * "lockscreen/page_show".
     */
    private final EventReporter reporter = e -> events.add(e.category + "/" + e.action);
    private Application app;
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AdConfig config = new AdConfig();
        config.appName = "cleaner";
        // The app name "cleaner" must be in place before the config refresh below.
        AdSdkManager.getInstance().setConfig(config);
        server = StubServer.start();
        EventTracker.getInstance().reporters.add(reporter);
        // Stores 1 under the privacy-acceptance key in the "app" store before the refresh.
        Prefs.putInt("sp_accept_lds_privacy_code", 1, "app");
        AdConfigManager.refreshConfig();
        // The refresh finishes asynchronously, so the trigger's presence marks the moment the
        // config has arrived; the wait's result is not checked here.
        Wait.until(() -> TriggerManager.getInstance().getTrigger("lock_screen_key") != null);
        // Sticky, so a receiver registered later still gets it: level 57 over scale 100 is what
        // the page shows as 57 and "电量 57%".
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 57)
                .putExtra(BatteryManager.EXTRA_SCALE, 100));
    }

    @After
    public void tearDown() {
        // Removes the same reporter instance that setUp added.
        EventTracker.getInstance().reporters.remove(reporter);
        server.stop();
    }

    @Test
    public void pluggingInAsksForThePageWhichShowsTheLevelAndUnpluggingClosesIt() {
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        // Idling the main looper delivers the broadcast and runs whatever it posted.
        shadowOf(Looper.getMainLooper()).idle();
        // The action is the package name joined directly to the suffix, with no separator.
        String open = app.getPackageName() + "open_charge_pop_activity_action";
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> open.equals(i.getAction())));

        // The main page answers that broadcast by starting this page.
        ChargeOnDialog page = start().get();
        assertEquals(57, ((BatteryProcessView) page.findViewById(R.id.bpv_lock_battery)).progress);
        assertEquals("电量 57%", ((TextView) page.findViewById(R.id.tv_lock_power)).getText().toString());
        // The clock text must be two digits, a colon and two digits.
        assertTrue(((TextView) page.findViewById(R.id.tv_lock_time)).getText().toString().matches("\\d\\d:\\d\\d"));
        assertEquals(app.getString(R.string.app_name), ((TextView) page.findViewById(R.id.tv_ad_show_app_name)).getText().toString());

        app.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        // Delivers the unplug broadcast before checking that the page finished.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }

    @Test
    public void theLockScreenBannerIsLoadedIntoTheFirstSlot() throws InterruptedException {
        ChargeOnDialog page = start().get();
        ViewGroup slot = page.findViewById(R.id.fl_lock_ad_container1);
        // The banner arrives asynchronously; exactly one child in the first slot means it was
        // added once.
        assertTrue(Wait.until(() -> slot.getChildCount() == 1));
        assertTrue(events.toString(), events.contains("lockscreen/page_show"));
    }

    @Test
    public void memoryWidgetShowsTheUsageOnceTheScanAndCleanRan() throws InterruptedException {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // 1024 MiB free of 4096 MiB means 3072 of 4096 are used, which is the 75% asserted below.
        info.availMem = 1024L << 20;
        info.totalMem = 4096L << 20;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
        // The usage and storage permissions are granted so the scan and clean can run.
        shadowOf(app).grantPermissions(Manifest.permission.PACKAGE_USAGE_STATS,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        ChargeOnDialog page = start().get();

        // The key is written once the optimisation has run, so its presence marks the end of the
        // scan and clean.
        assertTrue(Wait.until(() -> Prefs.contains("lockscreen_optimization_time", null)));
        MemoryClearLayout layout = page.findViewById(R.id.mcl_memory_clear);
        assertEquals("75%", layout.ratioView.getText().toString());
        assertEquals("清理完成", layout.stateView.getText().toString());
    }

    @Test
    public void memoryWidgetWithoutPermissionAsksForItAndCleansNothing() throws InterruptedException {
        // Only usage access is granted; storage stays denied, which is the case this test is
        // about.
        shadowOf(app).grantPermissions(Manifest.permission.PACKAGE_USAGE_STATS);
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.totalMem = 4096L << 20;
        shadowOf(am).setMemoryInfo(info);
        // One foreign process, pid 4242, gives the cleaner something it could stop.
        shadowOf(am).setProcesses(Collections.singletonList(
                new ActivityManager.RunningAppProcessInfo("com.other.app", 4242, new String[]{"com.other.app"})));

        ChargeOnDialog page = start().get();
        // Waits for the scan that opening the page starts, then again for the one the clean button
        // runs.
        assertTrue(Wait.until(() -> !page.scanning));
        MemoryClearLayout layout = page.findViewById(R.id.mcl_memory_clear);
        layout.cleanButton.performClick();
        assertTrue(Wait.until(() -> !page.scanning));

        assertEquals("授权后可一键清理", layout.stateView.getText().toString());
        // Robolectric records the package passed to killBackgroundProcesses; null means nothing
        // was stopped.
        assertNull(shadowOf(am).getBackgroundPackage());
    }

    @Test
    public void dismissBroadcastClosesThePageAndTheCloseIsReportedOnce() {
        ActivityController<ChargeOnDialog> controller = start();
        // Sent by action only, like any app broadcast.
        app.sendBroadcast(new Intent("DISMISS_LOCKSCREEN"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().isFinishing());

        // Runs the rest of the lifecycle so that both the finish and the destroy have happened
        // before counting.
        controller.pause().stop().destroy();
        // Exactly one close event, even though the page went through finishing and destruction.
        assertEquals(1, Collections.frequency(events, "lockscreen_ad/close"));
    }

    /**
     * Builds the page with NEW_TASK, as Android requires when an activity is started from a
     * non-activity context; setup() takes it through create, start, resume and visible.
     */
    private ActivityController<ChargeOnDialog> start() {
        return Robolectric.buildActivity(ChargeOnDialog.class,
                new Intent(app, ChargeOnDialog.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).setup();
    }

}
