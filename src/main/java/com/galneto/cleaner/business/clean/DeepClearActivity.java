/*
 * Deep-clean screen. It requests the type-7 interstitial once the base content exists. When
 * cleaning ends, it passes the trash size to CommonResultActivity as result type 7 and then
 * finishes.
 */
package com.galneto.cleaner.business.clean;

import appbase.env.runtime.global.AppGlobals;

import android.content.Intent;
import android.os.Bundle;

import com.clean.sdk.deep.BaseDeepClearActivity;
import com.galneto.cleaner.business.result.CommonResultActivity;
import com.galneto.cleaner.home.MainActivity;

import app.result.config.ResultAdManager;

public class DeepClearActivity extends BaseDeepClearActivity {
    public static Intent createIntent() {
        return new Intent(AppGlobals.context, DeepClearActivity.class);
    }

    @Override
    public void exitPage() {
        // MainActivity is reopened on exit only when "from_notify" is set. CLEAR_TOP together with
        // SINGLE_TOP reuses an existing main instance instead of stacking a new one.
        if (getIntent().getBooleanExtra("from_notify", false)) {
            Intent mainIntent = MainActivity.createIntent();
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(mainIntent);
        }
        finish();
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        ResultAdManager.getInstance().loadAndShowAd(this, 7, "", false);
    }

    @Override
    public void onCleanFinished(long trashSize) {
        Bundle bundle = new Bundle();
        bundle.putLong("extra_deep_clean_trash_size", trashSize);
        startActivity(CommonResultActivity.createResultIntent(7, bundle));
        finish();
    }
}
