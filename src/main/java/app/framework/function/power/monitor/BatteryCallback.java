package app.framework.function.power.monitor;

import androidx.annotation.NonNull;

/**
 * What the battery watcher asks of the app: to refresh its battery notice after a change, and
 * to report a battery event.
 */
public interface BatteryCallback {

    void scheduleBatteryHandling();

    void reportEvent(@NonNull String action);
}
