package app.cleaner.core.business.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.cleaner.core.server.api.ApiHost;
import app.framework.ad.core.PrivacyConsent;
import app.framework.base.storage.Prefs;
import app.framework.common.network.batch.ConfigRequest;
import app.framework.common.network.batch.ConfigRequestDispatcher;
import battery.BatteryCapacity;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StartupBatchTest {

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
    public void startupBatchStoresThePrivacyChannelAndTheServersBatteryCapacity() throws Exception {
        List<ConfigRequest> batch = new ArrayList<>();
        batch.add(new RemoteConfigRequest());
        batch.add(new PrivacyConsent());
        ConfigRequestDispatcher.requestAll(null, ApiHost.INSTANCE, batch);

        // Answers are handed out in the batch's order, so the capacity is stored before the channel.
        long end = System.currentTimeMillis() + 5_000;
        while (!Prefs.contains("key_of_self_channel", null) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue(Prefs.getBoolean("key_of_self_channel", false));
        assertEquals(4000, new BatteryCapacity().getCapacity(), 0.01);
    }
}
