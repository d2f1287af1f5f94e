package modules.shared.framework.net.http;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.net.config.ServerConfig;
import module.cleaner.main.business.money.model.TaskCenter;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HttpRequesterTest {

    private StubServer server;
    private final List<String> answered = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void cancelledOrReplacedRequestGetsNoAnswerAndTheLatestGetsItsOwnOnTheMainThread() throws Exception {
        HttpRequester.request("task", ServerConfig.taskApiUrl, request("first"));
        HttpRequester.cancel("task");
        HttpRequester.request("task", ServerConfig.taskApiUrl, request("second"));
        HttpRequester.request("task", ServerConfig.taskApiUrl, request("third"));

        long end = System.currentTimeMillis() + 5_000;
        while (answered.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[third main]", answered.toString());
    }

    private TaskCenter.ActionRequest request(final String name) {
        return new TaskCenter.ActionRequest("qinglilaji") {
            @Override
            public boolean onResponse(boolean success, JSONObject data) {
                answered.add(name + (Looper.myLooper() == Looper.getMainLooper() ? " main" : " background"));
                return success;
            }
        };
    }
}
