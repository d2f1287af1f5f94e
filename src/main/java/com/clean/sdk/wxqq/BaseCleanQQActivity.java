package com.clean.sdk.wxqq;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.clean.sdk.BaseClearActivity;
import com.galneto.cleaner.business.clean.SpecialCleanDetailTabActivity;
import com.qihoo.cleandroid.cleanwx.sdk.model.CategoryInfo;
import com.qihoo.cleandroid.sdk.BaseClearHelper;
import com.qihoo.cleandroid.sdk.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Cleans the files QQ keeps on the storage (WeChat's when isWeChat is true), listed by category;
 * a tapped category opens its files. Once the page is built, onBannerContainerReady gets the
 * banner slot.
 */
public abstract class BaseCleanQQActivity extends BaseClearActivity {

    private static final String[] QQ_FOLDERS = {"tencent/MobileQQ", "tencent/QQfile_recv",
            "Android/data/com.tencent.mobileqq"};
    private static final String[] WX_FOLDERS = {"tencent/MicroMsg", "Android/data/com.tencent.mm"};

    public List<CategoryInfo> categories = new ArrayList<>();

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
    public void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        listView.setOnItemClickListener((parent, view, position, id) -> startActivityForResult(
                SpecialCleanDetailTabActivity.createDetailIntent(isWeChat() ? 3 : 2, categories.get(position)), 1));
    }

    /** The scan is done: the list shows what it found by category. */
    @Override
    public void showFound(String status, String size, boolean found) {
        super.showFound(status, size, found);
        categories = clearHelper.getCategoryInfoList();
        adapter.clear();
        for (CategoryInfo category : categories) {
            adapter.add(category.name + "  " + FormatUtils.formatTrashSize(category.size));
        }
    }

    /** Back from a category's files: scans again, as some may be gone. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        adapter.clear();
        clearHelper.scan();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        onBannerContainerReady(bannerContainer);
    }
}
