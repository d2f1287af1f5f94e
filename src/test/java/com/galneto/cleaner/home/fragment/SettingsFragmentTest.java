/*
 * Checks the "mine" settings tab of the home screen: each test opens MainActivity on tab 2, takes
 * that tab's fragment view, taps an entry and checks the page or dialog that follows. Work that
 * leaves the main thread is awaited by alternating real sleeps, which let worker threads progress,
 * with idleFor, which advances the Robolectric clock and runs due main-looper tasks. Two tests
 * start a StubServer for network answers and tearDown stops it.
 */
package com.galneto.cleaner.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testing.Views.findText;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.galneto.cleaner.business.m.CoinWalletActivity;
import com.galneto.cleaner.business.setting.AccountActivity;
import com.galneto.cleaner.business.settings.activity.AboutUsActivity;
import com.galneto.cleaner.business.ui.LudashiBrowserActivity;
import com.galneto.cleaner.home.MainActivity;
import com.galneto.extreme.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.framework.base.storage.Prefs;
import app.newuser.popup.RewardDialog;
import lib.base.function.update.UpdateChecker;
import modules.cleaner.app.user.login.UserManager;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    private StubServer server;
    private MainActivity page;
    private View mine;

    @Before
    public void setUp() {
        // The privacy terms were accepted on the splash screen.
        Prefs.putInt("sp_accept_lds_privacy_code", 1, "app");
        // The home tab's circles turn for ever: frames come only as the test clock moves.
        ShadowChoreographer.setPaused(true);
        // The tab index in the intent must match fragments.get(2) below. setup() drives the
        // activity through create, start and resume so the fragment view exists.
        page = Robolectric.buildActivity(MainActivity.class, MainActivity.createTabIntent(2)).setup().get();
        // Runs the main-looper tasks due in the first 100 ms, including any frames, since the
        // choreographer is paused.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        mine = page.fragments.get(2).getView();
    }

    @After
    public void tearDown() {
        // Only two tests start a server, so the field stays null in the first one.
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void entriesOpenAboutUsAndTheUserAgreementPage() throws ReflectiveOperationException {
        allowClick();
        mine.findViewById(R.id.about_us).performClick();
        assertEquals(AboutUsActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        allowClick();
        mine.findViewById(R.id.user_agreement).performClick();
        Intent browser = shadowOf(page).getNextStartedActivity();
        assertEquals(LudashiBrowserActivity.class.getName(), browser.getComponent().getClassName());
        // The fragment must pass its agreement URL unchanged as the browser's extra.
        assertEquals(SettingsFragment.userAgreementUrl, browser.getStringExtra(LudashiBrowserActivity.EXTRA_URL));
    }

    @Test
    public void updateCheckSaysTheAppIsUpToDate() throws Exception {
        server = StubServer.start();
        allowClick();
        mine.findViewById(R.id.tv_check_update).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        UpdateChecker checker = ((SettingsFragment) page.fragments.get(2)).updateChecker;
        // Polls at most 100 rounds of 20 ms (about 2 s) and stops early once the checker clears
        // its checking flag.
        for (int i = 0; i < 100 && checker.checking.get(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals(page.getString(R.string.update_latest), checker.dialog.messageView.getText().toString());
    }

    @Test
    public void loginFromTheAccountEntryBringsTheRedEnvelopeWhoseButtonOpensTheWallet() throws Exception {
        server = StubServer.start();
        // Gives the device an ID before login, since the account flow may read it.
        Settings.Secure.putString(page.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        allowClick();
        mine.findViewById(R.id.user_account).performClick();
        // The account entry starts its page for a result; the same intent is reused below to build
        // that page and to answer the request.
        Intent login = shadowOf(page).getNextStartedActivityForResult().intent;
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class, login).setup().get();
        account.loginButton.performClick();
        // Hands the account page's result code back to MainActivity with no data, as if that page
        // had finished.
        shadowOf(page).receiveResult(login, shadowOf(account).getResultCode(), null);
        // Waits up to 400 rounds of 50 ms (about 20 s) for the reward dialog the login brings.
        for (int i = 0; i < 400 && !(ShadowDialog.getLatestDialog() instanceof RewardDialog); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }

        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "赚更多金币").performClick();
        // The wallet is built from the intent the dialog's button started, so it gets the same
        // extras.
        CoinWalletActivity wallet = Robolectric.buildActivity(CoinWalletActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        // The expected text is the stub server's coin count for the logged-in user, e.g. 120
        // becomes "120".
        String balance = String.valueOf(server.accounts.get(UserManager.getInstance().userId).coins);
        assertEquals(balance, ((TextView) wallet.findViewById(R.id.tv_coin)).getText().toString());
    }

    /** Lets the next tap through the double-tap guard, whatever an earlier test tapped. */
    private static void allowClick() throws ReflectiveOperationException {
        // The field is set with a null target, which works only while lastClickTime is static.
        java.lang.reflect.Field last = lib.base.common.util.ClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, -1L);
    }
}
