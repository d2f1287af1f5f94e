package app.notification;

/**
 * When a notification of the app last rang, so that two don't ring within a second.
 */
public final class NotificationSound {

    public static long lastSoundTime;

    private NotificationSound() {
    }
}
