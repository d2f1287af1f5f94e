/*
 * Configures the cleaning SDK, then runs the startup work on a background executor. initApp first
 * installs an RxJava error handler. On the calling thread it also writes listeners, a service, a
 * device provider, a key and configs into static fields of the SDK classes. It then queues one
 * task on initExecutor. That task records install and upgrade state in Prefs and reports install,
 * alive and update events. It also starts the scan monitor and push, then sends three batches of
 * config requests through ConfigRequestDispatcher. Many requests join a batch only when their
 * stored timestamp is at least a day old.
 */
package app.services;

import android.os.Build;

import com.galneto.cleaner.application.ClearApplication;
import com.ludashi.ad.LaunchAppManager;

import app.ad.launch.AutoLaunchAdAppTask;
import app.lockscreen.banner.AppHelper;
import app.cleaner.core.business.clean.sdk.CleanAdListener;
import app.cleaner.core.business.clean.sdk.CleanChannelConfig;
import app.cleaner.core.business.clean.sdk.CleanDataHelper;
import app.cleaner.core.business.clean.sdk.CleanDeviceProvider;
import app.cleaner.core.business.clean.sdk.CleanSdkHelper;
import app.cleaner.core.business.clean.sdk.CleanSdkService;
import app.cleaner.core.business.clean.sdk.CleanStatListener;
import app.cleaner.core.business.clean.sdk.CleanSyncConfig;
import app.cleaner.core.business.daemon.DaemonConfigRequest;
import app.cleaner.core.business.monitor.ScanMonitor;
import app.newuser.popup.NewUserPopRequest;
import app.cleaner.core.business.notification.foreground.ForegroundNotificationRequest;
import app.cleaner.core.business.remote.RemoteConfigRequest;
import app.result.config.cache.MediaNewsConfigRequest;
import app.cleaner.core.feature.clean.task.CleanTaskRequest;
import app.cleaner.core.request.startup.AppConfigRequest;
import app.cleaner.core.request.startup.PermissionConfigRequest;
import app.cleaner.core.request.startup.PopupConfigRequest;
import app.cleaner.core.request.startup.SwitchConfigRequest;
import app.cleaner.core.server.api.ApiHost;
import app.cleaner.core.server.api.ApiRequest;
import app.cleaner.core.server.base.ApiCallback;
import app.framework.ad.core.AdConfigManager;
import app.framework.ad.core.PrivacyConsent;
import app.framework.ad.core.stat.AdStatManager;
import app.framework.common.network.batch.ConfigRequest;
import app.framework.common.network.batch.ConfigRequestDispatcher;
import app.framework.base.storage.Prefs;
import app.framework.common.thread.ThreadPools;
import framework.utils.log.Logger;
import app.framework.function.PushInitializer;
import app.framework.function.daemon.DaemonKeeper;
import app.framework.function.silence.CheckApkSilenceTask;
import core.framework.function.stats.EventTracker;
import app.framework.function.update.UpdateConfigRequest;
import appbase.env.runtime.global.AppGlobals;

