package com.galneto.cleaner.business.messagebox;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import com.galneto.cleaner.business.activity.MessageListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.framework.base.storage.Prefs;
import testing.Views;

@RunWith(RobolectricTestRunner.class)
public class MonitorNotificationServiceTest {

    @Test
    public void aPostedNotificationIsListedInTheMessageBox() {
        Prefs.putInt("sp_accept_lds_privacy_code", 1, "app");
        PackageInfo chat = new PackageInfo();
        chat.packageName = "com.example.chat";
        chat.applicationInfo = new ApplicationInfo();
        chat.applicationInfo.packageName = chat.packageName;
        chat.applicationInfo.nonLocalizedLabel = "Chat";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(chat);
        Notification notification = new Notification.Builder(RuntimeEnvironment.getApplication(), "chat")
                .setContentTitle("Anna").setContentText("See you at five").build();

        MonitorNotificationService service = Robolectric.buildService(MonitorNotificationService.class).create().get();
        service.onListenerConnected();
        service.onNotificationPosted(new StatusBarNotification(chat.packageName, chat.packageName, 1, null,
                10001, 0, notification, Process.myUserHandle(), null, System.currentTimeMillis()));

        MessageListActivity box = Robolectric.buildActivity(MessageListActivity.class,
                MessageListActivity.createIntent(false)).setup().get();
        assertNotNull(Views.findText(box.getWindow().getDecorView(), "Chat\nAnna\nSee you at five"));
        assertNull(Views.findText(box.getWindow().getDecorView(), "暂无收起的通知"));
    }
}
