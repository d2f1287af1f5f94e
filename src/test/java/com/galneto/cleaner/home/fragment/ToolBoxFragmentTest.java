/*
 * Checks the toolbox tab: setUp opens MainActivity on tab 1 and waits for the tool list, which is
 * filled off the main thread. The tests then force a layout of the RecyclerView, so rows have view
 * holders, and check that tapping a row or the header's battery shortcut starts the right screen.
 * Super clean is followed through the permission screen that sits before the junk clean.
 */
package com.galneto.cleaner.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galneto.cleaner.business.battery.activity.MonitorBatteryInfoActivity;
import com.galneto.cleaner.business.clean.DeepClearActivity;
import com.galneto.cleaner.business.clean.TrashCleanActivity;
import com.galneto.cleaner.home.MainActivity;
import com.galneto.extreme.R;
import com.ludashi.function.watchdog.permission.ui.AbsOneKeyPermissionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import app.framework.base.storage.Prefs;

@RunWith(RobolectricTestRunner.class)
public class ToolBoxFragmentTest {
    private MainActivity page;
    private ToolBoxFragment toolbox;

    @Before
    public void setUp() throws InterruptedException {
        // The privacy terms were accepted on the splash screen.
        Prefs.putInt("sp_accept_lds_privacy_code", 1, "app");
        // The home tab's circles turn for ever: frames come only as the test clock moves.
        ShadowChoreographer.setPaused(true);
        // Tab 1 here matches fragments.get(1) below.
        page = Robolectric.buildActivity(MainActivity.class, MainActivity.createTabIntent(1)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        toolbox = (ToolBoxFragment) page.fragments.get(1);
        // The items are loaded on a background thread and shown on the main one.
        for (int i = 0; i < 100 && toolbox.toolboxAdapter.data.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * Measures and lays out the list at an exact 1080 by 5000 pixels. A RecyclerView only binds
     * holders for laid-out rows, and findViewHolderForAdapterPosition gives null for the others.
     */
    private RecyclerView laidOutList() {
        RecyclerView list = toolbox.toolboxList;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    @Test
    public void listShowsTheToolsAndARowOpensItsScreen() throws ReflectiveOperationException {
        RecyclerView list = laidOutList();
        // Eight tools, with super clean first.
        assertEquals(8, toolbox.toolboxAdapter.data.size());
        assertEquals(page.getString(R.string.function_super_clean), toolbox.toolboxAdapter.data.get(0).title);

        // Row 4 (after the header) is deep clean.
        View deepClean = list.findViewHolderForAdapterPosition(toolbox.toolboxAdapter.getHeaderCount() + 3).itemView;
        assertEquals(page.getString(R.string.toolbox_deep_clean),
                ((android.widget.TextView) deepClean.findViewById(R.id.tv_title)).getText().toString());
        allowClick();
        deepClean.performClick();
        assertEquals(DeepClearActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void superCleanWithAllPermissionsGoesOnToTheJunkClean() throws ReflectiveOperationException {
        // With storage and usage-stats permissions granted, the permission screen has nothing to
        // ask for.
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.PACKAGE_USAGE_STATS);
        allowClick();
        // Position header count is the first tool, super clean.
        laidOutList().findViewHolderForAdapterPosition(toolbox.toolboxAdapter.getHeaderCount()).itemView.performClick();
        Intent permission = shadowOf(page).getNextStartedActivity();

        // The permission screen is built from the intent the row started, so it gets that intent's
        // extras.
        AbsOneKeyPermissionActivity screen = Robolectric.buildActivity(AbsOneKeyPermissionActivity.class, permission).setup().get();
        Intent next = shadowOf(screen).getNextStartedActivity();
        // The screen forwards the intent it carried under "extra_key_jump", which must target the
        // junk clean, and then finishes.
        assertEquals(TrashCleanActivity.class.getName(), ((Intent) next.getParcelableExtra("extra_key_jump")).getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void headerBatteryShortcutOpensTheBatteryScreen() throws ReflectiveOperationException {
        // Position 0 is the header row.
        View header = laidOutList().findViewHolderForAdapterPosition(0).itemView;
        allowClick();
        header.findViewById(R.id.ll_message_box).performClick();
        assertEquals(MonitorBatteryInfoActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /** Lets the next tap through the double-tap guard, whatever an earlier test tapped. */
    private static void allowClick() throws ReflectiveOperationException {
        // Static field read by reflection; setting it to -1 makes the last tap look long past, so
        // the next tap passes the guard.
        java.lang.reflect.Field last = lib.base.common.util.ClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, -1L);
    }
}
