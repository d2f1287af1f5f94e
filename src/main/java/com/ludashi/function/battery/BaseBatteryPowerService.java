package com.ludashi.function.battery;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.galneto.extreme.R;

import core.framework.common.util.BatteryUtils;

/**
 * The battery notice: on every intent it shows (state 101) or removes (state 100) a notification
 * with the level and whether the phone charges, as the system reports them.
 */
public class BaseBatteryPowerService extends Service {

    public static final String KEY_STATE = "key_battery_power_change";
    public static final int STATE_HIDE = 100;
    public static final int STATE_SHOW = 101;
    public static final int NOTIFICATION_ID = 10003;

    public static boolean running;

    @Override
    public void onCreate() {
        super.onCreate();
        running = true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int state = intent == null ? STATE_SHOW : intent.getIntExtra(KEY_STATE, STATE_SHOW);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (state == STATE_HIDE) {
            manager.cancel(NOTIFICATION_ID);
            stopSelf();
            return START_NOT_STICKY;
        }
        Intent status = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        boolean charging = status != null && status.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "lds_battery_channel")
                .setSmallIcon(R.drawable.notification_small)
                .setContentTitle(getString(R.string.battery_notify_title, BatteryUtils.getLevel()))
                .setContentText(getString(charging ? R.string.battery_charging : R.string.battery_not_charging))
                .setOngoing(true);
        manager.notify(NOTIFICATION_ID, builder.build());
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        running = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
