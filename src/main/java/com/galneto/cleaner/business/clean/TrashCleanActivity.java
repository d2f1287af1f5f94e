package com.galneto.cleaner.business.clean;

import appbase.env.runtime.global.AppGlobals;

import android.content.Intent;
import android.os.Bundle;

import com.clean.sdk.deep.BaseDeepClearActivity;
import com.galneto.cleaner.business.result.CommonResultActivity;

import app.lockscreen.banner.AppHelper;
import app.result.config.ResultAdManager;

/**
 * Junk clean screen; it opens the result page with the size cleaned and the coin task that opened it.
 */
public class TrashCleanActivity extends BaseDeepClearActivity {

    /**
     * Opens the permission screen first, which carries the real intent under extra_key_jump.
     */
    public static Intent createIntent() {
        return new Intent(AppGlobals.context, ApplyPermissionActivity.class)
                .putExtra("extra_key_jump", new Intent(AppGlobals.context, TrashCleanActivity.class));
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        AppHelper.loadAdsConfig();
        ResultAdManager.getInstance().loadAndShowAd(this, 1, "trash_clean_chaping", false);
    }

    @Override
    public void onCleanFinished(long trashSize) {
        Bundle bundle = new Bundle();
        bundle.putLong("extra_trash_size", trashSize);
        bundle.putString("extra_task_action", getIntent().getStringExtra("extra_task_action"));
        startActivity(CommonResultActivity.createResultIntent(1, bundle));
        finish();
    }
}
