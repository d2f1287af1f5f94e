/*
 * Opens the article-reading task page against the stub server and plays the page's script by
 * calling the web view's "lds" interface twice. The first call must earn the task's coins and show
 * a toast; the second must earn nothing more. The balance is then exactly one reward on a fresh
 * account.
 */
package com.galneto.cleaner.business.m;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import module.cleaner.main.business.money.model.TaskCenter;
import server.StubServer;
import app.framework.base.storage.Prefs;
import testing.Wait;

@RunWith(RobolectricTestRunner.class)
public class H5TaskActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        Prefs.putInt("sp_accept_lds_privacy_code", 1, "app");
        // Fresh stub server, so each test starts with a new account.
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void thePageSayingItWasReadEarnsTheTasksCoinsOnce() throws Exception {
        // Points the page at the stub's article path; 30 and true are passed as they stand.
        Intent intent = H5TaskActivity.createIntent(server.address() + "/h5/yueduzixun", 30, true)
                .putExtra("extra_task_action", "yueduzixun");
        H5TaskActivity page = Robolectric.buildActivity(H5TaskActivity.class, intent).setup().get();
        // The web view loaded exactly the URL it was given.
        assertEquals(server.address() + "/h5/yueduzixun", shadowOf(page.webView).getLastLoadedUrl());

        // What the page's script calls: lds.funcDone(), twice.
        Object lds = shadowOf(page.webView).getJavascriptInterface("lds");
        // getMethod finds the public method; setAccessible is still needed when the interface's
        // class itself is not public, otherwise invoke fails.
        Method funcDone = lds.getClass().getMethod("funcDone");
        funcDone.setAccessible(true);
        funcDone.invoke(lds);
        // The second call checks that the reward is paid only once.
        funcDone.invoke(lds);
        // The reward arrives asynchronously; its toast marks that the call has been answered.
        Wait.until(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("任务完成，金币已到账", ShadowToast.getTextOfLatestToast());
        // A new account: its balance is this task's reward.
        assertEquals(80, TaskCenter.Holder.instance.coins);
    }
}
