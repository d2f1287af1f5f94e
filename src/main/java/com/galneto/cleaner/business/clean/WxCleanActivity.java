/*
 * The WeChat variant of the shared clean screen. isWeChat tells the base class which app to clean.
 * Creation loads the ad config and then requests an ad. When the clean finishes, the screen opens
 * result type 3 with the cleaned size and closes itself.
 */
package com.galneto.cleaner.business.clean;

import appbase.env.runtime.global.AppGlobals;

import android.content.Intent;
import android.os.Bundle;

import com.clean.sdk.wxqq.BaseCleanQQActivity;
import com.galneto.cleaner.business.result.CommonResultActivity;

import app.lockscreen.banner.AppHelper;
import app.result.config.ResultAdManager;

/**
 * WeChat clean screen; it opens the result page with the size cleaned.
 */
public class WxCleanActivity extends BaseCleanQQActivity {

    /**
     * Opens the permission screen first, which carries the real intent under extra_key_jump.
     */
    public static Intent createIntent() {
        // The wrapped intent targets this class, so the permission screen opens it once it is
        // done.
        return new Intent(AppGlobals.context, ApplyPermissionActivity.class)
                .putExtra("extra_key_jump", new Intent(AppGlobals.context, WxCleanActivity.class));
    }

    @Override
    public boolean isWeChat() {
        return true;
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        // The ad config is loaded before the ad request that follows.
        AppHelper.loadAdsConfig();
        ResultAdManager.getInstance().loadAndShowAd(this, 3, "wx_clean_chaping", false);
    }

    @Override
    public void onCleanFinished(long trashSize) {
        Bundle bundle = new Bundle();
        bundle.putLong("extra_trash_size", trashSize);
        // Only the size is passed; unlike the junk clean screen, no extra_task_action is
        // forwarded.
        startActivity(CommonResultActivity.createResultIntent(3, bundle));
        // Finishing means Back from the result page skips the clean screen.
        finish();
    }
}
