package com.galneto.cleaner.business.messagebox;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

/**
 * The message box's notification listener: it counts the notifications other apps post while
 * notification access is granted.
 */
public class MonitorNotificationService extends NotificationListenerService {

    public static volatile boolean connected;
    public static volatile int postedCount;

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
        }
    }
}
