/*
 * Runs AppAliveManager against StubServer with an update config naming the app's download dir and
 * an archive file name. The first test offers an update whose bytes are not a real package, waits
 * for UpdateManager to reach Downloaded, checks the alive event and the saved file, then advances
 * the looper five seconds so the archive check marks it invalid. The second expects exactly one
 * alive event over 30 minutes of looper time. Each test registers a reporter that collects
 * "category/action" strings from EventTracker; tearDown removes it.
 */
package app.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import app.framework.function.stat.hook.EventReporter;
import app.lockscreen.banner.AppHelper;
import core.framework.function.stats.EventTracker;
import framework.update.UpdateInfo;
import framework.update.UpdateManager;
import module.common.function.upgrade.ApkUpdateConfig;
import server.StubServer;
import testing.Wait;

@RunWith(RobolectricTestRunner.class)
public class AppAliveManagerTest {

    private StubServer server;
    /**
     * A copy-on-write list lets the test read it while reports are added to it.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private final EventReporter reporter = e -> events.add(e.category + "/" + e.action);

    @Before
    public void setUp() throws Exception {
        // ApkUpdateConfig.instance is static, so it is replaced before the server starts; the file
        // name here is where the download is looked for below.
        ApkUpdateConfig.instance = new ApkUpdateConfig(0, AppHelper.getApkDownloadDir(), null,
                "https://sjapi.vendor.example/cms/clear/ver/android/new_ver_update_config.php", "clean_update.apk", false);
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
        EventTracker.getInstance().reporters.remove(reporter);
    }

    @Test
    public void startReportsAliveAndDownloadsANewerVersionThenRejectsAForeignPackage() throws Exception {
        EventTracker.getInstance().register(reporter);
        // Plain text bytes: a download that arrives intact but is no package.
        byte[] apk = "not a package of this app".getBytes("UTF-8");
        server.offerUpdate(3, apk);

        AppAliveManager.start();
        // The download runs in the background, so the test polls until the state changes.
        Wait.until(() -> UpdateManager.getInstance().state == UpdateInfo.State.Downloaded);

        assertTrue(events.contains("app/alive"));
        assertEquals(UpdateInfo.State.Downloaded, UpdateManager.getInstance().state);
        // The saved file must equal the offered bytes exactly.
        assertArrayEquals(apk, Files.readAllBytes(new File(AppHelper.getApkDownloadDir(), "clean_update.apk").toPath()));
        // Five seconds later the archive is checked: it is no package of this app.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        assertTrue(AppAliveManager.apkInvalid);
    }

    @Test
    public void aliveIsReportedOnceADay() {
        EventTracker.getInstance().register(reporter);
        // Thirty minutes of looper time must yield one alive event, not one per timer tick.
        shadowOf(Looper.getMainLooper()).idleFor(30, TimeUnit.MINUTES);
        assertEquals(1, events.stream().filter("app/alive"::equals).count());
    }
}
