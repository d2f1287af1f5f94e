/*
 * Robolectric tests of SplashActivity under ClearApplication, with a StubServer started before
 * each test and stopped after it. Each test builds the activity through setup and then drives it,
 * either by clicking views on the consent panel or by advancing the main looper's clock. It then
 * checks the next started intent, whether the activity is finishing, and the consent value kept
 * under "sp_accept_lds_privacy_code" in the "app" prefs. The ad test stores consent and waits for
 * the ad config to load, so both are in place before the activity is built.
 */
package com.galneto.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.galneto.cleaner.application.ClearApplication;
import com.galneto.cleaner.business.ui.LudashiBrowserActivity;
import com.galneto.cleaner.home.MainActivity;
import com.galneto.cleaner.home.fragment.SettingsFragment;
import com.galneto.extreme.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.framework.ad.core.AdConfigManager;
import app.framework.base.storage.Prefs;
import modules.shared.ads.splash.tt.TtSplashManager;
import modules.shared.ads.splash.zoom.ZoomOutManager;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = ClearApplication.class)
public class SplashActivityTest {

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
    public void firstStartShowsTheConsentAndNothingElse() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // On a first start no consent value is stored, so the consent panel must be visible as
        // soon as setup returns.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.privacy_panel).getVisibility());
        // Ten seconds of main-looper time would let any delayed navigation run. None may run, so
        // no activity is started and the splash stays open.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void acceptingStoresTheConsentAndGoesOnToMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        splash.findViewById(R.id.btn_privacy_agree).performClick();

        // Acceptance is stored as the int 1, and the default 0 is what an absent key reads as
        // here.
        assertEquals(1, Prefs.getInt("sp_accept_lds_privacy_code", 0, "app"));
        assertEquals(View.GONE, splash.findViewById(R.id.privacy_panel).getVisibility());
        assertGoesToMain(splash);
    }

    @Test
    public void decliningClosesTheAppAndStoresNothing() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        splash.findViewById(R.id.btn_privacy_disagree).performClick();

        // Declining finishes the activity. The key is checked with contains rather than with a
        // default read, so it must be absent, not just zero.
        assertTrue(splash.isFinishing());
        assertFalse(Prefs.contains("sp_accept_lds_privacy_code", "app"));
    }

    @Test
    public void agreementLinkOpensTheUserAgreement() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        splash.findViewById(R.id.tv_user_agreement).performClick();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LudashiBrowserActivity.class.getName(), next.getComponent().getClassName());
        // The intent carries SettingsFragment's agreement URL under the browser activity's
        // EXTRA_URL key.
        assertEquals(SettingsFragment.userAgreementUrl, next.getStringExtra(LudashiBrowserActivity.EXTRA_URL));
    }

    @Test
    public void splashAdShowsAndItsEndGoesOnToMainWithZoomOut() throws Exception {
        Prefs.putInt("sp_accept_lds_privacy_code", 1, "app");
        AdConfigManager.refreshConfig();
        // refreshConfig's result is awaited by polling every 20 ms for up to 20 seconds until a
        // "splashAd" entry exists. If none appears, the loop ends and the asserts below fail.
        long end = System.currentTimeMillis() + 20_000;
        while (AdConfigManager.Holder.INSTANCE.getConfig("splashAd") == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // After three seconds the ad view is the zoom-out manager's current view and is attached
        // to a parent, but no navigation has happened yet.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertSame(TtSplashManager.getInstance().splashView, ZoomOutManager.Holder.instance.currentView);
        assertNotNull(TtSplashManager.getInstance().splashView.getParent());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Five more seconds, eight in all, let the ad end. The splash then starts MainActivity
        // with SHOULD_ZOOM_OUT set to true.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("SHOULD_ZOOM_OUT", false));
    }

    /** Whether or not a splash ad runs first, the splash ends in MainActivity. */
    private static void assertGoesToMain(SplashActivity splash) {
        // Ten seconds cover both paths, with or without an ad, before the started intent and the
        // finishing state are read.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
