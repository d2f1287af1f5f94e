/*
 * End-to-end tests of the earn-money tab against the stub server. openTab() hosts the tab in a
 * bare activity, marks it visible as the pager would, and waits for the sign-in popup and the task
 * list; that sign-in always adds 10 coins. tap() dismisses that popup, clicks a task's row and
 * returns the page the tab started for a result. Each task test then drives that page, or the tool
 * it leads to, and waits for the balance. The totals are the 10 from signing in plus the task's
 * reward: 110, 60, 60, 40 and 310. The last test stops the server to check the failure hint.
 */
package com.galneto.cleaner.business.m;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galneto.cleaner.business.activity.MessageBoxOpenActivity;
import com.galneto.cleaner.business.activity.MessageListActivity;
import com.galneto.cleaner.business.clean.ApplyPermissionActivity;
import com.galneto.cleaner.business.clean.MemoryBoostActivity;
import com.galneto.cleaner.business.clean.TrashCleanActivity;
import com.galneto.cleaner.business.playapp.TrialTaskListActivity;
import com.galneto.cleaner.business.messagebox.MonitorNotificationService;
import com.galneto.cleaner.business.result.CommonResultActivity;
import com.galneto.extreme.R;
import com.ludashi.framework.base.BaseFrameActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import module.cleaner.main.business.money.model.TaskCenter;
import server.StubServer;
import testing.Views;
import app.framework.base.storage.Prefs;
import testing.Wait;

@RunWith(RobolectricTestRunner.class)
public class MakeMoneyFragmentTest {

