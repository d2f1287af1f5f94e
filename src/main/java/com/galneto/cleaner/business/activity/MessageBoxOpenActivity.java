/*
 * Gates the message box behind notification listener access. The screen shows a description and a
 * button that opens the system listener settings. Each time it resumes, it checks whether this
 * package is among the enabled listener packages. Once it is, the screen forwards to the message
 * list with the task action extra and closes, so coming back from settings lands on the list.
 */
package com.galneto.cleaner.business.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import com.galneto.extreme.R;
import com.ludashi.framework.base.BaseFrameActivity;

import appbase.env.runtime.global.AppGlobals;
import core.framework.function.stats.EventTracker;

/**
 * Opens the message box, which keeps the notifications out of the status bar. It needs notification
 * access: without it this screen asks for it, with it the message list opens.
 */
public class MessageBoxOpenActivity extends BaseFrameActivity implements View.OnClickListener {
    public TextView descText;
    public Button openButton;

    /**
     * The intent is built on the application context rather than an activity, so it needs
     * FLAG_ACTIVITY_NEW_TASK to be started from there.
     */
    public static Intent createIntent() {
        Intent intent = new Intent(AppGlobals.context, MessageBoxOpenActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * True only when this app's package name is in the system's set of enabled listener packages;
     * it does not check which of the app's services holds the access.
     */
    public static boolean hasAccess() {
        return NotificationManagerCompat.getEnabledListenerPackages(AppGlobals.context)
                .contains(AppGlobals.context.getPackageName());
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setTitle(R.string.message_box_title);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        descText = new TextView(this);
        descText.setText(R.string.message_box_desc);
        openButton = new Button(this);
        openButton.setText(R.string.message_box_open);
        openButton.setOnClickListener(this);
        root.addView(descText);
        root.addView(openButton);
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, not only at creation, so returning from the settings page after
        // granting access moves straight on. A user who already has access never sees this
        // screen's content.
        if (hasAccess()) {
            startActivity(MessageListActivity.createIntent(false)
                    .putExtra("extra_task_action", getIntent().getStringExtra("extra_task_action")));
            // Finishing means Back from the message list does not return to this screen.
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // The click is counted before the settings page is opened.
        EventTracker.getInstance().onEvent("push clean", "open_click");
        startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
    }
}
