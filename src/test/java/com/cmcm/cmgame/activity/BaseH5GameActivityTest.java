/*
 * Runs BaseH5GameActivity against StubServer with privacy consent stored beforehand. The first
 * test opens a known game and expects its page address to carry the token the server keeps for
 * this device and game, the loading view gone with its spinner stopped, and on back a dialog
 * listing other games whose item click starts that game and finishes the activity. The second
 * opens an unknown game, expects the retry view with its message and button, and checks that
 * tapping retry swaps back to the loading view with a running spinner.
 */
package com.cmcm.cmgame.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;


import appbase.env.runtime.global.AppGlobals;
import server.StubServer;
import app.framework.base.storage.Prefs;
import testing.Wait;

@RunWith(RobolectricTestRunner.class)
public class BaseH5GameActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Marks the privacy consent as accepted in the "app" prefs before any activity starts.
        Prefs.putInt("sp_accept_lds_privacy_code", 1, "app");
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void gameOpensWithTheUsersTokenForItAndLeavingRecommendsOtherGamesToOpen() throws Exception {
        final BaseH5GameActivity activity = Robolectric.buildActivity(BaseH5GameActivity.class,
                BaseH5GameActivity.createIntent(AppGlobals.context, "snake", null)).setup().get();
        // The page loads asynchronously, so the test waits for the first loaded address.
        Wait.until(() -> shadowOf(activity.webView).getLastLoadedUrl() != null);
        // The token the server issued to this device's user for this game.
        String token = server.accounts.get(AppGlobals.appInfo.getDeviceId()).gameTokens.get("snake");
        // The address is the server's /games/<id>/index.html with the token as its query.
        assertEquals(server.address() + "/games/snake/index.html?token=" + token, shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals(View.GONE, activity.loadingView.getVisibility());
        assertFalse(activity.loadingView.progressDrawable.isRunning());

        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        RecyclerView list = (RecyclerView) shadowOf(dialog).getView();
        // The dialog's list has not been laid out yet; measuring and laying it out at 1000x300
        // makes the RecyclerView create its item views, three of which fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 300);
        assertEquals(3, list.getChildCount());
        View tetris = list.getChildAt(1);
        assertEquals("俄罗斯方块", ((TextView) tetris.findViewById(com.cmcm.cmgame.R.id.cmgame_sdk_name_tv)).getText().toString());

        tetris.performClick();

        // The click starts the chosen game by its id and closes the current one.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("tetris", next.getStringExtra("gameid"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownGameShowsTheRetryViewAndItsButtonTriesAgain() throws Exception {
        final BaseH5GameActivity activity = Robolectric.buildActivity(BaseH5GameActivity.class,
                BaseH5GameActivity.createIntent(AppGlobals.context, "chess", null)).setup().get();
        // The failure shows asynchronously, so the test waits for the retry view.
        Wait.until(() -> activity.refreshView.getVisibility() == View.VISIBLE);
        assertEquals("游戏加载失败，请检查网络后重试", activity.refreshView.textView.getText().toString());
        assertEquals("重试", activity.refreshView.button.getText().toString());
        assertEquals(View.GONE, activity.loadingView.getVisibility());

        activity.refreshView.button.performClick();

        // Checked with no wait, so retry swaps the views synchronously.
        assertEquals(View.GONE, activity.refreshView.getVisibility());
        assertEquals(View.VISIBLE, activity.loadingView.getVisibility());
        assertTrue(activity.loadingView.progressDrawable.isRunning());
    }

}
