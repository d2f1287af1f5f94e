package com.ludashi.function.feed;

import android.content.Intent;

import com.galneto.cleaner.business.ui.LudashiBrowserActivity;

import appbase.env.runtime.global.AppGlobals;

/**
 * The feedback page, a web page opened in the app's browser.
 */
public class FeedBackWebActivity extends LudashiBrowserActivity {

    public static Intent createIntent(int type, String url, String title, String contact, String extra) {
        Intent intent = LudashiBrowserActivity.createIntent(url);
        intent.setClass(AppGlobals.context, FeedBackWebActivity.class);
        return intent;
    }
}
