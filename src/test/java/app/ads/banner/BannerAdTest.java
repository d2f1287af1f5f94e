package app.ads.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Views.findText;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ad.AdSdkManager;
import ad.config.AdConfig;
import ad.model.AdLoadParams;
import ad.view.common.AdView;
import app.framework.ad.core.AdConfigManager;
import app.framework.function.stat.hook.EventReporter;
import app.ads.tracking.AdInteractionAdapter;
import core.framework.function.stats.EventTracker;
import server.StubServer;
import app.framework.base.storage.Prefs;

@RunWith(RobolectricTestRunner.class)
public class BannerAdTest {

    private StubServer server;
    private final List<String> events = new CopyOnWriteArrayList<>();
    private final EventReporter reporter = e -> events.add(e.category + "/" + e.action);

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
        EventTracker.getInstance().reporters.remove(reporter);
    }

    @Test
    public void toolboxBannerLoadsFromItsServerConfigRendersIntoTheContainerAndReportsClose() throws Exception {
        EventTracker.getInstance().register(reporter);
        AdConfigManager.refreshConfig();
        long end = System.currentTimeMillis() + 20_000;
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
}
