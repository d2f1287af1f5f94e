package com.galneto.cleaner.business.playapp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.drabevia.sdk.mduisdk.fragment.CommonTaskFragment;
import com.galneto.extreme.R;
import com.ludashi.framework.base.BaseFrameActivity;

/**
 * The trial-task list (the earn-money task "shiwanrenwu"): the task wall's app tasks (page type
 * 4) below the title bar. Back goes back inside the wall first; leaving after an app's trial
 * ran its time answers the coin task that opened the list as done.
 */
public class TrialTaskListActivity extends BaseFrameActivity {

    public static final int PAGE_TYPE_APP_TASKS = 4;
    public static final int RESULT_TASK_DONE = 1000;

    public CommonTaskFragment taskFragment;

    public static Intent createIntent(Context context) {
        return new Intent(context, TrialTaskListActivity.class);
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setTitle(R.string.mm_trial_task);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.trial_task_container);
        setContentView(container);
        taskFragment = (CommonTaskFragment) getSupportFragmentManager().findFragmentById(R.id.trial_task_container);
        if (taskFragment == null) {
            taskFragment = new CommonTaskFragment();
            Bundle args = new Bundle();
            args.putInt("pageType", PAGE_TYPE_APP_TASKS);
            taskFragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.trial_task_container, taskFragment).commitNow();
        }
    }

    @Override
    public void onBackPressed() {
        if (taskFragment != null && taskFragment.handleBackPressed()) {
            return;
        }
        String taskAction = getIntent().getStringExtra("extra_task_action");
        if (taskAction != null && taskFragment != null && taskFragment.isAppActivated) {
            setResult(RESULT_TASK_DONE, new Intent().putExtra("extra_task_action", taskAction));
        }
        super.onBackPressed();
    }
}
