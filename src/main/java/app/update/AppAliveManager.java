/*
 * Drives two self-repeating jobs through one handler: an update check every three days and an
 * alive report polled every thirty minutes. start queues both, and each handled message re-queues
 * its own, so every further call to start adds another chain of each. A finished download comes
 * back through the listener and waits five seconds on the main thread. checkAndNotifyUpdate then
 * verifies the APK's package name. If the foreground, daily and quiet-hour gates pass, it posts a
 * notification that opens the installer.
 */
package app.update;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.galneto.extreme.R;

import app.lockscreen.banner.AppHelper;
import app.notification.NotificationSound;
import appbase.env.runtime.global.AppGlobals;
import common.util.StringUtils;
import framework.utils.log.Logger;
import app.framework.base.storage.Prefs;
import core.framework.function.stats.EventTracker;
import framework.thread.MainThread;
import framework.update.ApkDownloader;
import framework.update.DownloadConfig;
import framework.update.UpdateInfo;
import framework.update.UpdateManager;
import module.sdk.ui.base.utils.CollectionUtils;

import java.io.File;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * 应用活跃管理
 */
public class AppAliveManager {
    /**
     * Built on class load together with its handler field, so the no-argument Handler binds to the
     * looper of the thread that first loads this class.
     */
    public static AppAliveManager instance = new AppAliveManager();
    public AppMessageHandler handler = new AppMessageHandler();
    public static boolean updateShown;
    /**
     * Set true by checkAndNotifyUpdate when the downloaded archive can't be parsed or names a
     * different package.
     */
    public static boolean apkInvalid;


    /**
     * Starts the update check and the alive reports; each then repeats itself.
     */
    public static void start() {
        instance.handler.sendEmptyMessage(AppMessageHandler.MSG_WHAT_CHECK_AND_DOWNLOAD);
        instance.handler.sendEmptyMessage(AppMessageHandler.MSG_WHAT_AFTER_BOOT_REPORT_ALIVE);
    }

    /**
     * 统计应用活跃，2000类型msg 30分钟统计一次
     */
    public static void reportAlive() {
        // The stored time advances only when the event is sent, so the 30-minute poll sends it
        // once daysBetween reports a gap; a missing pref reads as 0.
        long lastReportTime = Prefs.getLong("app_report_alive_time", 0L, "app");
        if (AppHelper.daysBetween(lastReportTime) > 0) {
            Prefs.putLong("app_report_alive_time", System.currentTimeMillis(), "app");
            // 应用活跃
            EventTracker.getInstance().onEvent("app", "alive");
        }
        // Re-queued every time, keeping the poll alive even when no event is sent.
        instance.handler.sendEmptyMessageDelayed(AppMessageHandler.MSG_WHAT_AFTER_BOOT_REPORT_ALIVE, TimeUnit.MINUTES.toMillis(30));
    }

    public static class AppMessageHandler extends Handler {
        private static final int MSG_WHAT_CHECK_AND_DOWNLOAD = 1001;
        private static final int MSG_WHAT_AFTER_BOOT_REPORT_ALIVE = 2000;
        /**
         * One listener per handler, reattached to the shared downloader on each check so download
         * results come back here.
         */
        public ApkDownloader.DownloadListener downloadListener = new UpdateDownloadListener(this);

        @Override
        public void handleMessage(Message msg) {
            Logger.d("a", StringUtils.newBuilder("handleMessage :").append(msg.what).toString());
            switch (msg.what) {
                case MSG_WHAT_CHECK_AND_DOWNLOAD: {
                    String versionCode = String.valueOf(AppGlobals.appInfo.versionCode);
                    String channel = AppGlobals.appInfo.channel;
                    // The shared downloader is created lazily, so the version code and channel
                    // from its first creation are reused on later checks.
                    if (ApkDownloader.instance == null) {
                        ApkDownloader.instance = new ApkDownloader(versionCode, channel);
                    }
                    ApkDownloader downloader = ApkDownloader.instance;
                    downloader.listener = downloadListener;
                    // Without network the check is skipped, but the three-day reschedule below
                    // still runs.
                    if (!CollectionUtils.isNetworkAvailable()) {
                        // 无网络时不检查更新
                    } else {
                        // Cancels any check still running so downloader.task holds only the newly
                        // started CheckTask.
                        AsyncTask task = downloader.task;
                        if (task != null) {
                            task.cancel(true);
                            downloader.task = null;
                        }
                        (downloader.task = downloader.new CheckTask(null)).execute(new String[]{downloader.versionCode, downloader.channel});
                    }
                    sendEmptyMessageDelayed(MSG_WHAT_CHECK_AND_DOWNLOAD, TimeUnit.DAYS.toMillis(3));
                    break;
                }

                case MSG_WHAT_AFTER_BOOT_REPORT_ALIVE:
                    // Ads config is reloaded on every 30-minute tick, before the alive report.
                    AppHelper.loadAdsConfig();
                    AppAliveManager.reportAlive();
                    break;
                default:
                    break;
            }
        }

        public class UpdateDownloadListener implements ApkDownloader.DownloadListener {
            public final AppMessageHandler handler;

            public UpdateDownloadListener(AppMessageHandler handler) {
                this.handler = handler;
            }

