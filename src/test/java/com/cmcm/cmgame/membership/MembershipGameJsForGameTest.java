/*
 * Opens the 2048 game in BaseH5GameActivity against StubServer and drives its js bridge. A
 * non-member's vip info has is_vip false and no card type; openVipCenter starts
 * MembershipCenterActivity for result with request code 520 and the page and source extras. After
 * the server makes this device a member and an OK result comes back, the info turns into a monthly
 * card. goToPay then shows a dialog whose web view loads the given pay address.
 */
package com.cmcm.cmgame.membership;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.webkit.WebView;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.activity.BaseH5GameActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;


import appbase.env.runtime.global.AppGlobals;
import server.StubServer;
import app.framework.base.storage.Prefs;
import testing.Wait;

@RunWith(RobolectricTestRunner.class)
public class MembershipGameJsForGameTest {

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
    public void aNonMemberIsOfferedTheVipCenterAndIsAMemberAfterBuying() throws Exception {
        final BaseH5GameActivity activity = Robolectric.buildActivity(BaseH5GameActivity.class,
                BaseH5GameActivity.createIntent(AppGlobals.context, "2048", null)).setup().get();
        Wait.until(() -> shadowOf(activity.webView).getLastLoadedUrl() != null);
        MembershipGameJsForGame js = activity.js;
        assertEquals("2048", js.getGameId());

        js.refreshUserVipInfo();
        // The refresh is asynchronous; once new info is in, the bridge calls the page's
        // notifyUserVipInfoUpdated through a javascript: address.
        Wait.until(() -> "javascript:notifyUserVipInfoUpdated()".equals(shadowOf(activity.webView).getLastLoadedUrl()));
        String info = js.getUserVipInfo();
        // The info string is the failure message, so a failing run prints what was received.
        assertTrue(info, info.contains("\"is_vip\":false") && !info.contains("card_type"));

        js.openVipCenter(3, 7);
        // openVipCenter posts its start to the main looper, so the looper is idled before reading
        // the started intent.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult vip = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MembershipCenterActivity.class.getName(), vip.intent.getComponent().getClassName());
        assertEquals(520, vip.requestCode);
        assertEquals(3, vip.intent.getIntExtra("pageId", 0));
        assertEquals(7, vip.intent.getIntExtra("source", 0));
        // Membership changes on the server before the result arrives, so the re-fetch after
        // RESULT_OK sees a member.
        server.makeMember(AppGlobals.appInfo.getDeviceId());
        shadowOf(activity).receiveResult(vip.intent, Activity.RESULT_OK, null);
        // The re-fetch is asynchronous as well, hence the wait.
        Wait.until(() -> js.getUserVipInfo().contains("\"is_vip\":true"));
        assertTrue(js.getUserVipInfo().contains("\"card_type\":\"month\""));

        js.goToPay("https://game.vendor.example/pay?order=1");
        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(pay.isShowing());
        WebView page = pay.findViewById(R.id.web_view);
        assertEquals("https://game.vendor.example/pay?order=1", shadowOf(page).getLastLoadedUrl());
    }

}
