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
 * 4) below the title bar. Back goes back inside the wall first.
 */
public class TrialTaskListActivity extends BaseFrameActivity {

    public static final int PAGE_TYPE_APP_TASKS = 4;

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
        super.onBackPressed();
    }
}
