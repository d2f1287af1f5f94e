/*
 * Exercises the shared result screen shown after a tool finishes. setUp accepts the privacy code,
 * gives the ad SDK an app name, records each event as "category/action", starts the stub server
 * and waits for one interstitial config. Each test calls open, which preloads the result ads for a
 * page type and waits for them before building the activity. finishAnimation then advances the
 * main looper by two seconds. Page types 1, 2 and 6 pick the trash, download-entry and cooling
 * variants used below.
 */
package com.galneto.cleaner.business.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Views.findText;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galneto.cleaner.business.clean.cooling.CoolingSettingActivity;
import com.galneto.cleaner.business.lockscreen.page.NewsDetailsActivity;
import com.galneto.cleaner.business.m.BackAdActivity;
import com.galneto.cleaner.business.result.fragment.CommonResultFragment;
import com.galneto.extreme.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ad.AdSdkManager;
import ad.config.AdConfig;
import app.framework.ad.core.AdConfigManager;
import app.framework.base.storage.Prefs;
import app.framework.function.stat.StatEvent;
import app.framework.function.stat.hook.EventReporter;
import app.result.config.ResultAdManager;
import app.result.config.cache.ResultConfigCache;
import appbase.env.runtime.global.AppGlobals;
import core.framework.function.stats.EventTracker;
import server.StubServer;
import testing.Wait;

@RunWith(RobolectricTestRunner.class)
public class CommonResultActivityTest {

