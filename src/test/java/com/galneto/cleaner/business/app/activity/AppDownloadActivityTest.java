/*
 * Robolectric test that deleting the only downloaded APK that AppDownloadActivity lists, through
 * its confirm dialog, removes the file, swaps the list for the empty view and shows a toast naming
 * the file.
 */
package com.galneto.cleaner.business.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galneto.extreme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.lockscreen.banner.AppHelper;
import app.framework.base.storage.Prefs;

@RunWith(RobolectricTestRunner.class)
public class AppDownloadActivityTest {

    @Test
    public void deletingTheOnlyDownloadShowsTheEmptyView() throws Exception {
        Prefs.putInt("sp_accept_lds_privacy_code", 1, "app");
        // A 2048-byte file of zeros in AppHelper's download directory is the one entry the list is
        // expected to show.
        File apk = new File(AppHelper.getApkDownloadDir(), "game.apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[2048]);
        }

        AppDownloadActivity activity = Robolectric.buildActivity(AppDownloadActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.app_list);
        // RecyclerView creates child rows only after it is measured and laid out, so it is given
        // 480 by 800 before its first row is read.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        View row = list.getChildAt(0);
        assertEquals("game.apk", ((TextView) row.findViewById(R.id.tv_app_name)).getText().toString());
        row.findViewById(R.id.btn_app_delete).performClick();
        // The delete click opens a dialog whose right button confirms. Idling the main looper then
        // runs the follow-up work before the checks.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(apk.exists());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.app_list_empty).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        // The toast text is app_download_delete_done formatted with the deleted file's name.
        assertEquals(activity.getString(R.string.app_download_delete_done, "game.apk"), ShadowToast.getTextOfLatestToast());
    }
}
