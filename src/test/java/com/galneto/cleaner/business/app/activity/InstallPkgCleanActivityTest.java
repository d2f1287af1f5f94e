/*
 * Robolectric tests of InstallPkgCleanActivity, which lists the APK files it finds, marks each as
 * safe or unsafe, deletes the checked ones, and hands a package to the system installer from a
 * detail dialog. Before each test, setUp stores consent, registers a reporter that collects
 * "category/action" strings with EventTracker, and writes two files into external Download: a copy
 * of the build's resource package and a 100-byte file of zeros. The reporter is removed after each
 * test so later tests do not feed it. The row helper waits for both items, lays the list out and
 * returns the row with a given name.
 */
package com.galneto.cleaner.business.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galneto.extreme.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import app.framework.function.stat.hook.EventReporter;
import appbase.env.runtime.global.AppGlobals;
import core.framework.function.stats.EventTracker;
import module.common.function.install.InstallMonitor;
import app.framework.base.storage.Prefs;
import testing.Wait;

@RunWith(RobolectricTestRunner.class)
public class InstallPkgCleanActivityTest {

    /**
     * A thread-safe list, since reports may be added while the test thread reads it.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private final EventReporter reporter = event -> events.add(event.category + "/" + event.action);
    private File ownApk;
    private File foreignApk;

    @Before
    public void setUp() throws Exception {
        Prefs.putInt("sp_accept_lds_privacy_code", 1, "app");
        EventTracker.getInstance().register(reporter);
        File dir = new File(Environment.getExternalStorageDirectory(), "Download");
        dir.mkdirs();
        // The build's resource package carries this app's manifest, so it reads as an APK of an installed app.
        ownApk = new File(dir, "extreme.apk");
        // Without REPLACE_EXISTING, Files.copy throws if extreme.apk already exists.
        Files.copy(new File("target/resources.ap_").toPath(), ownApk.toPath());
        foreignApk = new File(dir, "broken.apk");
        // A hundred zero bytes do not parse as a package, which is what makes this file the unsafe
        // one.
        Files.write(foreignApk.toPath(), new byte[100]);
    }

    @After
    public void tearDown() {
        EventTracker.getInstance().reporters.remove(reporter);
    }

    private static View row(InstallPkgCleanActivity activity, String name) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.app_list);
        // Rows exist only once the scan has filled the adapter, so the helper waits for at least
        // two items before measuring and laying out.
        Wait.until(() -> list.getAdapter().getItemCount() >= 2);
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_install_pkg_name);
            if (name.equals(title.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        // Thrown when no laid-out row carries the name, which stops the test with that name in the
        // message.
        throw new AssertionError("no row " + name);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void installedPackageShowsAsSafeAndCheckedPackagesAreDeleted() throws Exception {
        InstallPkgCleanActivity activity = Robolectric.buildActivity(InstallPkgCleanActivity.class).setup().get();
        // The description ends with the safe text for the installed app's package and with the
        // unsafe text for the zero-filled file.
        assertTrue(text(row(activity, "extreme.apk"), R.id.tv_install_pkg_desc).endsWith(activity.getString(R.string.install_pkg_safe)));
        assertTrue(text(row(activity, "broken.apk"), R.id.tv_install_pkg_desc).endsWith(activity.getString(R.string.install_pkg_unsafe)));

        row(activity, "broken.apk").findViewById(R.id.cb_install_pkg).performClick();
        // Checking the box changes the action button's count, and idling the looper applies that
        // change before the label is read.
        shadowOf(Looper.getMainLooper()).idle();
        View clean = activity.findViewById(R.id.app_list_action);
        // With one package checked, the button reads install_pkg_clean formatted with 1.
        assertEquals(activity.getString(R.string.install_pkg_clean, 1), ((TextView) clean).getText().toString());
        clean.performClick();
        // Cleaning ends with a toast, so the first toast marks completion.
        Wait.until(() -> ShadowToast.getTextOfLatestToast() != null);

        assertFalse(foreignApk.exists());
        assertTrue(ownApk.exists());
        // Only extreme.apk remains in the adapter's data, and the toast counts one cleaned file.
        assertEquals(1, activity.installPkgAdapter.data.size());
        assertEquals(activity.getString(R.string.install_pkg_cleaned, 1), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void installFromTheDetailDialogRefusesABrokenPackageAndIsReportedOnceThePackageIsAdded() throws Exception {
        InstallPkgCleanActivity activity = Robolectric.buildActivity(InstallPkgCleanActivity.class).setup().get();
        row(activity, "broken.apk").performClick();
        // One second of main-looper time lets the detail dialog open before its install button is
        // pressed.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_install_pkg).performClick();
        assertEquals("安装包已损坏", ShadowToast.getTextOfLatestToast());
        // For the broken file a toast appears and no activity is started, so the installer is
        // never reached.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        row(activity, "extreme.apk").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_install_pkg).performClick();

        Intent installer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The installer intent carries the standard APK MIME type.
        assertEquals("application/vnd.android.package-archive", installer.getType());
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.fromParts("package", "com.galneto.extreme", null));
        // The same PACKAGE_ADDED broadcast is delivered twice, straight to InstallMonitor's
        // receiver, yet install_done must be reported exactly once, so a repeat for the same
        // package is not counted again.
        InstallMonitor.Holder.instance.packageReceiver.onReceive(AppGlobals.context, added);
        InstallMonitor.Holder.instance.packageReceiver.onReceive(AppGlobals.context, added);
        assertEquals(1, events.stream().filter("app_manage/install_done"::equals).count());
    }
}