    private StubServer server;
    /**
     * The synchronized list guards adds from the reporter while the test calls contains.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<String>());
    private final EventReporter reporter = new EventReporter() {
        @Override
        public void reportAnalyticsEvent(StatEvent event) {
            events.add(event.category + "/" + event.action);
        }
    };

    @Before
    public void setUp() throws Exception {
        Prefs.putInt("sp_accept_lds_privacy_code", 1, "app");
        AdConfig config = new AdConfig();
        config.appName = "cleaner";
        AdSdkManager.getInstance().setConfig(config);
        EventTracker.getInstance().register(reporter);
        server = StubServer.start();
        AdConfigManager.refreshConfig();
        // The interstitial test needs this key's config, so setUp blocks until it arrives.
        // Asserting the wait makes a timeout fail here, not in a later step.
        assertTrue(Wait.until(() -> AdConfigManager.Holder.INSTANCE.getConfig("qq_clean_chaping") != null));
    }

    @After
    public void tearDown() {
        EventTracker.getInstance().reporters.remove(reporter);
        server.stop();
    }

    @Test
    public void trashResultShowsTheCleanedSizeThenTheServersEntries() throws Exception {
        Bundle extras = new Bundle();
        // 7 × 1024 × 1024 = 7,340,032 bytes; the subtitle below must turn this size into two
        // songs.
        extras.putLong("extra_trash_size", 7L * 1024 * 1024);
        Activity page = open(1, extras, null);

        finishAnimation();
        // The clean-done event is reported as the page opens; the result-show event is checked
        // once the entries are in.
        assertTrue(events.contains("clean/done"));
        assertEquals("相当于腾出2首歌的空间", text(page, R.id.tv_sub_title));
        assertNotNull(findText(page.getWindow().getDecorView(), "Speed up"));
        assertNotNull(findText(page.getWindow().getDecorView(), "Cool down"));
        assertTrue(events.contains("clean/result_show"));
    }

    @Test
    public void resultBannerIsLoadedIntoTheListAboveTheEntries() throws Exception {
        Activity page = open(1, new Bundle(), null);
        finishAnimation();

        // row climbs from the "Ad" text to the RecyclerView's direct child, so the banner's index
        // can be compared with an entry's index.
        View banner = row(findText(page.getWindow().getDecorView(), "Ad"));
        RecyclerView list = (RecyclerView) banner.getParent();
        // A smaller child index means the banner sits above the "Speed up" entry.
        assertTrue(list.indexOfChild(banner) < list.indexOfChild(row(findText(list, "Speed up"))));
        assertTrue(events.contains("trash_clean_result/banner1_try_toutiao"));
        assertTrue(events.contains("trash_clean_result/banner1_show_toutiao"));
    }

    @Test
    public void downloadEntryOffWifiAsksFirstThenDownloadsAndOpensTheInstaller() throws Exception {
        Activity page = open(2, new Bundle(), null);
        finishAnimation();
        // Page type 2 reports under the qq_clean category, and each download entry's show event
        // carries the app name.
        assertTrue(events.contains("qq_clean/download_show_Fast Browser"));
        row(findText(page.getWindow().getDecorView(), "Fast Browser")).performClick();

        // Off Wi-Fi the tap first opens a confirm dialog; btn_right accepts the download.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        assertEquals("开始下载Fast Browser", ShadowToast.getTextOfLatestToast());
        // The installer is started from the application context, not the page, so the
        // application's shadow is polled.
        assertTrue(Wait.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The package-archive MIME type marks the intent as the system installer.
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void backKeyShowsTheBackAdAndItsReturnClosesThePage() throws Exception {
        Activity page = open(2, new Bundle(), null);
        finishAnimation();

        page.onBackPressed();
        // The back ad is started for a result, and the page type is passed as back_ad_type.
        Intent backAd = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(BackAdActivity.class.getName(), backAd.getComponent().getClassName());
        assertEquals(2, backAd.getIntExtra("back_ad_type", -1));
        // Feeding RESULT_OK back from the back ad makes the page finish.
        shadowOf(page).receiveResult(backAd, Activity.RESULT_OK, null);
        assertTrue(page.isFinishing());
    }

    @Test
    public void preloadedInterstitialPlaysBeforeTheResultList() throws Exception {
        Activity page = open(2, new Bundle(), "qq_clean_chaping");
        finishAnimation();

        // While the preloaded interstitial plays, the title bar is hidden.
        assertEquals(View.GONE, page.findViewById(R.id.result_title_bar).getVisibility());
        assertTrue(events.contains("qq_clean/chaping_show_toutiao"));
        // Closing the ad with × runs another animation, after which the title bar and the entries
        // return.
        findText(page.getWindow().getDecorView(), "×").performClick();
        finishAnimation();
        assertEquals(View.VISIBLE, page.findViewById(R.id.result_title_bar).getVisibility());
        assertNotNull(findText(page.getWindow().getDecorView(), "Fast Browser"));
    }

    @Test
    public void newsPageOfTheResultOpensItsStoriesInTheNewsScreen() throws Exception {
        // Putting a news address for "trash_clean" into the result config cache gives page type 1
        // a news page served by the stub.
        ResultConfigCache.cache.put("trash_clean", server.address() + "/news/trash_clean");
        Activity page = open(1, new Bundle(), null);
        finishAnimation();
        CommonResultFragment fragment = (CommonResultFragment) ((CommonResultActivity) page).getSupportFragmentManager().getFragments().get(0);

        assertEquals(server.address() + "/news/trash_clean", shadowOf(fragment.webView.innerWebView).getLastLoadedUrl());
        // Calling the client's shouldOverrideUrlLoading directly plays a tap on a story link under
        // the news address.
        shadowOf(fragment.webView.innerWebView).getWebViewClient().shouldOverrideUrlLoading(fragment.webView.innerWebView, server.address() + "/news/trash_clean/1");
        Intent story = shadowOf(page).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), story.getComponent().getClassName());
        assertTrue(events.contains("newsfeed/news_click_result"));
    }

    @Test
    public void taskActionOfTheFinishedToolIsRewarded() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("extra_task_action", "qinglilaji");
        open(1, extras, null);
        finishAnimation();

        // The reward toast comes after a round trip to the stub server, so it is polled instead of
        // read once.
        assertTrue(Wait.until(() -> "任务完成，金币已到账".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void coolingPageTitleButtonOpensTheCoolingSettings() throws Exception {
        Activity page = open(6, new Bundle(), null);
        finishAnimation();

        // On page type 6 the title bar's right button leads to the cooling settings.
        page.findViewById(R.id.ui_base_navi_right).performClick();
        Intent settings = shadowOf(page).getNextStartedActivity();
        assertEquals(CoolingSettingActivity.class.getName(), settings.getComponent().getClassName());
    }

    @Test
    public void aPageWithoutAPageTypeClosesItsHostAndGoesAwayQuietly() throws Exception {
        CommonResultActivity page = (CommonResultActivity) open(1, new Bundle(), null);
        // A fragment made with no arguments has no page type, which makes it finish its host
        // activity.
        CommonResultFragment empty = new CommonResultFragment();
        page.getSupportFragmentManager().beginTransaction().add(R.id.result_fragment_container, empty).commitNow();
        assertTrue(page.isFinishing());

        // The fragment is removed again after the check, leaving only the page's own fragment in
        // the manager.
        page.getSupportFragmentManager().beginTransaction().remove(empty).commitNow();
    }

    private Activity open(int type, Bundle extras, String adKey) throws Exception {
        // Loading runs before the activity exists, as when a tool preloads the result ads before
        // opening the page.
        ResultAdManager.getInstance().loadAndShowAd(AppGlobals.context, type, adKey, false);
        // A non-null config list shows the manager's config request has returned.
        assertTrue(Wait.until(() -> ResultAdManager.getInstance().configList != null));
        if (adKey != null) {
            // With an ad key, the ad itself must also be loaded, so the interstitial can play as
            // soon as the page opens.
            assertTrue(Wait.until(() -> ResultAdManager.getInstance().loadedAd != null));
        }
        return Robolectric.buildActivity(CommonResultActivity.class, CommonResultActivity.createResultIntent(type, extras)).setup().get();
    }

    private static void finishAnimation() {
        // idleFor runs every main-looper task due within the next two seconds, which covers the
        // page's animations.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
    }


    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static View row(View view) {
        // The view must lie inside a RecyclerView; otherwise the loop climbs past the root and
        // fails with an exception.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
