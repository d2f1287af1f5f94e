package com.galneto.cleaner.business.m;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galneto.extreme.R;
import com.ludashi.framework.base.BaseFrameActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import module.cleaner.main.business.money.model.TaskCenter;
import server.StubServer;
import app.framework.base.storage.Prefs;

@RunWith(RobolectricTestRunner.class)
public class MakeMoneyFragmentTest {

    /** A page holding the tab, as the main screen's pager does. */
    public static class Host extends BaseFrameActivity {
        @Override
        public void onSafeCreate(Bundle savedInstanceState) {
            setContentView(new FrameLayout(this));
        }
    }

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
    public void openingTheTabSignsInAndTheWalletAndItsBillShowTheReward() throws Exception {
        MakeMoneyFragment tab = openTab();

        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertEquals("签到成功", ((TextView) popup.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("已获得10金币，已存入钱包", ((TextView) popup.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(10, TaskCenter.Holder.instance.coins);

        CoinWalletActivity wallet = Robolectric.buildActivity(CoinWalletActivity.class, CoinWalletActivity.createIntent()).setup().get();
        assertEquals("10", ((TextView) wallet.findViewById(R.id.tv_coin)).getText().toString());
        assertEquals("10000金币=1元", ((TextView) wallet.findViewById(R.id.tv_ratio)).getText().toString());

        wallet.findViewById(R.id.tv_detail).performClick();
        CoinBillListActivity bills = Robolectric.buildActivity(CoinBillListActivity.class, shadowOf(wallet).getNextStartedActivity()).setup().get();
        waitFor(bills.adapter.data);
        bills.billList.measure(1080, 1920);
        bills.billList.layout(0, 0, 1080, 1920);
        assertEquals(View.GONE, bills.hintView.getVisibility());
        assertEquals("每日签到", ((TextView) bills.billList.getChildAt(0).findViewById(R.id.tv_bill_desc)).getText().toString());
        assertEquals("+10", ((TextView) bills.billList.getChildAt(0).findViewById(R.id.tv_bill_amount)).getText().toString());
    }

    @Test
    public void aWatchedTaskVideoEarnsTheTasksCoins() throws Exception {
        MakeMoneyFragment tab = openTab();
        ShadowDialog.getLatestDialog().dismiss();
        int row = 0;
        while (!"kanshipin".equals(tab.adapter.data.get(row).taskAction)) {
            row++;
        }
        tab.recyclerView.measure(1080, 4000);
        tab.recyclerView.layout(0, 0, 1080, 4000);
        tab.layoutManager.findViewByPosition(row).performClick();

        Intent video = shadowOf(tab.getActivity()).getNextStartedActivityForResult().intent;
        assertEquals(CoinVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("kanshipin", video.getStringExtra("extra_task_action"));
        shadowOf(tab.getActivity()).receiveResult(video, 1000, new Intent().putExtra("extra_task_action", "kanshipin"));
        long end = System.currentTimeMillis() + 20_000;
        while (TaskCenter.Holder.instance.coins == 10 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(110, TaskCenter.Holder.instance.coins);
    }

    /** The tab as the pager shows it, once its tasks are loaded and today's sign-in is shown. */
    private static MakeMoneyFragment openTab() throws InterruptedException {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        MakeMoneyFragment tab = new MakeMoneyFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.setUserVisibleHint(true);
        long end = System.currentTimeMillis() + 20_000;
        while ((ShadowDialog.getLatestDialog() == null || tab.presenter.loadedTasks.isEmpty()) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return tab;
    }

    private static void waitFor(List<?> filled) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (filled.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
