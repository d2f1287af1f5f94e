package com.ludashi.function.battery;

import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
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
 * with the level and whether the phone charges, as the system reports them, and keeps it up to
 * date with each reading while it runs.
 */
public class BaseBatteryPowerService extends Service {

    public static final String KEY_STATE = "key_battery_power_change";
    public static final int STATE_HIDE = 100;
    public static final int STATE_SHOW = 101;
    public static final int NOTIFICATION_ID = 10003;

    public static boolean running;

    private boolean hidden;

    /**
     * While the service runs, each new battery reading updates the notice. The reading that stood
     * at registration is left to onStartCommand, which may also remove the notice; after that,
     * readings post nothing.
     */
    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!hidden && !isInitialStickyBroadcast()) {
                showNotice(intent);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        running = true;
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int state = intent == null ? STATE_SHOW : intent.getIntExtra(KEY_STATE, STATE_SHOW);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        hidden = state == STATE_HIDE;
        if (hidden) {
            manager.cancel(NOTIFICATION_ID);
            stopSelf();
            return START_NOT_STICKY;
        }
        showNotice(registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED)));
        return START_STICKY;
    }

    private void showNotice(Intent status) {
        boolean charging = status != null && status.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "lds_battery_channel")
                .setSmallIcon(R.drawable.notification_small)
                .setContentTitle(getString(R.string.battery_notify_title, BatteryUtils.getLevel()))
                .setContentText(getString(charging ? R.string.battery_charging : R.string.battery_not_charging))
                .setOngoing(true);
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, builder.build());
    }

    @Override
    public void onDestroy() {
        running = false;
        unregisterReceiver(batteryReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
