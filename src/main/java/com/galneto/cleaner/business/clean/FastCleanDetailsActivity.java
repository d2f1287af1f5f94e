/*
 * Hosts the fast-trash detail fragment declared in the layout and provides static ways into and
 * out of it. createIntent loads ad config before building the launch intent. showCleanResult logs
 * an event, requests an interstitial and opens CommonResultActivity as result type 11.
 */
package com.galneto.cleaner.business.clean;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.clean.sdk.trash.FastTrashDetailsFragment;
import com.galneto.cleaner.business.result.CommonResultActivity;
import com.galneto.extreme.R;
import com.ludashi.framework.base.BaseFrameActivity;

import lib.cleansdk.core.trash.FastTrashListener;
import app.lockscreen.banner.AppHelper;
import app.result.config.ResultAdManager;
import core.framework.function.stats.EventTracker;

public class FastCleanDetailsActivity extends BaseFrameActivity {
    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        showTitleBar = false;
        activity = this;
        setContentView(R.layout.activity_fast_clean_details);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fr_fast_trash);
        // The instanceof check skips both a missing fragment and a fragment of another type.
        if (fragment instanceof FastTrashDetailsFragment) {
            ((FastTrashDetailsFragment) fragment).listener = new FastTrashListener() {
            };
        }


    }

    public static Intent createIntent(Context context) {
        AppHelper.loadAdsConfig();
        return new Intent(context, FastCleanDetailsActivity.class);
    }

    public static void showCleanResult(Context context, long cleanSize) {
        // Zero and negative sizes are both logged as "notrash_animation" and sent as -1: for
        // example 0 becomes -1. A size of 2048 is sent unchanged and logged as "clean_animation".
        if (cleanSize <= 0) {
            EventTracker.getInstance().onEvent("fast_clean", "notrash_animation");
            cleanSize = -1;
        } else {
            EventTracker.getInstance().onEvent("fast_clean", "clean_animation");
        }
        AppHelper.loadAdsConfig();
        ResultAdManager.getInstance().loadAndShowAd(context, 11, "fast_trash_clean_chaping", false);
        Bundle bundle = new Bundle();
        bundle.putLong("extra_trash_size", cleanSize);
        context.startActivity(CommonResultActivity.createResultIntent(11, bundle));
    }

}