            @Override
            public void onDownloaded(UpdateInfo appData) {
                // Marks the shared update state as downloaded at once; the package check and
                // notification follow five seconds later on the main thread.
                UpdateManager.getInstance().state = UpdateInfo.State.Downloaded;
                // 下载结束后，延时5s做后面的逻辑
                PostDownloadTask task = new PostDownloadTask(this, appData);
                MainThread.handler.postDelayed(task, 5000);
            }

            public class PostDownloadTask implements Runnable {
                public final UpdateDownloadListener listener;
                public final UpdateInfo info;

                public PostDownloadTask(UpdateDownloadListener listener, UpdateInfo info) {
                    this.listener = listener;
                    this.info = info;
                }

                @Override
                public void run() {
                    // 下载成功后校验安装包，并推送本地通知（如果条件符合）
                    checkAndNotifyUpdate(listener.handler, info);
                }
            }
        }

        /**
         * Each gate returns early, in this order: an ignored MD5, an APK failing the package
         * check, the app in the foreground, a notice within the last day, then quiet hours. Only
         * when all pass is the time stored and the notification posted.
         */
        public static void checkAndNotifyUpdate(AppMessageHandler handler, UpdateInfo appData) {
            // 已忽略的版本不再提示
            String md5 = appData.md5;
            // A stored ignored MD5 equal to this update's stops everything, including the package
            // check.
            if (Prefs.getString("share_igorn_code", "").equals(md5)) {
                return;
            }

            // 校验下载的安装包的包名
            boolean complete = false;
            String packageName = AppGlobals.appInfo.packageName;
            File apkFile = new File(DownloadConfig.current.dir, UpdateManager.apkFileName());
            try {
                PackageManager pm = AppGlobals.context.getPackageManager();
                // A null result, an empty package name, a case-insensitive mismatch with this app
                // or any thrown error leaves complete false.
                PackageInfo packageInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_ACTIVITIES);

                if (packageInfo != null && !TextUtils.isEmpty(packageInfo.packageName) && packageInfo.packageName.equalsIgnoreCase(packageName)) {
                    complete = true;
                }
            } catch (Throwable e) {
                Logger.e("ApkUtil", e);
            }
            if (!complete) {
                apkInvalid = true;
                return;
            }
            String selfPackageName = AppGlobals.context.getPackageName();
            ComponentName topComponent = CollectionUtils.getTopComponent();
            boolean currentTopIsMe = selfPackageName != null && topComponent != null
                    && TextUtils.equals(selfPackageName, topComponent.getPackageName());
            // When this app is on top, a broadcast replaces the notification and the daily
            // timestamp is left unchanged.
            if (currentTopIsMe) {
                // 1：如果用户当前正在使用app发送广播
                AppGlobals.context.sendBroadcast(new Intent("com.ludashi.cooling.downloaded"));
                return;
            }

            long lastNotifyTime = Prefs.getLong("update_notify_time", 0L);
            long now = System.currentTimeMillis();

            // Counts one full day of elapsed time, not calendar days, so a notice at 21:00 blocks
            // the next until 21:00 the following day.
            if ((now - lastNotifyTime) < DateUtils.DAY_IN_MILLIS) {
                //时间间隔不足一天
                return;
            }

            Date date = new Date(now);
            // Skips hours 22–23 and 0–7, so notices only go out from 08:00 to 21:59 local time.
            if (date.getHours() >= 22 || date.getHours() <= 7) {
                //防打扰检查
                return;
            }


            // Written before the notification is built, so the one-day gate still applies if a
            // later step throws.
            Prefs.putLong("update_notify_time", now, null);

            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri contentUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                String authority = AppGlobals.context.getPackageName() + ".fileprovider";
                contentUri = FileProvider.getUriForFile(AppGlobals.context, authority, new File(DownloadConfig.current.dir, UpdateManager.apkFileName()));
            } else {
                contentUri = Uri.fromFile(new File(DownloadConfig.current.dir, UpdateManager.apkFileName()));
            }
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            // Needed because the installer activity is started from the application context rather
            // than an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


            // 弹出通知 去更新
            Context appContext = AppGlobals.context;
            String title = appContext.getString(R.string.notify_title_no_gprs, appContext.getString(R.string.app_name));
            String detailDesc = appContext.getString(R.string.notify_desc_click);
            NotificationManager notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
            // FLAG_CANCEL_CURRENT replaces any earlier pending intent with this request code, and
            // the same id passed to notify replaces a notice still shown.
            PendingIntent pendingIntent = PendingIntent.getActivity(appContext, 10001, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, "lds_message_box_channel");
            builder.setTicker("");
            builder.setContentTitle(title);
            builder.setSmallIcon(R.drawable.notification_small);
            builder.setWhen(System.currentTimeMillis());
            builder.setAutoCancel(true);
            long soundTime = System.currentTimeMillis();
            // 1 秒内不重复响铃
            if (soundTime - NotificationSound.lastSoundTime > 1000) {
                builder.setDefaults(NotificationCompat.DEFAULT_SOUND);
                if (((AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE)).getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {
                    // In vibrate ringer mode the defaults are set again, so vibration is added
                    // alongside sound.
                    builder.setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE);
                }
                NotificationSound.lastSoundTime = soundTime;
            }
            builder.setContentIntent(pendingIntent);
            builder.setContentText(detailDesc);
            notificationManager.notify(10001, builder.build());
        }
    }


}
