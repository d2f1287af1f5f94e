/*
 * Post-scan cooling screen, plus the two static exits from the scan. openResult opens
 * CommonResultActivity as result type 6 and closes the caller. openSnow opens this screen with the
 * problem count. The screen logs a "cooling"/"done" event once its content is created, and back
 * goes to MainActivity.
 */
package com.galneto.cleaner.business.clean;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.clean.sdk.cooling.BaseSnowActivity;
import com.galneto.cleaner.business.result.CommonResultActivity;

import core.framework.function.stats.EventTracker;

public class CoolingSnowActivity extends BaseSnowActivity {
    public static void openResult(Activity activity, int hotCount, String taskAction) {
        Bundle bundle = new Bundle();
        bundle.putInt("extra_hot_count", hotCount);
        bundle.putString("extra_task_action", taskAction);
        activity.startActivity(CommonResultActivity.createResultIntent(6, bundle));
        // openSnow, unlike openResult, leaves the caller open; CoolingDownActivity finishes itself
        // after either call.
        activity.finish();
    }

    public static void openSnow(Activity activity, int count, String taskAction) {
        Intent intent = new Intent();
        intent.setClass(activity, CoolingSnowActivity.class);
        intent.putExtra("heat_problem_key", count);
        intent.putExtra("extra_task_action", taskAction);
        activity.startActivity(intent);
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        EventTracker.getInstance().onEvent("cooling", "done");
    }

    @Override
    public void onBackPressed() {
        CoolingDownActivity.openMainActivity(this);
        super.onBackPressed();
    }
}
