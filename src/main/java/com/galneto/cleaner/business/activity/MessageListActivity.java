/*
 * Builds the message box page in code: a NaviBar title, the header, one text row per entry in
 * MonitorNotificationService.messages, a clean button, and a frame that fills the rest of the
 * height and hosts the result fragment. Clean empties the shared message list, cancels the
 * service's notice, and adds a ResultAnimFragment whose arguments come from the result page's
 * intent for type 4. The base class shows or hides the message box and the header through the two
 * overrides at the end.
 */
package com.galneto.cleaner.business.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import com.galneto.cleaner.business.messagebox.MonitorNotificationService;
import com.galneto.cleaner.business.result.CommonResultActivity;
import com.galneto.cleaner.business.result.fragment.ResultAnimFragment;
import com.galneto.extreme.R;
import com.ludashi.framework.view.NaviBar;
import com.ludashi.function.messagebox.activity.BaseMessageListActivity;

import appbase.env.runtime.global.AppGlobals;
import core.framework.function.stats.EventTracker;

/**
 * The message box: the notifications it keeps (app, title and text), under a short header, and a
 * button that clears them and shows the notification clean's result in this page, as the result
 * page does. Opened from the app, or from its notification (fromNotification).
 */
public class MessageListActivity extends BaseMessageListActivity {
    /**
     * When this extra is true, the open is counted as a notification click.
     */
    public static final String EXTRA_FROM_NOTIFICATION = "from_notification";

    public TextView headerText;
    public LinearLayout messageBox;

    /**
     * FLAG_ACTIVITY_NEW_TASK is set because the intent is built on the application context and is
     * also started from MessageBoxOpenActivity's redirect.
     */
    public static Intent createIntent(boolean fromNotification) {
        Intent intent = new Intent(AppGlobals.context, MessageListActivity.class);
        intent.putExtra(EXTRA_FROM_NOTIFICATION, fromNotification);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    public void onSafeCreate(Bundle savedInstanceState) {
        // Defaults to false, so only intents built with fromNotification true are counted.
        if (getIntent().getBooleanExtra(EXTRA_FROM_NOTIFICATION, false)) {
            EventTracker.getInstance().onEvent("push clean", "notification_click");
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new NaviBar(this);
        titleBar.setTitle(getString(R.string.message_box_title));
        headerText = new TextView(this);
        headerText.setText(R.string.message_box_desc);
        messageBox = new LinearLayout(this);
        messageBox.setOrientation(LinearLayout.VERTICAL);
        // Each entry is read by index, elements 0 to 2, one per line. An array shorter than three
        // elements would throw here.
        for (String[] message : MonitorNotificationService.messages) {
            TextView item = new TextView(this);
            item.setText(message[0] + "\n" + message[1] + "\n" + message[2]);
            messageBox.addView(item);
        }
        // The placeholder is added in place of rows, and the clean button is still added below it.
        if (MonitorNotificationService.messages.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText(R.string.message_box_empty);
            messageBox.addView(empty);
        }
        Button cleanButton = new Button(this);
        cleanButton.setText(R.string.message_box_clean);
        cleanButton.setOnClickListener(v -> clean());
        messageBox.addView(cleanButton);
        FrameLayout resultContainer = new FrameLayout(this);
        // The container needs this id so that clean() can find it when it adds the fragment.
        resultContainer.setId(R.id.result_fragment_container);
        root.addView(titleBar);
        root.addView(headerText);
        root.addView(messageBox);
        // A height of 0 with weight 1 makes the container take whatever height is left below the
        // message box.
        root.addView(resultContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
    }

    /** Clears the kept notifications and their notice, and shows the notification clean's result below the header. */
    private void clean() {
        // Only the shared list is emptied. The rows already built in messageBox stay on screen,
        // because the view is not rebuilt here.
        MonitorNotificationService.messages.clear();
        NotificationManagerCompat.from(this).cancel(MonitorNotificationService.NOTICE_ID);
        Bundle bundle = new Bundle();
        bundle.putString("extra_task_action", getIntent().getStringExtra("extra_task_action"));
        ResultAnimFragment fragment = new ResultAnimFragment();
        // The fragment gets the same extras the result page would get for type 4, including the
        // forwarded task action, so it reads the same keys as that page.
        fragment.setArguments(CommonResultActivity.createResultIntent(4, bundle).getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.result_fragment_container, fragment).commit();
    }

    @Override
    public void setMessageBoxVisible(boolean visible) {
        // Called by the base class; GONE also frees the layout space, so the result container
        // below grows into it.
        messageBox.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showHeader(boolean show) {
        headerText.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
