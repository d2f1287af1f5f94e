/*
 * Robolectric test that the main process starts BatteryPowerService and that the service's
 * notification follows battery broadcasts until the notification is hidden. The test posts a
 * sticky ACTION_BATTERY_CHANGED and finds this service's start intent among those the app issued.
 * It builds the service from that intent, then sends new readings and reads the single
 * notification after idling the main looper.
 */
package com.galneto.cleaner.business.battery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import appbase.env.runtime.global.AppGlobals;

@RunWith(RobolectricTestRunner.class)
public class BatteryPowerServiceTest {

    @Test
    public void appStartStartsThePowerMonitorWhichShowsAndFollowsTheLevel() {
        // A sticky broadcast stays available to receivers registered later, so the service sees
        // level 57 of scale 100 when it starts.
        AppGlobals.context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 57).putExtra(BatteryManager.EXTRA_SCALE, 100));

        // The main process started the monitor with its other modules.
        Intent started = shadowOf(AppGlobals.context).getNextStartedService();
        // Other modules' services may come first in the queue. Each call removes one intent, until
        // this service's intent is reached.
        while (!started.getComponent().getClassName().equals(BatteryPowerService.class.getName())) {
            started = shadowOf(AppGlobals.context).getNextStartedService();
        }
        // The app's own start passes 101 under key_battery_power_change, while the hide command
        // later passes 100.
        assertEquals(101, started.getIntExtra("key_battery_power_change", 0));
        ServiceController<BatteryPowerService> service = Robolectric.buildService(BatteryPowerService.class, started);
        // create and then startCommand with flags 0 and start id 1 run the service once. No
        // plugged extra was sent, so the notification shows 57 percent with the not-charging text.
        service.create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) AppGlobals.context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notice = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("电量 57%", shadowOf(notice).getContentTitle().toString());
        assertEquals("未充电", shadowOf(notice).getContentText().toString());

        AppGlobals.context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 64)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC));
        // Idling delivers the broadcast to the service. With BATTERY_PLUGGED_AC set, the title
        // moves to 64 percent and the text to the charging one.
        shadowOf(Looper.getMainLooper()).idle();
        notice = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("电量 64%", shadowOf(notice).getContentTitle().toString());
        assertEquals("正在充电", shadowOf(notice).getContentText().toString());

        // Hidden, the notice stays away whatever reading comes before the service ends.
        service.withIntent(new Intent().putExtra("key_battery_power_change", 100)).startCommand(0, 2);
        // This level-46 reading arrives after the hide command and must not bring the notification
        // back.
        AppGlobals.context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 46)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }
}
