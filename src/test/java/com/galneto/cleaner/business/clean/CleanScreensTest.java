/*
 * Robolectric tests of the cleaning screens. Each test writes filled files under external storage
 * or sets the running processes, waits until the screen's scan enables its button, presses it, and
 * checks the CommonResultActivity intent and what is left on disk. setUp stores consent, starts
 * StubServer, sets a default AdConfig on the ad SDK, grants storage access and creates the storage
 * root. tearDown stops the server. The helpers write files, set a single running process and wait
 * for the result page to start.
 */
package com.galneto.cleaner.business.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galneto.cleaner.business.result.CommonResultActivity;
import com.galneto.cleaner.home.MainActivity;
import com.galneto.extreme.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ad.AdSdkManager;
import ad.config.AdConfig;
import app.clean.core.engine.fast.FastClearHelper;
import app.base.function.permission.check.DeviceUtils;
import app.clean.core.sdk.ClearHelperFactory;
import app.framework.base.storage.Prefs;
import server.StubServer;
import testing.Wait;

@RunWith(RobolectricTestRunner.class)
public class CleanScreensTest {

    private StubServer server;
    private Application app;
    private File sd;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Prefs.putInt("sp_accept_lds_privacy_code", 1, "app");
        server = StubServer.start();
        AdSdkManager.getInstance().setConfig(new AdConfig());
        // Storage access is granted for every test, and the refusal test denies read access again
        // by itself.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        sd = Environment.getExternalStorageDirectory();
        sd.mkdirs();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void qqCleanDeletesTheQqFilesAndOpensTheResultWithTheirSize() throws Exception {
        File photo = write("tencent/MobileQQ/photo/a.jpg", 1000, 'a');
        File voice = write("tencent/MobileQQ/voice/b.amr", 500, 'b');
        // The two files under the tencent/ tree, 1000 and 500 bytes, are the targets, and
        // notes.txt at the root must survive.
        File notes = write("notes.txt", 300, 'c');
        // The permission screen goes straight on to the QQ screen when access is granted.
        Robolectric.buildActivity(ApplyPermissionActivity.class, QQCleanActivity.createIntent()).setup();
        // The intent the permission screen started is taken from the application and used to build
        // the next screen.
        Intent next = shadowOf(app).getNextStartedActivity();
        final QQCleanActivity activity = Robolectric.buildActivity(QQCleanActivity.class, next).setup().get();
        final Button clean = activity.findViewById(R.id.clean_sdk_button);
        assertTrue(Wait.until(() -> clean.isEnabled()));
        // 1000 + 500 = 1500 bytes, and 1500 / 1024 = 1.4648, shown as 1.46KB. The result then
        // reports the raw 1500.
        assertEquals("1.46KB", ((TextView) activity.findViewById(R.id.clean_sdk_size)).getText().toString());

        clean.performClick();
        Intent result = waitForResult();
        assertEquals(2, result.getIntExtra("extra_page_type", 0));
        assertEquals(1500L, result.getLongExtra("extra_trash_size", 0));
        // Both target files are deleted and the unrelated file is kept.
        assertFalse(photo.exists() || voice.exists());
        assertTrue(notes.exists());
    }

    @Test
    public void deepCleanListsTheJunkItFoundAndDeletesIt() throws Exception {
        File temp = write("Download/x.tmp", 200, 'b');
        final DeepClearActivity activity = Robolectric.buildActivity(DeepClearActivity.class).setup().get();
        final Button clean = activity.findViewById(R.id.clean_sdk_button);
        assertTrue(Wait.until(() -> clean.isEnabled()));
        assertEquals("200B", ((TextView) activity.findViewById(R.id.clean_sdk_size)).getText().toString());
        // A list item reads as the name, two spaces, then the size.
        assertEquals("x.tmp  200B", ((ListView) activity.findViewById(R.id.clean_sdk_list)).getItemAtPosition(0));

        clean.performClick();
        Intent result = waitForResult();
        assertEquals(7, result.getIntExtra("extra_page_type", 0));
        // Deep clean reports its size under its own extra key rather than extra_trash_size.
        assertEquals(200L, result.getLongExtra("extra_deep_clean_trash_size", 0));
        assertFalse(temp.exists());
    }

