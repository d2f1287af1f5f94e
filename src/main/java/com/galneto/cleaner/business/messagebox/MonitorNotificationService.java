package com.galneto.cleaner.business.messagebox;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.galneto.extreme.R;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import module.common.function.notify.config.NotificationConfig;

/**
 * The message box's notification listener: while notification access is granted it counts the
 * notifications other apps post and keeps each one's app, title and text, newest first, in place
 * of the status bar, where its own notice tells how many it keeps.
 */
public class MonitorNotificationService extends NotificationListenerService {

    public static final int NOTICE_ID = 10004;

    public static volatile boolean connected;
    public static volatile int postedCount;
    /** The kept notifications: app name, title and text of each. */
    public static final List<String[]> messages = new CopyOnWriteArrayList<>();

    @Override
    public void onListenerConnected() {
        connected = true;
    }

    @Override
    public void onListenerDisconnected() {
        connected = false;
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        if (!getPackageName().equals(sbn.getPackageName())) {
            postedCount++;
            Bundle extras = sbn.getNotification().extras;
            messages.add(0, new String[]{appName(sbn.getPackageName()),
                    extras.getCharSequence(Notification.EXTRA_TITLE, "").toString(),
                    extras.getCharSequence(Notification.EXTRA_TEXT, "").toString()});
            cancelNotification(sbn.getKey());
            showNotice();
        }
    }

    /** The box's own notice, as the app's NotificationConfig sets it: the number kept; a tap opens the list. */
    private void showNotice() {
        NotificationConfig config = NotificationConfig.instance;
        PendingIntent open = PendingIntent.getActivity(this, 0, config.intentProvider.getMessageListIntent(true),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, config.channelId)
                .setSmallIcon(config.smallIcon)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), config.largeIcon))
                .setContentTitle(getString(R.string.message_box_title))
                .setContentText(getString(R.string.message_box_notice, messages.size()))
                .setContentIntent(open)
                .setAutoCancel(true);
        NotificationManagerCompat.from(this).notify(NOTICE_ID, builder.build());
    }

    private String appName(String packageName) {
        PackageManager pm = getPackageManager();
        try {
            return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return packageName;
        }
    }
}
