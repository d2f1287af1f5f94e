/*
 * Covers how the trial task screen loads its web page. The first test runs app start-up against
 * the stub server and polls the task wall's preferences until the stored page address points at
 * the server. It then opens the screen and checks that the fragment's web view loaded that page
 * with a sign, token, cid, device id, a fixed sdk version and the fragment flag. The second test
 * marks the active network as a VPN and expects a warning dialog and no page.
 */
package com.galneto.cleaner.business.playapp;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Views.findText;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import app.services.AppInitializer;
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
    public void theTrialTasksOpenTheTaskWallsSignedAppTaskPageThatTheAppsStartStored() throws Exception {
        // Start-up fetches the wall's settings from the stub server and stores the page address
        // under cpah5_url.
        AppInitializer.initApp();
        SharedPreferences wall = PrefsManager.getInstance(AppGlobals.context).preferences;
        long end = System.currentTimeMillis() + 20_000;
        // Polls every 20 ms for at most 20 seconds. If the deadline passes the loop just ends, and
        // the asserts below fail with the url as message.
        while (!wall.getString("cpah5_url", "").startsWith(server.address()) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }

        TrialTaskListActivity screen = Robolectric.buildActivity(TrialTaskListActivity.class,
                TrialTaskListActivity.createIntent(AppGlobals.context)).setup().get();
        // Idling the main looper runs the screen's queued work, including the page load, before
        // the url is read.
        shadowOf(Looper.getMainLooper()).idle();

        String url = screen.taskFragment.webView.getUrl();
        // The url is passed as the assert message so a failure shows what was loaded.
        assertTrue(url, url.startsWith(server.address() + "/task/cpa?from=app&sign="));
        assertTrue(url, url.contains("&token=wall-token-77&cid=77&")
                && url.contains("&cuid=" + AppGlobals.appInfo.getDeviceId() + "&sdkversion=3.1.0.2&isFragment=1"));
    }

    @Test
    public void onAVpnTheTaskPageWarnsAndLoadsNothing() {
        ConnectivityManager cm = (ConnectivityManager) AppGlobals.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities vpn = ShadowNetworkCapabilities.newInstance();
        shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        // The screen checks the capabilities of the active network, so adding the VPN transport
        // there triggers its warning.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), vpn);

        TrialTaskListActivity screen = Robolectric.buildActivity(TrialTaskListActivity.class,
                TrialTaskListActivity.createIntent(AppGlobals.context)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "系统检测到您的网络环境异常，为保证你的账号安全，请更换其他网络试试！"));
        // A null url shows the web view was never given a page.
        assertNull(screen.taskFragment.webView.getUrl());
    }
}
