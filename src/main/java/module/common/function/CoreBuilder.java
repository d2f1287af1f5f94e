/*
 * Takes the module settings the app fills in and, in build(), installs each non-null one as its
 * module's static instance, so a second build replaces only the settings it was given and keeps
 * the rest. Network settings also copy their non-empty hosts into ServerConfig. An event hook that
 * reports is registered with the event tracker. The battery watcher is started, and the screen
 * handler is registered for screen broadcasts through the app context.
 */
package module.common.function;

import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import app.framework.function.BaseSdkHolder;
import app.framework.function.stat.hook.EventHook;
import app.framework.function.stat.hook.EventReporter;
import app.lockscreen.banner.LockScreenBannerConfig;
import app.net.config.ServerConfig;
import appbase.env.runtime.global.AppGlobals;
import core.framework.function.stats.EventTracker;
import module.cleaner.app.feature.screen.ScreenStateHandler;
import module.common.base.info.AppComponents;
import module.common.function.account.config.AccountConfig;
import module.common.function.battery.monitor.BatteryWatcher;
import module.common.function.message.box.MessageBoxConfig;
import module.common.function.network.NetworkConfig;
import module.common.function.notify.config.NotificationConfig;
import module.common.function.stats.StatsManager;
import module.common.function.update.UpdateConfig;
import module.common.function.upgrade.ApkUpdateConfig;

/**
 * Collects the settings of the app's core modules; build() hands each one that is set to its
 * module. It may run more than once: a later build sets only what it was given.
 */
public class CoreBuilder {

    public StatsManager statsManager;
    public UpdateConfig updateConfig;
    public EventHook eventHook;
    public BaseSdkHolder sdkHolder;
    public ApkUpdateConfig apkUpdateConfig;
    public NetworkConfig networkConfig;
    public NotificationConfig notificationConfig;
    public MessageBoxConfig messageBoxConfig;
    public AccountConfig accountConfig;
    public BatteryWatcher batteryWatcher;
    public ScreenStateHandler screenHandler;
    public LockScreenBannerConfig statusBarConfig;
    public AppComponents coreHelper;

    public void build() {
        if (statsManager != null) {
            StatsManager.instance = statsManager;
        }
        if (updateConfig != null) {
            UpdateConfig.instance = updateConfig;
        }
        // A hook that also reports gets the app's statistics events.
        if (eventHook instanceof EventReporter) {
            EventTracker.getInstance().register((EventReporter) eventHook);
        }
        if (apkUpdateConfig != null) {
            ApkUpdateConfig.instance = apkUpdateConfig;
        }
        // The instance is replaced even when both hosts are empty. An empty host leaves the
        // matching ServerConfig address as it was: for example, cleanHost "" with ldsHost set
        // changes only taskApiUrl.
        if (networkConfig != null) {
            NetworkConfig.instance = networkConfig;
            if (!TextUtils.isEmpty(networkConfig.cleanHost)) {
                ServerConfig.host = networkConfig.cleanHost;
            }
            if (!TextUtils.isEmpty(networkConfig.ldsHost)) {
                ServerConfig.taskApiUrl = networkConfig.ldsHost;
            }
        }
        if (notificationConfig != null) {
            NotificationConfig.instance = notificationConfig;
        }
        if (messageBoxConfig != null) {
            MessageBoxConfig.instance = messageBoxConfig;
        }
        if (accountConfig != null) {
            AccountConfig.instance = accountConfig;
        }
        // start() returns at once when the watcher is disabled or already started, so a second
        // build does not register its receiver again.
        if (batteryWatcher != null) {
            batteryWatcher.start();
        }
        // The handler hears screen on, screen off and unlock (ACTION_USER_PRESENT); each build
        // that has a handler set registers it again.
        if (screenHandler != null) {
            IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_USER_PRESENT);
            // AppGlobals.context must be set before build() gets here; with a null context this
            // call throws a NullPointerException and the settings are left half-applied.
            AppGlobals.context.registerReceiver(screenHandler, filter);
        }
    }
}
