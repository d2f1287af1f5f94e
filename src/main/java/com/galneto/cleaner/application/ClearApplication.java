/*
 * Sets up the whole app in each process. attachBaseContext installs multidex, creates AppGlobals
 * and may be called only once. It also installs a launch gate that sends the user to
 * SplashActivity until privacy is accepted, configures logging, the stats and update core, and
 * WatchDog with every feature switched off. onCreate then enables WatchDog's daemon, account-sync
 * and job features and starts it, installs the crash handler and lifecycle callbacks, and creates
 * the notification channels. Finally it splits on the process name: the main process runs
 * initModules, and the :channel process starts push only after privacy is accepted.
 */
package com.galneto.cleaner.application;

import appbase.env.runtime.global.AppGlobals;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.galneto.cleaner.SplashActivity;
import com.galneto.cleaner.business.battery.BatteryPowerService;
import com.galneto.cleaner.business.messagebox.MonitorNotificationService;
import com.galneto.cleaner.business.service.LudashiService;
import com.galneto.extreme.R;

import module.cleaner.app.FeatureSwitch;
import app.update.AppAliveManager;
import app.lockscreen.banner.AppHelper;
import app.lockscreen.banner.LockScreenBannerConfig;
import battery.BatteryCapacity;
import module.cleaner.app.feature.crash.CrashHandler;
import module.cleaner.app.feature.screen.ScreenStateHandler;
import module.cleaner.app.feature.service.start.ServiceStarter;
import module.cleaner.app.init.AdEventListener;
import app.services.AnalyticsInitializer;
import app.services.AppInitializer;
import app.services.BatteryStatsReporter;
import app.services.DaemonCallback;
import app.services.DefaultSdkHolder;
import app.services.EmptyEventHook;
import app.services.UmengEventReporter;
import app.services.FileLogAdapter;
import module.cleaner.app.init.KeepAliveListener;
import app.services.MessageListIntentProvider;
import app.services.PushHandlerFactory;
import module.cleaner.app.monitor.ActivityMonitor;
import ad.AdSdkManager;
import ad.config.AdConfig;
import module.common.base.AppHooks;
import module.common.base.LaunchGate;
import module.common.base.info.AppComponents;
import module.common.base.info.AppInfo;
import app.framework.base.storage.Prefs;
import module.common.base.thread.BackgroundThread;
import framework.thread.MainThread;
import module.common.base.util.SdkConfig;
import module.common.base.util.activity.ActivityTracker;
import module.common.base.util.log.LogAppender;
import module.common.base.util.log.LogConfig;
import module.common.base.util.log.LogPrinter;
import framework.utils.log.Logger;
import module.common.base.util.log.ProcessNames;
import module.common.function.CoreBuilder;
import module.common.function.account.config.AccountConfig;
import module.common.function.battery.monitor.BatteryWatcher;
import module.common.function.clean.core.CleanerCore;
import module.common.function.install.InstallMonitor;
import module.common.function.message.box.MessageBoxConfig;
import module.common.function.network.NetworkConfig;
import module.common.function.notify.config.NotificationConfig;
import module.common.function.push.PushBridge;
import module.common.function.push.PushManager;
import module.common.function.push.PushRunnable;
import module.common.function.stats.StatsManager;
import module.common.function.update.UpdateConfig;
import module.common.function.upgrade.ApkUpdateConfig;
import module.common.function.watchdog.WatchDog;
import module.common.function.watchdog.WatchDogCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.weishu.reflection.Reflection;

public class ClearApplication extends Application {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
        // The gate blocks every activity while privacy is not accepted. It returns false and
        // restarts the app at SplashActivity; once privacy is accepted, it returns true and lets
        // activities through.
        AppHooks.launchGate = new LaunchGate() {

            @Override
            public boolean interceptActivity(Activity activity) {
                if (!isPrivacyAccepted()) {
                    Intent route = SplashActivity.createIntent(false);
                    // NEW_TASK together with CLEAR_TASK removes the current task's activities, so
                    // the splash becomes the only screen instead of sitting on top of the blocked
                    // one.
                    route.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(route);
                    return false;
                }
                return true;
            }

            @Override
            public void onForeground(boolean showAd) {
                CleanerCore.refreshState();
            }
        };
        String appName = getString(R.string.app_name);
        Logger.LogLevel level = Logger.LogLevel.ERROR;
        AppGlobals.context = this;
        // appInfo is created only once per process; a second call throws, so a repeated attach
        // fails loudly instead of silently replacing the globals.
        if (AppGlobals.appInfo == null) {
            AppGlobals.appInfo = new AppInfo(2, "1.0", "com.galneto.extreme", "sg", appName, 0);
            AppGlobals.components = new AppComponents();
        } else {
            throw new IllegalStateException("Global can't be init twice.");
        }

