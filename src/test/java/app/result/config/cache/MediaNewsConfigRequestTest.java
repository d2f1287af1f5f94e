package app.result.config.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.cleaner.core.server.api.ApiHost;
import app.framework.common.network.batch.ConfigRequest;
import app.framework.common.network.batch.ConfigRequestDispatcher;
import app.net.config.ServerConfig;
import framework.net.module.ModuleRequester;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MediaNewsConfigRequestTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        ResultConfigCache.cache.clear();
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void startupBatchFillsEachResultPagesNewsAddress() throws Exception {
        List<ConfigRequest> batch = new ArrayList<>();
        batch.add(new MediaNewsConfigRequest());
        ConfigRequestDispatcher.requestAll(null, ApiHost.INSTANCE, batch);

        awaitPage(3);
        assertEquals(server.address() + "/news/wx_clean", ResultConfigCache.getPageValue(3));
        assertEquals(server.address() + "/news/lock_screen", ResultConfigCache.getPageValue(12));
    }

    @Test
    public void unreachableServerLeavesTheCacheAsItWas() throws Exception {
        ResultConfigCache.cache.put("wx_clean", "http://127.0.0.1/earlier");
        server.stop();
        System.setProperty("app.server", "http://127.0.0.1:1");

        assertNull(ModuleRequester.request(null, ServerConfig.host, new MediaNewsConfigRequest()));
        assertEquals("http://127.0.0.1/earlier", ResultConfigCache.getPageValue(3));
    }

    private static void awaitPage(int type) throws InterruptedException {
        long end = System.currentTimeMillis() + 5_000;
        while (ResultConfigCache.getPageValue(type) == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
    }
}
