package com.galneto.cleaner.business.playapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appbase.env.runtime.global.AppGlobals;
import lib.adsdk.ui.core.util.PrefsManager;
import server.StubServer;
import app.framework.base.storage.Prefs;

@RunWith(RobolectricTestRunner.class)
public class TrialTaskListActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        Prefs.putInt("sp_accept_lds_privacy_code", 1, "app");
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theTrialTasksOpenTheTaskWallsSignedAppTaskPage() {
        PrefsManager.getInstance(AppGlobals.context).preferences.edit().putString("cpah5_url", server.address() + "/task/cpa?from=app")
                .putString("app_id", "77").putString("user_id", "u1").apply();

        TrialTaskListActivity screen = Robolectric.buildActivity(TrialTaskListActivity.class,
                TrialTaskListActivity.createIntent(AppGlobals.context)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        String url = screen.taskFragment.webView.getUrl();
        assertTrue(url, url.startsWith(server.address() + "/task/cpa?from=app&sign="));
        assertTrue(url, url.contains("&cid=77&") && url.contains("&cuid=u1&sdkversion=3.1.0.2&isFragment=1"));
    }
}
