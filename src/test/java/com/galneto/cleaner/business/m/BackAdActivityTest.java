/*
 * Checks that the back-screen ad is tried, shown and reported under the clean result's event
 * category, and that showing it spends the daily allowance of common ads. The stub server's ad
 * config is edited in place before each refresh, so the next refresh serves the change. A second
 * refresh, after the placement has been removed, shows that reloading the config on the same day
 * does not restore the spent allowance.
 */
package com.galneto.cleaner.business.m;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galneto.cleaner.business.result.CommonResultActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ad.AdSdkManager;
import ad.config.AdConfig;
import app.framework.ad.core.AdConfigManager;
import app.framework.function.stat.StatEvent;
import app.framework.function.stat.hook.EventReporter;
import core.framework.function.stats.EventTracker;
import app.framework.base.storage.Prefs;
import server.StubServer;
import testing.Wait;

@RunWith(RobolectricTestRunner.class)
public class BackAdActivityTest {

    private final List<String> events = new CopyOnWriteArrayList<>();
    /**
     * Records each event as "category/action" in the thread-safe list.
     */
    private final EventReporter reporter = new EventReporter() {
        @Override
        public void reportAnalyticsEvent(StatEvent event) {
            events.add(event.category + "/" + event.action);
        }
    };

    private StubServer server;

    @After
    public void tearDown() {
        EventTracker.getInstance().reporters.remove(reporter);
        server.stop();
    }

    @Test
    public void theShownBackAdIsReportedAndSpendsTheDaysAllowance() throws Exception {
        Prefs.putInt("sp_accept_lds_privacy_code", 1, "app");
        AdSdkManager.getInstance().setConfig(new AdConfig());
        // Registered after privacy and SDK setup, before the server and config load, so no events
        // from the load are missed.
        EventTracker.getInstance().register(reporter);
        server = StubServer.start();
        // Edits the JSON the stub serves; the change takes effect on the next refresh.
        JSONObject adConfig = server.config.getJSONObject("ldsAdsNewConfig2");
        // An allowance of one common ad, so a single show spends it.
        adConfig.put("max_common_ad_count", 1);
        AdConfigManager.refreshConfig();
        // The refresh is asynchronous; the placement appearing means the edited config is loaded.
        Wait.until(() -> AdConfigManager.Holder.INSTANCE.getConfig("qq_clean_chaping") != null);
        // The category the result page uses for the same first argument.
        String category = CommonResultActivity.getEventCategory(1);

        Robolectric.buildActivity(BackAdActivity.class, BackAdActivity.createIntent(1, 1, 2, "quit_reward", -1)).setup();
        // Runs the work the activity posted while loading and showing the ad.
        shadowOf(Looper.getMainLooper()).idle();

        // Only the prefix is fixed; the suffix after "quit_try_" or "quit_show_" varies.
        assertTrue(events.toString(), events.stream().anyMatch(e -> e.startsWith(category + "/quit_try_")));
        assertTrue(events.toString(), events.stream().anyMatch(e -> e.startsWith(category + "/quit_show_")));
        // The allowance of 1 set above has dropped to 0 after one show.
        assertEquals(0, Prefs.getInt("max_common_ad_count_key", 0, "sp_mm_ad_times"));

        // The next clean on the same day loads the config again; the day's allowance stays spent.
        adConfig.getJSONObject("ads").remove("qq_clean_chaping");
        // Removing the placement gives a visible sign that the second refresh has landed.
        AdConfigManager.refreshConfig();
        assertTrue(Wait.until(() -> AdConfigManager.Holder.INSTANCE.getConfig("qq_clean_chaping") == null));
        // Still 0 after the reload, so the refresh did not reset the day's count.
        assertEquals(0, Prefs.getInt("max_common_ad_count_key", 0, "sp_mm_ad_times"));
    }
}
