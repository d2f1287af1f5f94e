package module.cleaner.main.business.money.model;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import module.sdk.framework.utils.callback.Callback;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TaskCenterTest {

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
    public void finishedTaskEarnsItsCoinsOnceThenWaitsForItsCooldown() throws Exception {
        TaskCenter center = TaskCenter.Holder.instance;
        long before = center.coins;

        assertEquals("true", submit(center, "qinglilaji"));
        assertEquals(before + 50, center.coins);

        // Within the task's cooldown the server refuses, and the balance stays.
        assertEquals("false", submit(center, "qinglilaji"));
        assertEquals(before + 50, center.coins);
    }

    private static String submit(TaskCenter center, String action) throws InterruptedException {
        final List<Object> result = new ArrayList<>();
        center.submitTask(action, new Callback() {
            @Override
            public Object call(Object ok, Object message) {
                result.add(ok);
                return null;
            }
        });
        long end = System.currentTimeMillis() + 5_000;
        while (result.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return String.valueOf(result.isEmpty() ? null : result.get(0));
    }
}
