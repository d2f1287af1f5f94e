/*
 * Robolectric tests of what ClearApplication sets up in the main process and of the consent gate
 * it puts in front of app pages. The first test reads global state that start-up leaves behind
 * through AppGlobals and the system services: notification channels, the push router, the ad SDK
 * config, a pending WatchDog job and the first event reporter. It then advances the main looper
 * five seconds and drains the started-service queue. The second test creates a page with no
 * consent stored and expects it to finish and restart the task at SplashActivity.
 */
package com.galneto.cleaner.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.galneto.cleaner.SplashActivity;
import com.galneto.cleaner.business.result.CommonResultActivity;
import com.galneto.cleaner.business.service.LudashiService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ad.AdSdkManager;
import app.services.UmengEventReporter;
import appbase.env.runtime.global.AppGlobals;
import core.framework.function.stats.EventTracker;
import module.common.function.push.PushManager;
import module.common.function.watchdog.WatchDog;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = ClearApplication.class)
public class ClearApplicationTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void mainProcessStartCreatesTheChannelsAndStartsPushAdsKeepAliveAndStats() {
        NotificationManager nm = AppGlobals.context.getSystemService(NotificationManager.class);
        for (String id : new String[]{"lds_clr_channel", "lds_cool_channel", "lds_ram_channel",
                "lds_permanent_channel", "lds_battery_channel", "lds_message_box_channel",
                "umeng_custom_notification_channel"}) {
            // Each of the seven channel ids must exist, and the id is passed as the assertion
            // message so a failure names the missing channel.
            assertNotNull(id, nm.getNotificationChannel(id));
        }
        assertNotNull(PushManager.router);
        // The ad SDK's config must carry the same app name as AppGlobals.appInfo.
        assertEquals(AppGlobals.appInfo.appName, AdSdkManager.getInstance().config.appName);
        JobScheduler jobs = (JobScheduler) AppGlobals.context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // WatchDog's job must be pending with the scheduler under WatchDog.JOB_ID.
        assertNotNull(jobs.getPendingJob(WatchDog.JOB_ID));
        // The reporter at index 0 must be the imported reporter class, so it is registered before
        // any other.
        assertTrue(EventTracker.getInstance().reporters.get(0) instanceof UmengEventReporter);
        // Five seconds on, WatchDog's start brings up the background service.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        List<String> started = new ArrayList<>();
        // Each getNextStartedService call removes one intent from the queue, so the loop collects
        // every started service until it gets null.
        for (Intent service; (service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            started.add(service.getComponent().getClassName());
        }
        // The collected class names serve as the failure message if the background service is not
        // among them.
        assertTrue(started.toString(), started.contains(LudashiService.class.getName()));
    }

    @Test
    public void beforeConsentAnAppPageGivesWayToTheSplash() {
        Activity page = Robolectric.buildActivity(CommonResultActivity.class).create().get();

        // With no consent stored, creating the page is enough for it to finish and start the
        // splash.
        assertTrue(page.isFinishing());
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK must be set, so the existing task is cleared and the splash
        // starts alone rather than on top of the page.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