        // Activity 容器
        registerActivityLifecycleCallbacks(ActivityTracker.instance);

        //Logger
        Logger.enabled = true;
        Logger.tagPrefix = "Vendor";
        Logger.printer = new LogPrinter.ContextPrinter(this);
        // Any appenders already present are removed first, so the single ERROR-level appender
        // added below is the one that filters output.
        List<LogAppender> appenders = Logger.appenders;
        if (appenders != null && !appenders.isEmpty()) {
            Logger.appenders.clear();
        }
        Logger.processNameProvider = new ProcessNames.Provider();
        LogAppender.LevelAppender appender = new LogAppender.LevelAppender(level);
        if (Logger.appenders == null) {
            Logger.appenders = new ArrayList<>();
        }
        // 同一种 appender 只添加一次
        boolean absent = true;
        // Appenders are compared by class name, so a LevelAppender is not added twice even if
        // another instance of it is already in the list.
        for (LogAppender existing : Logger.appenders) {
            if (LogAppender.LevelAppender.class.getName().equals(existing.getClass().getName())) {
                absent = false;
                break;
            }
        }
        if (absent) {
            Logger.appenders.add(appender);
        }
        Logger.fileLogging = false;
        Logger.consoleLogging = true;
        LogConfig.worker = BackgroundThread.get();
        // Records API level 21 (LOLLIPOP) in the shared SDK config.
        SdkConfig.apiLevel = Build.VERSION_CODES.LOLLIPOP;

        CoreBuilder coreBuilder = new CoreBuilder();
        // The same StatsManager instance is both stored in the static field and given to the
        // builder, so code that reads StatsManager.instance sees the configured one.
        coreBuilder.statsManager = StatsManager.instance = new StatsManager("clean_jssjgj");
        UpdateConfig.Builder builder = new UpdateConfig.Builder();
        builder.trackException = true;
        // The update URL template has one %s slot, which is filled in with a token when the
        // request is built.
        builder.updateUrl = "https://clean.vendor.example/intf/index?token=%s";
        coreBuilder.updateConfig = new UpdateConfig(builder, null);
        coreBuilder.eventHook = new UmengEventReporter(new EmptyEventHook());
        coreBuilder.sdkHolder = new DefaultSdkHolder();
        coreBuilder.build();

