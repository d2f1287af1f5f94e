/*
 * A singleton whose public switches and fields the app sets before calling start(). start() first
 * calls the callback's onAttach, then, depending on each switch, chains a crash handler, adds a
 * sync account, schedules a periodic job and wakes the service. KeepAliveJobService reaches wake()
 * on each job run. context must be set before start() whenever the account switch or the job
 * switch is on.
 */
package module.common.function.watchdog;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Notification;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import appbase.env.runtime.global.AppGlobals;
import framework.utils.log.Logger;
import module.cleaner.app.init.KeepAliveListener;

/**
 * Keeps the app's background service running. The app sets the switches, then start() applies
 * those that are on: the crash catcher, the sync account, the periodic job, and the service start
 * through the callback.
 */
public class WatchDog {

    /**
     * A fixed job id means scheduling again replaces the earlier job instead of adding another.
     */
    public static final int JOB_ID = 7001;
    private static final String TAG = "watchdog";

    public static class Holder {
        public static final WatchDog INSTANCE = new WatchDog();
    }

    public static WatchDog getInstance() {
        return Holder.INSTANCE;
    }

    public Context context;
    public boolean daemonEnabled;
    public boolean accountSyncEnabled;
    public boolean jobEnabled;
    public boolean musicEnabled;
    public boolean onePixelEnabled;
    public boolean nativeDaemonEnabled;
    public boolean watchingNotificationEnabled;
    public boolean wallpaperEnabled;
    public boolean widgetEnabled;
    public boolean crashCatcherEnabled;
    public String accountType;
    public String accountAuthority;
    public Notification foregroundNotification;
    public Intent restartIntent;
    public WatchDogCallback callback;
    public KeepAliveListener keepAliveListener;

    public void start() {
        if (callback != null) {
            callback.onAttach();
        }
        if (crashCatcherEnabled) {
            // The earlier default handler is kept and called in finally. The listener hears
            // "crash", and the usual crash handling still runs even if the listener throws.
            final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread thread, Throwable error) {
                    try {
                        if (keepAliveListener != null) {
                            keepAliveListener.onKeepAlive("crash");
                        }
                    } finally {
                        if (previous != null) {
                            previous.uncaughtException(thread, error);
                        }
                    }
                }
            });
        }
        if (accountSyncEnabled) {
            addSyncAccount();
        }
        if (jobEnabled) {
            // Fifteen minutes is the shortest period JobScheduler allows for a periodic job.
            JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            scheduler.schedule(new JobInfo.Builder(JOB_ID, new ComponentName(context, KeepAliveJobService.class))
                    .setPeriodic(15 * 60 * 1000L)
                    .build());
        }
        // daemonEnabled is true here, so wake also calls the callback's onStartService when a
        // callback is set.
        if (daemonEnabled) {
            wake("start");
        }
    }

    /** The system gave the app a chance to run (reason: "start", "job"). */
    public void wake(String reason) {
        if (keepAliveListener != null) {
            keepAliveListener.onKeepAlive(reason);
        }
        // The boolean that onStartService returns is not read.
        if (daemonEnabled && callback != null) {
            callback.onStartService();
        }
    }

    /** An account of the app's own type whose periodic sync wakes the app. */
    private void addSyncAccount() {
        // accountType and accountAuthority must match the app's own authenticator and sync
        // adapter. Otherwise addAccountExplicitly throws SecurityException, which is logged, and
        // the sync setup is skipped.
        Account account = new Account(AppGlobals.appInfo.appName, accountType);
        try {
            AccountManager.get(context).addAccountExplicitly(account, null, null);
            ContentResolver.setIsSyncable(account, accountAuthority, 1);
            ContentResolver.setSyncAutomatically(account, accountAuthority, true);
            // The period is in seconds, so 3600 asks for a sync about once an hour.
            ContentResolver.addPeriodicSync(account, accountAuthority, new Bundle(), 3600L);
        } catch (SecurityException e) {
            Logger.w(TAG, "sync account refused", e);
        }
    }
}
