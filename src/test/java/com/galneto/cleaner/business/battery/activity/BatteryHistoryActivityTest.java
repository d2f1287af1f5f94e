/*
 * Robolectric tests of the battery history pages. Each test is fed by one charge session that
 * setUp replays as broadcasts: level 40 unplugged, power connected, level 57 on USB, power
 * disconnected. A reporter collecting "category/action" strings is added to EventTracker for each
 * test and removed afterwards. One test reads the charge history list, and the other opens
 * MonitorBatteryHistoryActivity through launchWithKey and reads its level list.
 */
package com.galneto.cleaner.business.battery.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.ListView;

import com.galneto.extreme.R;
import com.ludashi.function.battery.BatteryHistory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.framework.function.stat.hook.EventReporter;
import appbase.env.runtime.global.AppGlobals;
import core.framework.function.stats.EventTracker;
import app.framework.base.storage.Prefs;

/** The battery watcher records what the system reports; the history pages list it. */
@RunWith(RobolectricTestRunner.class)
public class BatteryHistoryActivityTest {

    private final List<String> events = new CopyOnWriteArrayList<>();
    private final EventReporter reporter = e -> events.add(e.category + "/" + e.action);

    @Before
    public void setUp() {
        Prefs.putInt("sp_accept_lds_privacy_code", 1, "app");
        EventTracker.getInstance().reporters.add(reporter);
        AppGlobals.context.sendStickyBroadcast(battery(40, 0));
        AppGlobals.context.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        AppGlobals.context.sendStickyBroadcast(battery(57, BatteryManager.BATTERY_PLUGGED_USB));
        AppGlobals.context.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        // Idling the main looper delivers the four broadcasts in order before any page is built,
        // so the watcher sees one session that runs from 40 to 57 percent.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        EventTracker.getInstance().reporters.remove(reporter);
    }

    @Test
    public void chargeHistoryListsTheSessionTheWatcherRecorded() {
        BatteryHistoryActivity page = Robolectric.buildActivity(BatteryHistoryActivity.class).setup().get();

        ListView list = page.findViewById(R.id.lv_battery_history);
        // Exactly one session row must exist, and its text must include both levels as " 40% → 57%
        // ". The row text is the failure message.
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(list.getAdapter().getItem(0).toString(), list.getAdapter().getItem(0).toString().contains(" 40% → 57% "));
        // Both the start and the stop of charging must have been reported.
        assertTrue(events.toString(), events.contains("battery/charge_start") && events.contains("battery/charge_stop"));
    }

    @Test
    public void monitorHistoryListsTheLevelsUnderTheGivenKey() {
        BatteryHistoryActivity from = Robolectric.buildActivity(BatteryHistoryActivity.class).setup().get();
        MonitorBatteryHistoryActivity.launchWithKey(from, BatteryHistory.KEY_LEVEL);
        // launchWithKey only starts an activity, so the page is built from the started intent,
        // which keeps the key extra.
        Intent intent = shadowOf(from).getNextStartedActivity();
        MonitorBatteryHistoryActivity page = Robolectric.buildActivity(MonitorBatteryHistoryActivity.class, intent).setup().get();

        ListView list = page.findViewById(R.id.lv_battery_history);
        // The first entry ends with 57 percent and the charging text, matching the reading taken
        // on USB.
        assertTrue(list.getAdapter().getItem(0).toString(), list.getAdapter().getItem(0).toString().endsWith(" 57% 充电中"));
    }

    private static Intent battery(int level, int plugged) {
        // Scale is fixed at 100, so level reads directly as a percentage. A plugged value of 0
        // means the device is on battery.
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_PLUGGED, plugged);
    }
}
