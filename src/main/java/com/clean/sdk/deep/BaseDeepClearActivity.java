package com.clean.sdk.deep;

import com.clean.sdk.BaseClearActivity;
import com.qihoo.cleandroid.sdk.BaseClearHelper;

/**
 * Junk clean over the whole storage: caches, temporary files, leftover APKs and empty folders.
 * Back leaves through exitPage.
 */
public abstract class BaseDeepClearActivity extends BaseClearActivity {

    @Override
    public BaseClearHelper createClearHelper() {
        return new BaseClearHelper(this);
    }

    public void exitPage() {
        finish();
    }

    @Override
    public void onBackPressed() {
        exitPage();
    }
}
