/*
 * Robolectric test of AppManageActivity's installed-app list against the shadow package manager. A
 * package labelled "Quick Notes" is installed, the list is laid out, and the row whose name text
 * matches is clicked, which must open the system application-details page for that package. After
 * the package is deleted, a pause and resume of the same controller must refresh the list so the
 * row is gone.
 */
package com.galneto.cleaner.business.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galneto.extreme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import app.framework.base.storage.Prefs;
import testing.Views;


@RunWith(RobolectricTestRunner.class)
public class AppManageActivityTest {

    @Test
    public void installedAppIsListedOpensItsSystemPageAndLeavesTheListOnceUninstalled() {
        // Consent is stored first, since an app page gives way to the splash without it.
        Prefs.putInt("sp_accept_lds_privacy_code", 1, "app");
        PackageInfo notes = new PackageInfo();
        notes.packageName = "com.example.notes";
        notes.versionName = "1.2";
        notes.applicationInfo = new ApplicationInfo();
        notes.applicationInfo.packageName = notes.packageName;
        notes.applicationInfo.nonLocalizedLabel = "Quick Notes";
        // installPackage makes the shadow package manager report this package, with its
        // non-localized label, as installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(notes);

        ActivityController<AppManageActivity> controller = Robolectric.buildActivity(AppManageActivity.class).setup();
        AppManageActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.app_list);
        list.measure(0, 0);
        // The tall 1600-pixel layout lets more rows bind as children, and the loop then matches
        // rows by their name text.
        list.layout(0, 0, 480, 1600);
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_app_name);
            if ("Quick Notes".equals(name.getText().toString())) {
                row = list.getChildAt(i);
            }
        }
        // If no row matched, row is still null and this click throws, failing the test.
        row.performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        // The package name travels as the scheme-specific part of the data URI, as in
        // package:com.example.notes.
        assertEquals("com.example.notes", started.getData().getSchemeSpecificPart());

        // Uninstalled on the system page, then back to the list.
        shadowOf(activity.getPackageManager()).deletePackage("com.example.notes");
        // Pausing and resuming is the refresh path that must drop the removed app. The list is
        // then measured and laid out again so its children reflect the new data.
        controller.pause().resume();
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        assertNull(Views.findText(list, "Quick Notes"));
    }
}
