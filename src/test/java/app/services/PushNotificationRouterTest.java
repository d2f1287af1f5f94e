/*
 * Calls PushManager.router.openActivity with a target activity's class name and a JSON extras
 * object, then reads Robolectric's record of started activities. Two starts are expected, the main
 * screen and the target page, with the JSON's string values turned into typed extras and a flag
 * marking the launch as coming from a notification. A StubServer is started before and stopped
 * after each test.
 */
package app.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.galneto.cleaner.application.ClearApplication;
import com.galneto.cleaner.business.ui.LudashiBrowserActivity;
import com.galneto.cleaner.home.MainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import module.common.function.push.PushManager;
import server.StubServer;

/**
 * Runs with the app's own Application class, so its startup runs before each test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ClearApplication.class)
public class PushNotificationRouterTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void pushForAPageOpensItOverHomeWithTheMessageExtras() throws Exception {
        PushManager.router.openActivity(LudashiBrowserActivity.class.getName(),
                new JSONObject("{\"cur_tab_index\":\"2\",\"extra_browser_url\":\"http://a.example/\"}"));

        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Newest first: the page, then home below it.
        Intent page = app.getNextStartedActivity();
        // Home was started before the page, so it comes out second; the page ends up above home.
        Intent home = app.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(LudashiBrowserActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(2, page.getIntExtra("cur_tab_index", -1));
        assertEquals("http://a.example/", page.getStringExtra(LudashiBrowserActivity.EXTRA_URL));
        // from_notify is not in the JSON; the router adds it itself.
        assertTrue(page.getBooleanExtra("from_notify", false));
    }
}
