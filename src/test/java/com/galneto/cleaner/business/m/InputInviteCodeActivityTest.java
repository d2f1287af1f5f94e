/*
 * Enters a friend's invite code on the invite-code page and checks that tapping receive pays the
 * invite reward. The stub server first creates the friend's account and hands back its code. After
 * the tap, the test waits for the reward popup and checks both its message and the new balance of
 * 500.
 */
package com.galneto.cleaner.business.m;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.galneto.extreme.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import module.cleaner.main.business.money.model.TaskCenter;
import server.StubServer;
import app.framework.base.storage.Prefs;
import testing.Wait;

@RunWith(RobolectricTestRunner.class)
public class InputInviteCodeActivityTest {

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
    public void aFriendsCodeEarnsTheInviteRewardShownInThePopup() throws Exception {
        // Creates the friend's account on the stub and takes its invite code.
        String friendCode = server.account(new JSONObject().put("user_id", "friend")).code;
        InputInviteCodeActivity screen = Robolectric.buildActivity(InputInviteCodeActivity.class, InputInviteCodeActivity.createIntent()).setup().get();

        ((EditText) screen.findViewById(R.id.edt_invite_code)).setText(friendCode);
        java.lang.reflect.Field last = lib.base.common.util.ClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // Clears the debounce's last tap time so the tap below is not dropped as a repeat.
        last.setLong(null, -1L);
        screen.findViewById(R.id.bt_receive).performClick();
        // The claim goes to the server; the popup appears once the answer arrives.
        Wait.until(() -> ShadowDialog.getLatestDialog() != null);

        Dialog popup = ShadowDialog.getLatestDialog();
        // The latest toast is the failure message, showing what the page said if no popup
        // appeared.
        assertTrue(ShadowToast.getTextOfLatestToast(), popup != null && popup.isShowing());
        assertEquals("已获得500金币，已存入钱包", ((TextView) popup.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(500, TaskCenter.Holder.instance.coins);
    }
}