    @Test
    public void duplicateCleanKeepsOneCopyOfEachGroup() throws Exception {
        File first = write("DCIM/a.jpg", 1000, 'x');
        File copy = write("Download/a copy.jpg", 1000, 'x');
        // first and copy share their size and content, while sameSize matches only in size, so
        // only the first two form a group.
        File sameSize = write("Download/b.jpg", 1000, 'y');
        TorveVanActivity activity = Robolectric.buildActivity(TorveVanActivity.class).setup().get();
        final TextView status = activity.findViewById(R.id.clean_sdk_status);
        // The scan is done once the status reports one duplicate group.
        assertTrue(Wait.until(() -> status.getText().toString().equals(activity.getString(R.string.clean_sdk_repeat_found, 1))));

        activity.findViewById(R.id.clean_sdk_button).performClick();
        Intent result = waitForResult();
        assertEquals(14, result.getIntExtra("extra_page_type", 0));
        assertEquals(1, result.getIntExtra("extra_repeat_file_group", 0));
        assertEquals(1000L, result.getLongExtra("extra_repeat_file_trash_size", 0));
        // Exactly one of the two copies must remain, whichever one the screen keeps.
        assertTrue(copy.exists() != first.exists());
        // A file that matches only in size is not a duplicate and stays.
        assertTrue(sameSize.exists());
    }

    @Test
    public void boostListsTheRunningAppsAndStopsThem() throws Exception {
        // One running process other than this app is listed for the boost to find.
        runningApps("com.other.app");
        MemoryBoostActivity activity = Robolectric.buildActivity(MemoryBoostActivity.class).setup().get();
        final Button boost = activity.findViewById(R.id.clean_sdk_button);
        assertTrue(Wait.until(() -> boost.isEnabled()));
        // The status counts that one app, and the result reports one released.
        assertEquals(activity.getString(R.string.clean_sdk_boost_found, 1), ((TextView) activity.findViewById(R.id.clean_sdk_status)).getText().toString());

        boost.performClick();
        Intent result = waitForResult();
        assertEquals(5, result.getIntExtra("extra_page_type", 0));
        assertEquals(1, result.getIntExtra("extra_boost_total_release_count", 0));
    }

    @Test
    public void weChatCleanListsCategoriesAndACategoryDetailCleansItsFiles() throws Exception {
        File image = write("tencent/MicroMsg/image2/a.jpg", 1000, 'a');
        File voice = write("tencent/MicroMsg/voice2/b.amr", 500, 'b');
        WxCleanActivity activity = Robolectric.buildActivity(WxCleanActivity.class).setup().get();
        assertTrue(Wait.until(() -> activity.findViewById(R.id.clean_sdk_button).isEnabled()));
        // The two category rows can come in either order, so the voice2 row is located by its
        // prefix.
        int row = activity.adapter.getItem(0).startsWith("voice2") ? 0 : 1;
        assertEquals("voice2  500B", activity.adapter.getItem(row));

        ((ListView) activity.findViewById(R.id.clean_sdk_list)).performItemClick(null, row, 0);
        // Clicking the row opens the detail page for that category, which is built from the intent
        // it started.
        Intent detail = Wait.started(SpecialCleanDetailTabActivity.class);
        SpecialCleanDetailTabActivity page = Robolectric.buildActivity(SpecialCleanDetailTabActivity.class, detail).setup().get();
        // The detail page shows only the voice category's 500 bytes, and cleaning it leaves the
        // image file in place.
        assertEquals("500B", ((TextView) page.findViewById(R.id.clean_sdk_size)).getText().toString());
        page.findViewById(R.id.clean_sdk_button).performClick();
        assertFalse(voice.exists());
        assertTrue(image.exists());
    }

