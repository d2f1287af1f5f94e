package com.galneto.cleaner.business.lockscreen.page;

import android.content.Intent;

import com.galneto.cleaner.business.ui.LudashiBrowserActivity;

import appbase.env.runtime.global.AppGlobals;

/**
 * One news story opened from a news feed, shown in the in-app browser.
 */
public class NewsDetailsActivity extends LudashiBrowserActivity {

    public static Intent createIntent(String url) {
        Intent intent = new Intent(AppGlobals.context, NewsDetailsActivity.class);
        intent.putExtra(EXTRA_URL, url);
        if (AppGlobals.getTopActivity() == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
