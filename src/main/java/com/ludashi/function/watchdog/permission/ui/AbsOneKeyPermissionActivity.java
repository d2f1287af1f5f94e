/*
 * A single screen that checks the cleaner's permissions and asks for whichever is still missing,
 * one per tap. Each time the screen resumes or a permission answer arrives, showState re-reads the
 * device state, updates the text and the button, and may hand off to the next tool. The onClick
 * method follows the same order of checks as showState, so a tap always asks for the step the text
 * names. The "src" extra is set by the two start helpers; onCreateContent uses it in the shown
 * event, and showState uses it to pick the next tool.
 */
package com.ludashi.function.watchdog.permission.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galneto.cleaner.business.clean.CoolingDownActivity;
import com.galneto.cleaner.business.clean.TrashCleanActivity;
import com.galneto.extreme.R;
import com.ludashi.framework.base.BaseFrameActivity;

import app.base.function.permission.check.DeviceUtils;
import appbase.env.runtime.global.AppGlobals;
import core.framework.function.stats.EventTracker;

/**
 * Grants in one go what the cleaner needs: the storage permissions, then (from Android 8) usage
 * access. The screen says what is still missing; "src" tells which entry opened it. Once all is
 * granted, super clean (src_clean) goes on to the junk clean and super cooling (src_cool) to the
 * cooling.
 */
public class AbsOneKeyPermissionActivity extends BaseFrameActivity implements View.OnClickListener {
    public static final String EXTRA_SRC = "src";
    private static final int REQUEST_STORAGE = 1;

    public TextView statusText;
    public Button grantButton;

    /**
     * Builds the intent from the application context, not an activity, so it needs
     * FLAG_ACTIVITY_NEW_TASK; Android refuses to start an activity from a non-activity context
     * without it.
     */
    public static Intent createIntent(String src) {
        Intent intent = new Intent(AppGlobals.context, AbsOneKeyPermissionActivity.class);
        intent.putExtra(EXTRA_SRC, src);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Starts from a caller activity, so no new-task flag is needed here.
     */
    public static void start(Activity activity, String src) {
        Intent intent = new Intent(activity, AbsOneKeyPermissionActivity.class);
        intent.putExtra(EXTRA_SRC, src);
        activity.startActivity(intent);
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setTitle(R.string.one_key_permission_title);
        // The action joins "show_" and the extra, e.g. "show_src_clean"; a missing extra gives
        // "show_null".
        EventTracker.getInstance().onEvent("permission", "show_" + getIntent().getStringExtra(EXTRA_SRC));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        statusText = new TextView(this);
        grantButton = new Button(this);
        grantButton.setText(R.string.one_key_permission_grant);
        grantButton.setOnClickListener(this);
        root.addView(statusText);
        root.addView(grantButton);
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showState();
    }

    /** Says what is still missing; with nothing missing, a super tool goes on. */
    public void showState() {
        if (!DeviceUtils.hasPermissions()) {
            statusText.setText(R.string.one_key_permission_storage);
        } else if (!DeviceUtils.isPermissionComplete()) {
            statusText.setText(R.string.one_key_permission_usage);
        } else {
            statusText.setText(R.string.one_key_permission_done);
            String src = getIntent().getStringExtra(EXTRA_SRC);
            // Any other src, including null, leaves the screen open on the done text.
            if ("src_clean".equals(src) || "src_cool".equals(src)) {
                startActivity("src_clean".equals(src) ? TrashCleanActivity.createIntent() : CoolingDownActivity.createIntent());
                finish();
            }
        }
        // The button stays usable only while something is missing, so a tap on the done screen
        // cannot start a request.
        grantButton.setEnabled(!DeviceUtils.isPermissionComplete());
    }

    @Override
    public void onClick(View v) {
        if (!DeviceUtils.hasPermissions()) {
            // Runtime requests exist only from Android 6; below it a tap here does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
            }
        } else if (!DeviceUtils.isPermissionComplete()) {
            // Usage access can't be requested in a dialog; the user grants it in settings, and
            // onResume picks up the result.
            startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        showState();
    }
}
