package module.common.function.battery.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.ludashi.function.battery.BatteryHistory;

import app.framework.function.charge.listener.ChargeListener;
import app.framework.function.power.monitor.BatteryCallback;
import appbase.env.runtime.global.AppGlobals;
import battery.BatteryCapacity;
import modules.cleaner.app.charge.ChargeReminder;

/**
 * Watches the battery the system reports: the charger plugged in or out and the level. It tells
 * the charge listener of the charging session, records the history (BatteryHistory) and asks the
 * callback to refresh the battery notice on every level change.
 */
public class BatteryWatcher {

    public static BatteryWatcher instance;

    public final boolean enabled;
    public final ChargeListener chargeListener;
    /** The least time between two onChargeUpdate calls, in ms. */
    public final long updateInterval;
    public final BatteryCapacity capacity;
    public final BatteryCallback callback;

    public boolean started;
    public boolean charging;
    public int level = -1;
    public long chargeStartTime;
    public int chargeStartLevel;
    public long lastUpdateTime;

    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_POWER_CONNECTED.equals(action)) {
                onPowerConnected();
            } else if (Intent.ACTION_POWER_DISCONNECTED.equals(action)) {
                onPowerDisconnected();
            } else if (Intent.ACTION_BATTERY_CHANGED.equals(action) && !isInitialStickyBroadcast()) {
                onBatteryChanged(intent);
            }
        }
    };

    /**
     * The watch runs from start() on, when enabled. A null chargeListener means the charge reminder.
     */
    public BatteryWatcher(boolean enabled, ChargeListener chargeListener, long updateInterval,
                          BatteryCapacity capacity, BatteryCallback callback) {
        this.enabled = enabled;
        this.chargeListener = chargeListener == null ? ChargeReminder.instance : chargeListener;
        this.updateInterval = updateInterval;
        this.capacity = capacity;
        this.callback = callback;
    }

    /** Registers for the battery broadcasts; the current state is taken without any event. */
    public void start() {
        if (!enabled || started) {
            return;
        }
        started = true;
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        Intent sticky = AppGlobals.context.registerReceiver(receiver, filter);
        if (sticky != null) {
            level = levelOf(sticky);
            charging = sticky.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
            chargeStartLevel = level;
            chargeStartTime = System.currentTimeMillis();
        }
    }

    public void onPowerConnected() {
        if (charging) {
            return;
        }
        charging = true;
        chargeStartTime = System.currentTimeMillis();
        chargeStartLevel = level;
        callback.reportEvent("charge_start");
        chargeListener.onChargeStart();
    }

    public void onPowerDisconnected() {
        if (!charging) {
            return;
        }
        charging = false;
        BatteryHistory.addCharge(chargeStartTime, System.currentTimeMillis(), chargeStartLevel, level);
        callback.reportEvent("charge_stop");
        chargeListener.onChargeStop();
    }

    public void onBatteryChanged(Intent intent) {
        int newLevel = levelOf(intent);
        if (newLevel < 0 || newLevel == level) {
            return;
        }
        level = newLevel;
        BatteryHistory.addLevel(System.currentTimeMillis(), level, charging);
        callback.scheduleBatteryHandling();
        long now = System.currentTimeMillis();
        if (charging && now - lastUpdateTime >= updateInterval) {
            lastUpdateTime = now;
            chargeListener.onChargeUpdate();
        }
    }

    /** The level in percent from a battery broadcast, -1 when it has none. */
    public static int levelOf(Intent intent) {
        int raw = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        return raw < 0 || scale <= 0 ? -1 : Math.round(raw * 100f / scale);
    }
}
