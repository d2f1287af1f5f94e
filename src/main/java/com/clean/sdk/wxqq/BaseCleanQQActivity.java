package com.clean.sdk.wxqq;

import android.os.Bundle;
import android.view.ViewGroup;

import com.clean.sdk.BaseClearActivity;
import com.qihoo.cleandroid.sdk.BaseClearHelper;

/**
 * Cleans the files QQ keeps on the storage (WeChat's when isWeChat is true). Once the page is
 * built, onBannerContainerReady gets the banner slot.
 */
public abstract class BaseCleanQQActivity extends BaseClearActivity {

    private static final String[] QQ_FOLDERS = {"tencent/MobileQQ", "tencent/QQfile_recv",
            "Android/data/com.tencent.mobileqq"};
    private static final String[] WX_FOLDERS = {"tencent/MicroMsg", "Android/data/com.tencent.mm"};

    public boolean isWeChat() {
        return false;
    }

    @Override
    public BaseClearHelper createClearHelper() {
        return new BaseClearHelper(this, isWeChat() ? WX_FOLDERS : QQ_FOLDERS);
    }

    public void onBannerContainerReady(ViewGroup adContainer) {
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        onBannerContainerReady(bannerContainer);
    }
}
