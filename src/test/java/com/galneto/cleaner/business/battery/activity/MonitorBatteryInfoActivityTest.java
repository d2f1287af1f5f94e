/*
 * Robolectric tests of MonitorBatteryInfoActivity's info rows, read as the texts of the TextViews
 * in the battery info layout, with consent stored before each test. The first test posts a sticky
 * battery reading and a user-recorded capacity of 3000, then checks the level, status, temperature
 * and capacity rows. The second runs AppInitializer.initApp with StubServer up, waits until the
 * server capacity pref exists, and expects that value to be shown over the user's.
 */
package com.galneto.cleaner.business.battery.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galneto.extreme.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import appbase.env.runtime.global.AppGlobals;
import app.framework.base.storage.Prefs;
import app.services.AppInitializer;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MonitorBatteryInfoActivityTest {

    @Before
    public void setUp() {
        Prefs.putInt("sp_accept_lds_privacy_code", 1, "app");
    }

    @Test
    public void showsTheBatteryTheSystemReportsWithoutTheHistoryFeature() {
        Prefs.putFloat("sp_user_self_record_capacity", 3000f, "batteryMonitor");
        // EXTRA_TEMPERATURE is in tenths of a degree Celsius, so 312 shows as 31.2℃. Plugged AC
        // gives the charging status.
        AppGlobals.context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 57).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 312));

        MonitorBatteryInfoActivity page = Robolectric.buildActivity(MonitorBatteryInfoActivity.class).setup().get();

        List<String> rows = texts(page.findViewById(R.id.ll_battery_info));
        assertTrue(rows.toString(), rows.contains("电量: 57%"));
        assertTrue(rows.toString(), rows.contains("状态: 正在充电"));
        assertTrue(rows.toString(), rows.contains("温度: 31.2℃"));
        // Without the server's capacity the device's design capacity comes before the user's.
        assertTrue(rows.toString(), rows.contains("容量: 1000mAh"));
        // The last-charge view must stay gone in this test.
        assertEquals(View.GONE, page.findViewById(R.id.tv_battery_last_charge).getVisibility());
    }

    @Test
    public void startupFetchesTheModelsCapacityWhichThePageShowsOverTheUsers() throws Exception {
        Prefs.putFloat("sp_user_self_record_capacity", 3000f, "batteryMonitor");
        StubServer server = StubServer.start();
        AppInitializer.initApp();
        // initApp's fetch is awaited by polling every 20 ms, for up to 20 seconds, until
        // sp_server_record_capacity exists in the batteryMonitor prefs. The server is stopped only
        // after that.
        long end = System.currentTimeMillis() + 20_000;
        while (!Prefs.contains("sp_server_record_capacity", "batteryMonitor") && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        server.stop();

        MonitorBatteryInfoActivity page = Robolectric.buildActivity(MonitorBatteryInfoActivity.class).setup().get();
        List<String> rows = texts(page.findViewById(R.id.ll_battery_info));
        // The capacity row then shows 4000mAh, not the user's 3000.
        assertTrue(rows.toString(), rows.contains("容量: 4000mAh"));
    }

    private static List<String> texts(LinearLayout list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every child is cast to TextView, so a child of any other type throws
            // ClassCastException.
            texts.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return texts;
    }
}
