/*
 * Tracks installs the app itself started, whose package names InstallRecorder keeps in a prefs
 * file. A recorded package is counted when it appears, either through packageReceiver on
 * ACTION_PACKAGE_ADDED or through the alarm that runs checkRecords over every recorded name.
 * onInstalled then drops the record and fires one "install_done" event, so each install counts
 * once. Uninstalls that are not part of an update fire "uninstall". start() sets the alarm and
 * registers only the download receiver; it registers neither packageReceiver nor alarmReceiver.
 */
package module.common.function.install;

import android.app.AlarmManager;
import android.app.DownloadManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.ludashi.function.repeat.DownLoadCompletedReceiver;

import java.util.Map;

import app.framework.base.storage.Prefs;
import appbase.env.runtime.global.AppGlobals;
import core.framework.basic.util.helper.install.InstallRecorder;
import core.framework.function.stats.EventTracker;
import module.sdk.ui.base.utils.CollectionUtils;

/**
 * Watches packages being installed and removed. An install the app started (InstallRecorder) is
 * reported once it is seen, from the package broadcast or, when that was missed, from the
 * twice-daily alarm. Finished downloads of the system download manager go to the installer.
 */
public class InstallMonitor {

    /**
     * The alarm's intent is limited to this package, so only a receiver in this app that filters
     * on this action gets it.
     */
    public static final String ACTION_ALARM = "install_alarm_action_code";

    /**
     * The holder idiom builds the single instance lazily and thread-safely, on the first
     * getInstance() call.
     */
    public static class Holder {
        public static final InstallMonitor instance = new InstallMonitor();
    }

    public BroadcastReceiver alarmReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkRecords();
        }
    };

    public BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Package broadcasts carry the name as "package:<name>"; without data there is nothing
            // to match.
            if (intent.getData() == null) {
                return;
            }
            String pkg = intent.getData().getSchemeSpecificPart();
            if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
                onInstalled(pkg);
            } else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())
                    && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                EventTracker.getInstance().onEvent("app_manage", "uninstall");
            }
        }
    };

    public DownLoadCompletedReceiver downloadReceiver;

    public static InstallMonitor getInstance() {
        return Holder.instance;
    }

    public void start() {
        start(AppGlobals.context);
    }

    /**
     * Sets the alarm that checks the recorded installs (starting again keeps the one alarm) and
     * listens for finished downloads.
     */
    public void start(Context context) {
        // The null check stops a second start() from registering a second download receiver. From
        // Android 13 a runtime receiver must state whether it is exported; this one is exported
        // because the completion broadcast comes from the system's download process.
        if (downloadReceiver == null) {
            downloadReceiver = new DownLoadCompletedReceiver();
            IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.getApplicationContext().registerReceiver(downloadReceiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                context.getApplicationContext().registerReceiver(downloadReceiver, filter);
            }
        }
        // Request code 0 with FLAG_UPDATE_CURRENT gives an equal PendingIntent on each start, and
        // AlarmManager replaces an alarm whose PendingIntent is equal. RTC does not wake the
        // device, so the first check comes about 12 hours from now, or whenever the device is next
        // awake.
        Intent intent = new Intent(ACTION_ALARM).setPackage(context.getPackageName());
        PendingIntent operation = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_HALF_DAY,
                AlarmManager.INTERVAL_HALF_DAY, operation);
    }

    public void checkRecords() {
        // Only the record file's keys are used. A recorded package that is still missing stays
        // recorded for the next check.
        Map<String, ?> records = Prefs.get(InstallRecorder.FILE).getAll();
        for (String pkg : records.keySet()) {
            if (CollectionUtils.isAppInstalled(pkg)) {
                onInstalled(pkg);
            }
        }
    }

    private void onInstalled(String pkg) {
        // The record check keeps a package seen by both the broadcast and the alarm from being
        // counted twice.
        if (InstallRecorder.isRecorded(pkg)) {
            InstallRecorder.remove(pkg);
            EventTracker.getInstance().onEvent("app_manage", "install_done");
        }
    }
}