    /** A page holding the tab, as the main screen's pager does. */
    public static class Host extends BaseFrameActivity {
        /**
         * The empty frame is only a container; the tab goes into android.R.id.content.
         */
        @Override
        public void onSafeCreate(Bundle savedInstanceState) {
            setContentView(new FrameLayout(this));
        }
    }

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        Prefs.putInt("sp_accept_lds_privacy_code", 1, "app");
        // A new server per test, so each test starts from a new account and the sign-in reward is
        // the first credit.
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void openingTheTabSignsInAndTheWalletAndItsBillShowTheReward() throws Exception {
        MakeMoneyFragment tab = openTab();

        // The popup left by openTab is the sign-in result.
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertEquals("签到成功", ((TextView) popup.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("已获得10金币，已存入钱包", ((TextView) popup.findViewById(R.id.tv_content)).getText().toString());
        // A new account plus the 10-coin sign-in gives 10.
        assertEquals(10, TaskCenter.Holder.instance.coins);

        CoinWalletActivity wallet = Robolectric.buildActivity(CoinWalletActivity.class, CoinWalletActivity.createIntent()).setup().get();
        assertEquals("10", ((TextView) wallet.findViewById(R.id.tv_coin)).getText().toString());
        // 10000 coins are shown as worth 1 yuan.
        assertEquals("10000金币=1元", ((TextView) wallet.findViewById(R.id.tv_ratio)).getText().toString());

        wallet.findViewById(R.id.tv_detail).performClick();
        // The tap on the detail link is only recorded, so the bill page is built from the intent
        // the wallet started.
        CoinBillListActivity bills = Robolectric.buildActivity(CoinBillListActivity.class, shadowOf(wallet).getNextStartedActivity()).setup().get();
        Wait.until(() -> !bills.adapter.data.isEmpty());
        // The bills arrive after the page is visible; without this layout pass the list would have
        // no child views for them.
        bills.billList.measure(1080, 1920);
        bills.billList.layout(0, 0, 1080, 1920);
        assertEquals(View.GONE, bills.hintView.getVisibility());
        // The first row is the sign-in credit of 10.
        assertEquals("每日签到", ((TextView) bills.billList.getChildAt(0).findViewById(R.id.tv_bill_desc)).getText().toString());
        assertEquals("+10", ((TextView) bills.billList.getChildAt(0).findViewById(R.id.tv_bill_amount)).getText().toString());
    }

    @Test
    public void aWatchedTaskVideoEarnsTheTasksCoins() throws Exception {
        MakeMoneyFragment tab = openTab();
        Intent video = tap(tab, "kanshipin");
        assertEquals(CoinVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("kanshipin", video.getStringExtra("extra_task_action"));
        // Returns what the video page answers on completion: code 1000 and the task action.
        shadowOf(tab.getActivity()).receiveResult(video, 1000, new Intent().putExtra("extra_task_action", "kanshipin"));
        // 10 from the sign-in plus 100 for the video.
        awaitCoins(110);
    }

    @Test
    public void aTrashCleanTaskEarnsItsCoinsOnTheCleansResultPage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File junk = new File(Environment.getExternalStorageDirectory(), "Download/x.tmp");
        junk.getParentFile().mkdirs();
        // A 300-byte temp file in Download gives the scan something to clean.
        Files.write(junk.toPath(), new byte[300]);
        Robolectric.buildActivity(ApplyPermissionActivity.class, tap(openTab(), "qinglilaji")).setup();
        // The permission page starts the trash tool itself; Wait.started hands back that start's
        // intent.
        cleanAndOpenTheResult(Robolectric.buildActivity(TrashCleanActivity.class, Wait.started(TrashCleanActivity.class)).setup().get());
        // 10 plus 50 for the trash clean.
        awaitCoins(60);
    }

    @Test
    public void aBoostTaskEarnsItsCoinsOnTheBoostsResultPage() throws Exception {
        ActivityManager.RunningAppProcessInfo app = new ActivityManager.RunningAppProcessInfo("com.other.app", 4242, new String[]{"com.other.app"});
        // One foreign process, so the boost has something to stop.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(app));
        cleanAndOpenTheResult(Robolectric.buildActivity(MemoryBoostActivity.class, tap(openTab(), "shoujijiasu")).setup().get());
        // 10 plus 50 for the boost.
        awaitCoins(60);
    }

    @Test
    public void aNotificationCleanTaskEarnsItsCoinsOnTheMessageBoxsResultPage() throws Exception {
        // Registering the listener in secure settings makes notification access read as granted.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "enabled_notification_listeners",
                new ComponentName(RuntimeEnvironment.getApplication(), MonitorNotificationService.class).flattenToString());
        Robolectric.buildActivity(MessageBoxOpenActivity.class, tap(openTab(), "tongzhilanqingli")).setup();
        Activity box = Robolectric.buildActivity(MessageListActivity.class, Wait.started(MessageListActivity.class)).setup().get();
        Views.findText(box.getWindow().getDecorView(), "一键清理").performClick();
        // Runs two seconds of delayed work so the clean and its reward go through.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        // 10 plus 30 for the notification clean.
        awaitCoins(40);
    }

    @Test
    public void aTrialTaskEarnsItsCoinsOnceAnAppsTrialRanItsTime() throws Exception {
        MakeMoneyFragment tab = openTab();
        Intent trial = tap(tab, "shiwanrenwu");
        TrialTaskListActivity list = Robolectric.buildActivity(TrialTaskListActivity.class, trial).setup().get();
        // The wall's page reports the trial of an installed app that runs 0 s.
        list.taskFragment.clickTbsAd(list.getPackageName(), 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Leaving the list sets the result that the tab reads.
        list.onBackPressed();

        // Hands the list's own result code and intent back to the tab, as the framework would.
        shadowOf(tab.getActivity()).receiveResult(trial, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        // 10 plus 300 for the trial.
        awaitCoins(310);
    }

    @Test
    public void theTabShowsTheLoadFailureOnlyOnceTheLoadFailed() throws Exception {
        server.stop();
        // Port 1 on loopback refuses connections, so the load fails.
        System.setProperty("app.server", "http://127.0.0.1:1");
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        MakeMoneyFragment tab = new MakeMoneyFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // Before the tab is marked visible the hint stays hidden.
        assertEquals(View.GONE, tab.hintView.getVisibility());

        // Marking the tab visible starts the load, as the pager does.
        tab.setUserVisibleHint(true);
        Wait.until(() -> tab.hintView.isShown());
        assertEquals("加载失败", tab.errorText.getText().toString());
        assertTrue(tab.hintView.isShown());
    }

    /** Taps the row of the task action; gives the page it opened. */
    private static Intent tap(MakeMoneyFragment tab, String action) {
        // Dismisses the sign-in popup that openTab left showing.
        ShadowDialog.getLatestDialog().dismiss();
        int row = 0;
        // Finds the first row with that action; an absent action runs past the end of the list and
        // throws.
        while (!action.equals(tab.adapter.data.get(row).taskAction)) {
            row++;
        }
        // A tall enough layout gives every row a view, so findViewByPosition does not return null.
        tab.recyclerView.measure(1080, 8000);
        tab.recyclerView.layout(0, 0, 1080, 8000);
        tab.layoutManager.findViewByPosition(row).performClick();
        // The tab starts task pages for a result; this is the last one recorded.
        return shadowOf(tab.getActivity()).getNextStartedActivityForResult().intent;
    }

    /** Runs the cleaning tool's scan and its button, then opens the result page it asks for, past its opening and its interstitial. */
    private static void cleanAndOpenTheResult(Activity tool) throws InterruptedException {
        Button button = tool.findViewById(R.id.clean_sdk_button);
        // The button becomes enabled once the scan has finished.
        Wait.until(() -> button.isEnabled());
        button.performClick();
        // Wait.started blocks until the tool has started the result page and returns that start's
        // intent.
        Activity page = Robolectric.buildActivity(CommonResultActivity.class, Wait.started(CommonResultActivity.class)).setup().get();
        // Two simulated seconds run the page's opening and bring up the interstitial.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        // The tool's interstitial plays before the result list; the user closes it.
        Views.findText(page.getWindow().getDecorView(), "×").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
    }


    private static void awaitCoins(long coins) throws InterruptedException {
        // Waits for the asynchronous credit, then asserts, so a timeout reports the actual
        // balance.
        Wait.until(() -> TaskCenter.Holder.instance.coins == coins);
        assertEquals(coins, TaskCenter.Holder.instance.coins);
    }

    /** The tab as the pager shows it, once its tasks are loaded and today's sign-in is shown. */
    private static MakeMoneyFragment openTab() throws InterruptedException {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        MakeMoneyFragment tab = new MakeMoneyFragment();
        // commitNow attaches the tab synchronously so its views exist right away.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.setUserVisibleHint(true);
        // Both must be true: the sign-in popup is showing and the presenter holds the loaded
        // tasks.
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && !tab.presenter.loadedTasks.isEmpty());
        return tab;
    }
}
