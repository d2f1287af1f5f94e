package app.ads.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ad.AdSdkManager;
import ad.config.AdConfig;
import ad.model.AdLoadParams;
import ad.view.common.AdView;
import app.framework.ad.core.AdConfigManager;
import app.framework.function.stat.StatEvent;
import app.framework.function.stat.hook.EventReporter;
import app.ads.tracking.AdInteractionAdapter;
import core.framework.function.stats.EventTracker;
import server.StubServer;
import app.framework.base.storage.Prefs;

@RunWith(RobolectricTestRunner.class)
public class BannerAdTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        Prefs.putInt("sp_accept_lds_privacy_code", 1, "app");
        AdConfig config = new AdConfig();
        config.appName = "cleaner";
        AdSdkManager.getInstance().setConfig(config);
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void toolboxBannerLoadsFromItsServerConfigRendersIntoTheContainerAndReportsClose() throws Exception {
        final List<String> events = new ArrayList<>();
        EventTracker.getInstance().register(new EventReporter() {
            @Override
            public void reportAnalyticsEvent(StatEvent event) {
                events.add(event.category + "/" + event.action);
            }
        });
        AdConfigManager.refreshConfig();
        long end = System.currentTimeMillis() + 5_000;
        while (AdConfigManager.Holder.INSTANCE.getConfig("tools_box_banner") == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        final List<AdView> closed = new ArrayList<>();

        BannerAd banner = new BannerAd("tools_box_banner");
        banner.container = container;
        banner.setAdConfig(new AdLoadParams()).setShowListener(new AdInteractionAdapter() {
            @Override
            public void onAdClose(AdView adView) {
                closed.add(adView);
            }
        });
        banner.refresh();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, container.getChildCount());
        AdView adView = (AdView) container.getChildAt(0);
        assertTrue(events.contains("toolbox/banner_try_torch"));
        assertTrue(events.contains("toolbox/banner_show_torch"));
        findText(adView, "×").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, closed.size());
        assertEquals(adView, closed.get(0));
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