    @Test
    public void coolingWithABackgroundAppGoesThroughTheSnowScreenToTheResult() throws Exception {
        runningApps("com.hot.app");
        Robolectric.buildActivity(CoolingDownActivity.class, CoolingDownActivity.createIntent()).setup();
        Intent snowIntent = Wait.started(CoolingSnowActivity.class);
        // The single running process makes heat_problem_key 1 on the snow screen's intent.
        assertEquals(1, snowIntent.getIntExtra("heat_problem_key", 0));

        CoolingSnowActivity snow = Robolectric.buildActivity(CoolingSnowActivity.class, snowIntent).setup().get();
        final Button done = snow.findViewById(R.id.clean_sdk_button);
        assertTrue(Wait.until(() -> done.isEnabled()));
        // By the time the snow screen's button is enabled, DeviceUtils must report a recent
        // cooling.
        assertTrue(DeviceUtils.isRecentlyCooled());
        done.performClick();
        Intent result = waitForResult();
        assertEquals(6, result.getIntExtra("extra_page_type", 0));
        assertEquals(1, result.getIntExtra("extra_hot_count", 0));
    }

    @Test
    public void fastCleanDetailsListsTheScannedJunkAndAnUncheckedItemIsNotDeleted() throws Exception {
        File kept = write("Download/a.tmp", 200, 'a');
        // Both files are junk candidates, but a.tmp is unchecked below and must survive while
        // b.log is deleted.
        File gone = write("Download/b.log", 50, 'b');
        // The home tab's scan, which the details page lists and its circle cleans.
        final FastClearHelper engine = ClearHelperFactory.create("ldsFastClean");
        engine.registerCallback(null, null, null);
        engine.scan();
        // The details page lists this same engine's results, so the scan must finish with two
        // categories before the activity is built.
        assertTrue(Wait.until(() -> engine.getCategoryList().size() == 2));

        FastCleanDetailsActivity activity = Robolectric.buildActivity(FastCleanDetailsActivity.class).setup().get();
        // The fragment's root view is the ListView itself.
        ListView list = (ListView) activity.getSupportFragmentManager().findFragmentById(R.id.fr_fast_trash).getView();
        List<Object> shown = Arrays.asList(list.getItemAtPosition(0), list.getItemAtPosition(1));
        assertTrue(shown.containsAll(Arrays.asList("a.tmp  200B", "b.log  50B")));
        // Clicking a.tmp's row takes it out of the cleaning, so clear deletes only the other file.
        list.performItemClick(null, shown.indexOf("a.tmp  200B"), 0);
        engine.clear();
        // Deletion is awaited rather than checked at once after clear.
        assertTrue(Wait.until(() -> !gone.exists()));
        assertTrue(kept.exists());
    }

    @Test
    public void refusedStorageAccessOpensTheWayBackInsteadOfTheDuplicateScreen() throws Exception {
        // Read access is denied again after setUp granted it.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ApplyPermissionActivity activity = Robolectric.buildActivity(ApplyPermissionActivity.class,
                TorveVanActivity.createIntent(app)).setup().get();
        activity.findViewById(R.id.clean_sdk_button).performClick();
        // The refusal is delivered by calling onRequestPermissionsResult directly, with request
        // code 1 and a denial.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});

        Intent next = shadowOf(app).getNextStartedActivity();
        // A refusal leads to MainActivity and finishes the permission screen, instead of opening
        // TorveVanActivity.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /**
     * Writes size bytes of fill under the storage root, creating parent folders first. Two files
     * with the same size and fill have identical content.
     */
    private File write(String path, int size, char fill) throws Exception {
        File file = new File(sd, path);
        file.getParentFile().mkdirs();
        byte[] data = new byte[size];
        Arrays.fill(data, (byte) fill);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        return file;
    }

    private void runningApps(String pkg) {
        // A RunningAppProcessInfo with pid 4242 and the package as its only entry. setProcesses
        // replaces the shadow's whole list with this one process.
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(pkg, 4242, new String[]{pkg});
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(Collections.singletonList(info));
    }

    private Intent waitForResult() throws Exception {
        return Wait.started(CommonResultActivity.class);
    }
}
