/*
 * Checks the notification box from posting to cleaning. A fake chat app is installed so its label
 * can be shown, and two notifications from it are posted to the listener service. Both must be
 * gone from the status bar and counted in a notice the service posts itself. Starting the intent
 * saved in that notice opens the message list, which must show both messages. Tapping the clean
 * button then swaps in the result fragment, hides the box and cancels the notice.
 */
package com.galneto.cleaner.business.messagebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.view.View;

import com.galneto.cleaner.business.activity.MessageListActivity;
import com.galneto.cleaner.business.result.fragment.CommonResultFragment;
import com.galneto.extreme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import app.framework.base.storage.Prefs;
import testing.Views;

@RunWith(RobolectricTestRunner.class)
public class MonitorNotificationServiceTest {

    @Test
    public void postedNotificationsLeaveTheStatusBarForTheBoxWhoseNoticeOpensTheListAndItsResult() throws Exception {
        Prefs.putInt("sp_accept_lds_privacy_code", 1, "app");
        PackageInfo chat = new PackageInfo();
        chat.packageName = "com.example.chat";
        chat.applicationInfo = new ApplicationInfo();
        chat.applicationInfo.packageName = chat.packageName;
        chat.applicationInfo.nonLocalizedLabel = "Chat";
        // Installing the package gives the package manager the label "Chat", which each row shows
        // on its first line.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(chat);
        MonitorNotificationService service = Robolectric.buildService(MonitorNotificationService.class).create().get();
        // The listener is connected by hand before any post, as the system would do after binding
        // the service.
        service.onListenerConnected();
        String[] texts = {"See you at five", "On my way"};
        for (int id = 0; id < texts.length; id++) {
            Notification notification = new Notification.Builder(RuntimeEnvironment.getApplication(), "chat")
                    .setContentTitle("Anna").setContentText(texts[id]).build();
            StatusBarNotification posted = new StatusBarNotification(chat.packageName, chat.packageName, id, null,
                    10001, 0, notification, Process.myUserHandle(), null, System.currentTimeMillis());
            // Each notification is made active before the post callback, so the service has an
            // entry to remove. The zero count checked below then shows it took both out.
            shadowOf(service).addActiveNotification(posted);
            service.onNotificationPosted(posted);
        }

        assertEquals(0, service.getActiveNotifications().length);
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        Notification notice = shadowOf(manager).getNotification(MonitorNotificationService.NOTICE_ID);
        // The notice's text carries the count of notifications taken in, here 2.
        assertEquals("已收起2条通知", shadowOf(notice).getContentText().toString());
        // Building the list from the saved intent of the notice's PendingIntent plays what a tap
        // on the notice would start.
        MessageListActivity box = Robolectric.buildActivity(MessageListActivity.class,
                shadowOf(notice.contentIntent).getSavedIntent()).setup().get();
        assertTrue(box.getIntent().getBooleanExtra(MessageListActivity.EXTRA_FROM_NOTIFICATION, false));
        // Each row joins app label, title and content text with line breaks, and both messages
        // must appear.
        assertNotNull(Views.findText(box.getWindow().getDecorView(), "Chat\nAnna\nOn my way"));
        assertNotNull(Views.findText(box.getWindow().getDecorView(), "Chat\nAnna\nSee you at five"));
        // With messages present, the empty-state text must not be shown.
        assertNull(Views.findText(box.getWindow().getDecorView(), "暂无收起的通知"));

        Views.findText(box.getWindow().getDecorView(), "一键清理").performClick();
        // Two seconds of main looper time let the cleaning animation run before the result
        // fragment is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertTrue(box.getSupportFragmentManager().findFragmentById(R.id.result_fragment_container) instanceof CommonResultFragment);
        assertEquals(View.GONE, box.messageBox.getVisibility());
        // After cleaning, the service's notice is cancelled, so the manager no longer holds it.
        assertNull(shadowOf(manager).getNotification(MonitorNotificationService.NOTICE_ID));
    }
}
