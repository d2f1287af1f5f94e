/*
 * Checks the invite page: it shows the code from its intent, the copy button puts that code on the
 * clipboard with a toast, and the WeChat share, with no WeChat installed, only shows a toast
 * asking for it. Both buttons share the click debounce, so the test resets it before the first tap
 * and advances the clock before the second.
 */
package com.galneto.cleaner.business.m;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.SystemClock;
import android.widget.TextView;

import com.galneto.extreme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import app.framework.base.storage.Prefs;


@RunWith(RobolectricTestRunner.class)
public class InviteFriendsActivityTest {

    @Test
    public void myCodeShowsAndCopiesWhileWeChatShareNeedsWeChat() throws Exception {
        Prefs.putInt("sp_accept_lds_privacy_code", 1, "app");
        // The code shown is the one passed to createIntent.
        InviteFriendsActivity screen = Robolectric.buildActivity(InviteFriendsActivity.class, InviteFriendsActivity.createIntent("7A2B3C")).setup().get();
        assertEquals("我的邀请码：7A2B3C", ((TextView) screen.findViewById(R.id.tv_my_code)).getText().toString());

        // Taps less than half a second apart count as one.
        java.lang.reflect.Field last = lib.base.common.util.ClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // -1 makes the first tap always count, whatever the clock reads.
        last.setLong(null, -1L);
        screen.findViewById(R.id.bt_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip holds the bare code, without the label text.
        assertEquals("7A2B3C", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("邀请码已复制", ShadowToast.getTextOfLatestToast());

        // Without WeChat on the phone, sharing only says so.
        SystemClock.sleep(1_000);
        screen.findViewById(R.id.bt_invite).performClick();
        // The share tap only produced this toast.
        assertEquals("请先安装最新版微信", ShadowToast.getTextOfLatestToast());
    }
}
