/*
 * Plays a coin-task video to the close button and checks how the video page answers its caller: it
 * finishes, returns result code 1000 and echoes the task action it was given as an extra. It also
 * checks that showing the video reported an excitation event under "money_ad". Privacy and SDK
 * setup come first, and the reporter is registered before the activity is built.
 */
package com.galneto.cleaner.business.m;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Views.findText;

import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ad.AdSdkManager;
import ad.config.AdConfig;
import app.framework.function.stat.hook.EventReporter;
import core.framework.function.stats.EventTracker;
import app.framework.base.storage.Prefs;

@RunWith(RobolectricTestRunner.class)
public class CoinVideoActivityTest {

    private final List<String> events = new CopyOnWriteArrayList<>();
    /**
     * Flattens each reported event to "category/action" for the membership check.
     */
    private final EventReporter reporter = e -> events.add(e.category + "/" + e.action);

    @After
    public void tearDown() {
        // Unregisters so the shared tracker does not feed this list in later tests.
        EventTracker.getInstance().reporters.remove(reporter);
    }

    @Test
    public void watchedToTheEndTheVideoAnswersCompleteWithItsTaskAction() {
        Prefs.putInt("sp_accept_lds_privacy_code", 1, "app");
        AdSdkManager.getInstance().setConfig(new AdConfig());
        EventTracker.getInstance().register(reporter);
        // The task action travels as an extra next to what createIntent sets.
        Intent intent = CoinVideoActivity.createIntent("sign_in_video", 1).putExtra("extra_task_action", "sign_in");

        CoinVideoActivity video = Robolectric.buildActivity(CoinVideoActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The close button is found by its text and is tapped after the looper has run the video's
        // start.
        findText(video.getWindow().getDecorView(), "×").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(video.isFinishing());
        // 1000 is the result the earn-money tab accepts as a finished video.
        assertEquals(1000, shadowOf(video).getResultCode());
        assertEquals("sign_in", shadowOf(video).getResultIntent().getStringExtra("extra_task_action"));
        // The list is printed on failure to show which events did arrive.
        assertTrue(events.toString(), events.contains("money_ad/sign_in_excitation_show_toutiao"));
    }
}
