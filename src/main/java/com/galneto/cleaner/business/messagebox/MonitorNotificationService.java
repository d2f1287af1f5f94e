package com.galneto.cleaner.business.messagebox;

import android.app.Notification;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The message box's notification listener: while notification access is granted it counts the
 * notifications other apps post and keeps each one's app, title and text, newest first.
 */
public class MonitorNotificationService extends NotificationListenerService {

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
        }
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