import g.e.e.a.c.b.a.e$h;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AppInitializer
{
    /**
     * Shared by every initApp call. The startup task below runs here rather than on the caller's
     * thread.
     */
    public static ThreadPoolExecutor initExecutor = ThreadPools.newExecutor(1, 1, "init");

    public static void initApp()
    {
        // Installed first, so RxJava errors that reach the global hook are printed rather than
        // passed to RxJava's default handling, which rethrows them to the thread.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(new StackTraceConsumer());
        Logger.i("sdk", "clean sdk config");
        // These static SDK fields are all assigned on the calling thread before the background
        // task is queued. They are therefore already in place when that task runs.
        g.f.a.k.b_2.e.d = false;
        CleanAdListener adSdkListener = CleanAdListener.INSTANCE;
        g.f.a.k.b_2.e.a = adSdkListener;

        CleanStatListener statisticsEventListener = new CleanStatListener();
        g.f.a.k.b_2.e.b = statisticsEventListener;

        CleanSdkService sdkService = new CleanSdkService();
        CleanDeviceProvider deviceProvider = new CleanDeviceProvider();
        // The same key string is also written to e$h.k below.
        g.f.a.k.g_2.c = "YOUR_CLEAN_SDK_KEY";
        g.f.a.k.g_2.d = sdkService;
        e$h.i = deviceProvider;
        // The device id is read now, on the calling thread, and stored in e$h.l.
        String deviceId = AppGlobals.appInfo.getDeviceId();
        CleanChannelConfig channelConfig = new CleanChannelConfig();
        CleanSyncConfig syncConfig = new CleanSyncConfig();
        e$h.k = "YOUR_CLEAN_SDK_KEY";
        e$h.l = deviceId;
        e$h.g_3 = channelConfig;
        e$h.h = syncConfig;
        CleanSdkHelper helper = new CleanSdkHelper();
        g.f.a.k.b_2.e.c = helper;
    
        initExecutor.execute(new Runnable()
        {
            @Override
            public void run()
            {
                // First launch, when the installed flag is absent. The code marks the app
                // installed, records the current versionCode as dataver, resets the cleaning data
                // and flags a new install for the new-user popup. Writing dataver here makes the
                // upgrade check below see equal versions and skip.
                if (!Prefs.getBoolean("installed", false, "app"))
                {
                    Prefs.putBoolean("installed", true, "app");

                    Prefs.putInt("dataver", AppGlobals.appInfo.versionCode, "app");

                    CleanDataHelper.resetData();

                    Prefs.putBoolean("tag_new_install", true, "newuserpopconfig");
                }

                if (!Prefs.getBoolean("indtalled_statis", false, "app"))
                {
                    EventTracker.getInstance().onEvent("app", "inst");
                    Prefs.putLong("indtalled_time", System.currentTimeMillis(), null);
                }

                // A dataver of 0 means none was ever stored, so there is no upgrade. Example:
                // stored 5 and versionCode 7 means an upgrade. The code reports alive, sets
                // update_result to false and stores 7. It resets the data and zeroes the two
                // ad-config pull times and the foreground-notification refresh time, so those are
                // treated as stale.
                int dataVersion = Prefs.getInt("dataver", 0, "app");
                if (dataVersion > 0 && dataVersion < AppGlobals.appInfo.versionCode)
                {
                    EventTracker.getInstance().onEvent("app", "alive");
                    Prefs.putBoolean("update_result", false, "app");

                    Prefs.putInt("dataver", AppGlobals.appInfo.versionCode, "app");

                    CleanDataHelper.resetData();

                    Prefs.putLong("last_pull_ldsadsconfig_time", 0, null);
                    Prefs.putLong("last_pull_ldsadsconfig_time_ad_limit_count", 0, null);
                    Prefs.putLong("key_last_refresh_time", 0, "sp_foreground_notification");
                }

                // update_result defaults to true, so a fresh install reports nothing here. Only
                // the upgrade branch above sets it to false.
                if (!Prefs.getBoolean("update_result", true, "app"))
                {
                    EventTracker.getInstance().onEvent("app", "update");
                }

                // installTime reads 0 when no time is stored, so the elapsed time is then always
                // more than a day.
                long installTime = Prefs.getLong("indtalled_time", 0);
                // When more than a day has passed since install, the home-key event is reported
                // once. Setting the statistics flag afterwards makes later launches skip it.
                if (System.currentTimeMillis() - installTime > TimeUnit.DAYS.toMillis(1L))
                {
                    boolean monitoredHomeKeyEvent = Prefs.getBoolean("monitored_home_key_click_event", false);
                    boolean monitoredHomeKeyStatistics = Prefs.getBoolean("monitored_home_key_click_statistics", false);
                    if (!monitoredHomeKeyEvent && !monitoredHomeKeyStatistics)
                    {
                        Logger.d("dev_home_key", "冷启动,符合逻辑,打点");
                        EventTracker.getInstance().onEvent("home_ad", "unable");
                        Prefs.putBoolean("monitored_home_key_click_statistics", true, null);
                    }
                }

                AppHelper.initInstalledFlags();
                AdConfigManager.refreshConfig();

                // started is set before the check, so this runs at most once per process. If
                // DaemonKeeper.callback is still null at that moment, message 1001 is never sent
                // from here.
                if (!ScanMonitor.started)
                {
                    ScanMonitor.started = true;
                    if (DaemonKeeper.callback != null)
                    {
                        ScanMonitor.INSTANCE.handler.sendEmptyMessage(1001);
                    }
                }

                // Push is set up only after the user accepts the privacy terms. The router target
                // comes from appInfo.pushTarget.
                if (ClearApplication.isPrivacyAccepted())
                {
                    if (g.f.a.h.h.c_2.d())
                    {
                        g.f.a.h.h.c_2.e();
                    }

                    final PushInitializer pushSdk = new PushInitializer();
                    pushSdk.handlerFactory = new PushHandlerFactory(AppGlobals.appInfo.pushTarget);
                    pushSdk.init();
                }

                // First batch: switch config, daemon config when stale, media-news config and
                // remote config. All of them go out in one requestAll call.
                List<ConfigRequest> taskList = new ArrayList<>();

                taskList.add(new SwitchConfigRequest());

                DaemonConfigRequest daemonConfigRequest = null;
                // Math.abs also treats a stored time that is more than a day in the future as
                // stale. Otherwise the cached daemon config is loaded instead of requested.
                if (Math.abs(System.currentTimeMillis() - Prefs.getLong("refresh_time", 0L, "daemon_config_file")) > TimeUnit.DAYS.toMillis(1L))
                {
                    daemonConfigRequest = new DaemonConfigRequest();
                }
                else
                {
                    DaemonConfigRequest.loadCache();
                }

                if (daemonConfigRequest != null)
                {
                    taskList.add(daemonConfigRequest);
                }

                taskList.add(new MediaNewsConfigRequest());

                taskList.add(new RemoteConfigRequest());

                ConfigRequestDispatcher.requestAll(null, ApiHost.INSTANCE, taskList);

                taskList = new ArrayList<>();
                // Second batch: it starts with the ad-config requests that the loader builds for
                // this config key.
                taskList.addAll(AdConfigManager.Holder.INSTANCE.loader.buildRequests("ldsAdsNewConfig2"));

                PrivacyConsent privacyConsent = null;

                // A PrivacyConsent request is added only while key_of_self_channel has never been
                // stored.
                if (!Prefs.contains("key_of_self_channel", null))
                {
                    privacyConsent = new PrivacyConsent();
                }

                if (privacyConsent != null)
                {
                    taskList.add(privacyConsent);
                }

                AutoLaunchAdAppTask autoLaunchAdAppTask = null;

                // Case 1: with no stored launch time (0), or a daysBetween of at least 1, the task
                // is requested again. Case 2: otherwise, if the open flag is set, the launch is
                // scheduled directly. The delay is 2 minutes (120000 ms) on the test channel and
                // 10 minutes (600000 ms) elsewhere.
                long lastStartTime = Prefs.getLong("key_of_auto_launch_ad_app_time", 0);
                if (lastStartTime == 0)
                {
                    autoLaunchAdAppTask = new AutoLaunchAdAppTask();
                }
                else if (AppHelper.daysBetween(lastStartTime) >= 1)
                {
                    autoLaunchAdAppTask = new AutoLaunchAdAppTask();
                }
                else if (Prefs.getBoolean("key_of_auto_launch_ad_app_open", false))
                {
                    long launchDelay = "testchannel".equals(AppGlobals.appInfo.channel) ? (60 * 2 * 1000) : (60 * 10 * 1000);
                    LaunchAppManager.Holder.INSTANCE.scheduleLaunch(launchDelay);
                }

                if (autoLaunchAdAppTask != null)
                {
                    taskList.add(autoLaunchAdAppTask);
                }

                ForegroundNotificationRequest foregroundNotificationRequest = null;

                // The foreground notification config is fetched when daysBetween reports more than
                // 0. The upgrade branch zeroes this time, which forces the fetch.
                long lastRefreshTime = Prefs.getLong("key_last_refresh_time", 0L, "sp_foreground_notification");
                if (AppHelper.daysBetween(lastRefreshTime) > 0)
                {
                    foregroundNotificationRequest = new ForegroundNotificationRequest();
                }

                if (foregroundNotificationRequest != null)
                {
                    taskList.add(foregroundNotificationRequest);
                }

                boolean needShowNewUserDialog = false;

                // A new install always gets the new-user popup request. Other installs get it
                // while it has been shown fewer than 3 times and more than a day has passed since
                // the last show. Example: count 2 and last shown 30 hours ago means it is added.
                // Count 3 means it is never added.
                if (!NewUserPopRequest.InstanceHolder.instance.newInstall)
                {
                    int showNewUserCount = Prefs.getInt("tag_show_new_user_count", 0, "newuserpopconfig");
                    if (showNewUserCount < 3)
                    {
                        long lastShowNewUserDialogTime = Prefs.getLong("tag_last_show_new_user", 0L, "newuserpopconfig");
                        if (System.currentTimeMillis() - lastShowNewUserDialogTime > TimeUnit.DAYS.toMillis(1L))
                        {
                            needShowNewUserDialog = true;
                        }
                    }
                }
                else
                {
                    needShowNewUserDialog = true;
                }

                if (needShowNewUserDialog)
                {
                    taskList.add(NewUserPopRequest.InstanceHolder.instance);
                }

                taskList.add(new PopupConfigRequest());
                taskList.add(new AppConfigRequest());

                ConfigRequestDispatcher.requestAll(null, ApiHost.INSTANCE, taskList);

                // Third batch: clean tasks, permission config on API 23 and later, update config,
                // and the silent-APK check when it is due.
                taskList = new ArrayList<>();
                taskList.add(new CleanTaskRequest());

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                {
                    taskList.add(new PermissionConfigRequest());
                }

                taskList.add(new UpdateConfigRequest());

                CheckApkSilenceTask checkApkSilenceTask;
                long lastSilencePullTime = Prefs.getLong("sp_silence_apk_pull_time", 0L);
                // The silent-APK check is skipped only when a pull time exists and daysBetween is
                // 0 or less. A missing time (0) always adds it.
                if (0L != lastSilencePullTime && AppHelper.daysBetween(lastSilencePullTime) <= 0)
                {
                    checkApkSilenceTask = null;
                }
                else
                {
                    checkApkSilenceTask = new CheckApkSilenceTask();
                }

                if (checkApkSilenceTask != null)
                {
                    taskList.add(checkApkSilenceTask);
                }

                if (!taskList.isEmpty())
                {
                    ConfigRequestDispatcher.requestAll(null, ApiHost.INSTANCE, taskList);
                }

                // This ApiRequest is sent on its own with its own ApiCallback, not in a batch.
                ConfigRequestDispatcher.request(null, new ApiRequest(), new ApiCallback());

                // The application context is stored before the lifecycle and receiver setup that
                // follow.
                AdStatManager.appContext = AppGlobals.context.getApplicationContext();
                AdStatManager.setupLifecycle(AppGlobals.context);
                AdStatManager.setupReceivers(AppGlobals.context);
            }
        });
    }
}