        // onStartService returns true on every path. It starts LudashiService later when the
        // temporary notification bar is on, or when no related tool is installed; if the bar is
        // off and a tool is installed, it starts nothing.
        WatchDogCallback callback = new WatchDogCallback() {
            @Override
            public void onAttach() {
                // Calls Reflection.unseal with the base context when WatchDog attaches.
                Reflection.unseal(ClearApplication.this.getBaseContext());
            }

            @Override
            public boolean onStartService() {
                if (AppHelper.isTempNotifyBarEnabled()) {
                    startServiceDelayed();
                    return true;
                } else if (AppHelper.isAnyToolInstalled()) {
                    return true;
                } else {
                    startServiceDelayed();
                    return true;
                }
            }

            // Runs the start 5000 ms later on the main thread. It starts LudashiService through
            // ServiceStarter below Android O, and from O on while the temp notify bar is enabled.
            public final void startServiceDelayed() {
                Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                            ServiceStarter.startService(LudashiService.getIntent());
                        } else if (AppHelper.isTempNotifyBarEnabled()) {
                            ServiceStarter.startService(LudashiService.getIntent());
                        }
                    }
                };
                MainThread.handler.postDelayed(task, 5000L);
            }
        };
        // At this stage every WatchDog feature is switched off and the watchdog is not started;
        // onCreate sets these fields again before start(). The callback is set only here, and
        // onCreate keeps it.
        WatchDog watchDog = WatchDog.getInstance();
        watchDog.context = AppGlobals.context;
        // appName comes from R.string.app_name through appInfo; an empty name stops startup with
        // an exception.
        if (TextUtils.isEmpty(AppGlobals.appInfo.appName)) {
            throw new IllegalArgumentException("Failed to instance WatchDog: appName is empty.");
        }
        watchDog.daemonEnabled = false;
        watchDog.accountSyncEnabled = false;
        watchDog.jobEnabled = false;
        watchDog.accountType = null;
        watchDog.accountAuthority = null;
        watchDog.musicEnabled = false;
        watchDog.onePixelEnabled = false;
        watchDog.foregroundNotification = null;
        watchDog.restartIntent = null;
        watchDog.nativeDaemonEnabled = false;
        watchDog.watchingNotificationEnabled = false;
        watchDog.wallpaperEnabled = false;
        watchDog.widgetEnabled = false;
        watchDog.crashCatcherEnabled = false;
        watchDog.callback = callback;
    }

    /**
     * Only the main process runs this, from onCreate, after the push bridge is attached.
     */
    public final void initModules() {
        AppInitializer.initApp();
        CoreBuilder coreBuilder = new CoreBuilder();

        // Self-update uses the launcher icon and downloads clean_update.apk into AppHelper's APK
        // directory; it is set up only when the feature switch is on.
        if (FeatureSwitch.apkUpdateEnabled) {
            File dir = AppHelper.getApkDownloadDir();
            coreBuilder.apkUpdateConfig = ApkUpdateConfig.instance = new ApkUpdateConfig(
                    R.mipmap.ic_launcher, dir,
                    new DaemonCallback(),
                    "https://sjapi.vendor.example/cms/clear/ver/android/new_ver_update_config.php",
                    "clean_update.apk", false);
        }
        coreBuilder.eventHook = new EmptyEventHook();
        //network
        NetworkConfig networkConfig = new NetworkConfig();
        networkConfig.ldsHost = "";
        networkConfig.ldsTimeout = 5_000;
        networkConfig.cleanHost = "";
        networkConfig.cleanTimeout = 5_000;
        networkConfig.otherHost = "";
        networkConfig.otherTimeout = 5_000;
        coreBuilder.networkConfig = networkConfig;
        // 消息通道
        NotificationConfig.Builder notifyBuilder = new NotificationConfig.Builder();
        // This ID must match the lds_message_box_channel created in onCreate; otherwise, from
        // Android O on, message-box notifications would use a channel that was never registered.
        notifyBuilder.setChannelId("lds_message_box_channel");
        notifyBuilder.setSmallIcon(R.drawable.notification_small);
        notifyBuilder.setLargeIcon(R.drawable.msg_box_push_icon);
        notifyBuilder.setIntentProvider(new MessageListIntentProvider());
        coreBuilder.notificationConfig = notifyBuilder.build();

        // 消息盒子功能
        MessageBoxConfig.Builder msgBoxBuilder = new MessageBoxConfig.Builder();
        msgBoxBuilder.setAdapter(new FileLogAdapter());
        coreBuilder.messageBoxConfig = msgBoxBuilder.build();

        coreBuilder.accountConfig = new AccountConfig("vendor", "vendor");

        BatteryStatsReporter statsReporter = new BatteryStatsReporter();
        BatteryCapacity batteryCapacity = new BatteryCapacity();
        // Like StatsManager, the watcher is stored both in its static instance and in the builder,
        // so both references point to the same object.
        coreBuilder.batteryWatcher = BatteryWatcher.instance = new BatteryWatcher(
                true, null, 0L,
                batteryCapacity, statsReporter
        );
        coreBuilder.screenHandler = new ScreenStateHandler();
        //壁纸
        coreBuilder.statusBarConfig = new LockScreenBannerConfig();
        coreBuilder.coreHelper = AppGlobals.getCoreHelper();
        coreBuilder.build();
        // Both calls run after coreBuilder.build(), so the core modules are ready when the
        // monitors start.
        toggleMonitorService();
        BatteryPowerService.startPowerMonitor();

        // String.matches checks the whole string, so ks plus exactly three digits qualifies: for
        // example ks123 matches, but ks12 and ks1234 do not. The same rule applies to gdt. Other
        // channels start the install monitor only after privacy is accepted.
        if (isPrivacyAccepted() || AppGlobals.appInfo.channel.matches("ks\\d{3}")
                || AppGlobals.appInfo.channel.matches("gdt\\d{3}")
                || AppGlobals.appInfo.isTestChannel()) {
            InstallMonitor.getInstance().start(this);
        }

        // 初始化广告模块
        AdSdkManager manager = AdSdkManager.getInstance();
        AppInfo appInfo = AppGlobals.appInfo;
        String appName = appInfo.appName;
        // Both flags are true only when the channel is exactly testbuild; every other channel runs
        // the ad SDKs in release mode.
        boolean debugMode = "testbuild".equals(appInfo.channel);
        boolean testChannel = "testbuild".equals(AppGlobals.appInfo.channel);
        AdEventListener listener = new AdEventListener();

        //初始化广告模块时可传入的参数对象
        AdConfig config = new AdConfig();
        config.appName = appName;
        config.ttAppId = "";
        config.gdtAppId = "";
        config.ksAppId = "";
        config.baiduAppId = "";
        config.debugMode = debugMode;
        config.personalizedAds = true;
        config.testChannel = testChannel;
        config.eventListener = listener;
        config.customController = null;
        config.privacyConfig = null;
        manager.setConfig(config);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs first in every process, before the process name is read for the split below.
        AnalyticsInitializer.initIfPermitted();
        String currentProcess = AppGlobals.appInfo.processName;
        Logger.i("CoolingApplication", "alive process " + currentProcess + ", processId " + android.os.Process.myPid());
        // The authority is built from the package name, for example
        // com.galneto.extreme.daemon.provider.
        String authority = AppGlobals.appInfo.packageName + ".daemon.provider";
        KeepAliveListener keepAliveListener = KeepAliveListener.getInstance();
        // 开启进程守护
        WatchDog watchDog = WatchDog.getInstance();
        watchDog.context = AppGlobals.context;
        if (TextUtils.isEmpty(AppGlobals.appInfo.appName)) {
            throw new IllegalArgumentException("Failed to instance WatchDog: appName is empty.");
        }
        // These values replace the all-off settings from attachBaseContext. Daemon, account sync,
        // job, notification watching and crash catching are on; music, one-pixel, native daemon,
        // wallpaper and widget stay off.
        watchDog.daemonEnabled = true;
        watchDog.accountSyncEnabled = true;
        watchDog.jobEnabled = true;
        watchDog.accountType = "clean_jssjgj.daemon";
        watchDog.accountAuthority = authority;
        if (TextUtils.isEmpty("clean_jssjgj.daemon") || TextUtils.isEmpty(watchDog.accountAuthority)) {
            throw new IllegalArgumentException("Failed to instance WatchDog: accountType or accountAuthority is empty.");
        }
        watchDog.musicEnabled = false;
        watchDog.onePixelEnabled = false;
        watchDog.foregroundNotification = null;
        watchDog.restartIntent = null;
        watchDog.nativeDaemonEnabled = false;
        watchDog.watchingNotificationEnabled = true;
        watchDog.wallpaperEnabled = false;
        watchDog.widgetEnabled = false;
        watchDog.crashCatcherEnabled = true;
        // If getInstance returns null, WatchDog keeps whatever listener it already has.
        if (keepAliveListener != null) {
            watchDog.keepAliveListener = keepAliveListener;
        }
        // start() runs only after every field is set, because the fields above are plain
        // assignments with no effect until then.
        watchDog.start();

        // This replaces the JVM default handler for every thread in this process, so uncaught
        // crashes go to CrashHandler.
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler.getInstance());
        registerActivityLifecycleCallbacks(ActivityMonitor.getInstance().getCallbacks());
        //监听activity的生命周期
        AppHelper.registerLifecycleCallbacks(this);
        // Channels exist only from Android O on, so older versions skip this block. Four channels
        // use high importance and three use low importance. Creating a channel that already exists
        // does not reset the user's importance choice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //创建通道
            List<NotificationChannel> channels = new ArrayList<>();
            NotificationChannel channel = new NotificationChannel("lds_clr_channel",
                    getString(R.string.clr_channel_name), NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(getString(R.string.clr_channel_des));
            channels.add(channel);
            channel = new NotificationChannel("lds_cool_channel",
                    getString(R.string.cool_channel_name), NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(getString(R.string.cool_channel_des));
            channels.add(channel);
            channel = new NotificationChannel("lds_ram_channel",
                    getString(R.string.memory_usage_reminder), NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(getString(R.string.ram_channel_des));
            channels.add(channel);
            channel = new NotificationChannel("lds_permanent_channel",
                    getString(R.string.permanenl_channel_name), NotificationManager.IMPORTANCE_LOW);
            channel.setDescription(getString(R.string.permanenl_channel_des));
            channels.add(channel);
            channel = new NotificationChannel("lds_battery_channel",
                    getString(R.string.battery_channel_name), NotificationManager.IMPORTANCE_LOW);
            channel.setDescription(getString(R.string.battery_channel_des));
            channels.add(channel);
            channel = new NotificationChannel("lds_message_box_channel",
                    getString(R.string.message_box_name), NotificationManager.IMPORTANCE_LOW);
            channel.setDescription(getString(R.string.message_box_des));
            channels.add(channel);
            channel = new NotificationChannel("umeng_custom_notification_channel",
                    getString(R.string.umeng_channel_name), NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(getString(R.string.umeng_channel_des));
            channels.add(channel);
            // 创建管道
            NotificationManager manager = getSystemService(NotificationManager.class);
            // The system service lookup can return null, and in that case no channels are
            // registered.
            if (manager != null) {
                manager.createNotificationChannels(channels);
            }
        }
        AppAliveManager.start();
        // Every process, not only the main one, gets the router from its process's factory. The
        // cast assumes that factory returns a DefaultRouterProvider.
        PushManager.router = ((PushHandlerFactory.DefaultRouterProvider)
                PushHandlerFactory.get(currentProcess).createRouterProvider()).getRouter();
        // The main process has a name equal to the package name; the push process uses the
        // :channel suffix. Any other process gets no bridge or modules from this block.
        if (TextUtils.equals(currentProcess, AppGlobals.appInfo.packageName)) {
            PushBridge.attachRouter(PushHandlerFactory.get(currentProcess).createBridge());
            // 主进程特有代码
            initModules();
            AppHelper.initMainProcess();
        } else if (TextUtils.equals(currentProcess, AppGlobals.appInfo.packageName + ":channel")) {
            PushBridge.attachRouter(PushHandlerFactory.get(currentProcess).createBridge());
            // umeng 推送进程代码
            if (isPrivacyAccepted()) {
                PushHandlerFactory push = new PushHandlerFactory(AppGlobals.appInfo.processName);
                PushBridge.attachRouter(push.createBridge());
                Logger.d("UmengPush", "初始化UmengPush");
                PushRunnable task = new PushRunnable(push.createRouterProvider());
                MainThread.post(task);
                PushManager.register(push.createRouterProvider());
            }
        }
    }

    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated process environments, never on a production
        // device, so on real devices the globals are not released here.
        AppGlobals.release();
        super.onTerminate();
    }

    /**
     * The component is disabled and then enabled again 1500 ms later on the main thread. This
     * state change makes the system reconnect MonitorNotificationService; DONT_KILL_APP keeps this
     * process alive while that happens.
     */
    public final void toggleMonitorService() {
        if (AppHelper.isNotificationListenerEnabled(AppGlobals.context)) {
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    PackageManager pm = AppGlobals.context.getPackageManager();
                    ComponentName cn = new ComponentName(AppGlobals.context, MonitorNotificationService.class);
                    // 先禁用，再启用
                    pm.setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                    pm.setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                }
            };
            MainThread.handler.postDelayed(task, 1500L);
        }
    }

    /**
     * Reads an int from the app preferences file, which defaults to 0. Any stored value of 1 or
     * more means privacy was accepted; 0 or no value means it was not.
     */
    public static boolean isPrivacyAccepted() {
        return Prefs.getInt("sp_accept_lds_privacy_code", 0, "app") >= 1;
    }
}
