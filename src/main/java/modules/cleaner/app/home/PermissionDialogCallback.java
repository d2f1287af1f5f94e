/*
 * Handles the main screen's permission popup buttons and logs each press under
 * "permission_dialog". Only confirm goes further: it starts the one-key permission screen from the
 * activity, with "src_dialog" as its source.
 */
package modules.cleaner.app.home;

import com.galneto.cleaner.home.MainActivity;
import com.ludashi.function.watchdog.permission.ui.AbsOneKeyPermissionActivity;

import core.framework.function.stats.EventTracker;
import lib.business.ui.dialog.DialogClickListener;

/**
 * The main screen's permission popup: its main button opens the permission screen.
 */
public class PermissionDialogCallback implements DialogClickListener {
    public final MainActivity activity;

    public PermissionDialogCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        EventTracker.getInstance().onEvent("permission_dialog", "open_click");
        AbsOneKeyPermissionActivity.start(activity, "src_dialog");
    }

    @Override
    public void onClose() {
        EventTracker.getInstance().onEvent("permission_dialog", "close_click");
    }
}
