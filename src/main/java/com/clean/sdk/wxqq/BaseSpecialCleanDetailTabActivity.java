/*
 * Shows the paths of the one category passed as "data", titled with its name, along with their
 * count and total size. The button deletes each path and closes. Without the extra, the page
 * finishes at once.
 */
package com.clean.sdk.wxqq;

import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.clean.sdk.BaseActivity;
import com.galneto.extreme.R;
import com.qihoo.cleandroid.cleanwx.sdk.model.CategoryInfo;
import com.qihoo.cleandroid.sdk.utils.FormatUtils;

import java.io.File;

/**
 * The files of one QQ/WeChat category (extra "data"), with a button that deletes them all.
 */
public class BaseSpecialCleanDetailTabActivity extends BaseActivity {

    public CategoryInfo categoryInfo;
    public int entranceType;

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        entranceType = getIntent().getIntExtra("type", 0);
        categoryInfo = (CategoryInfo) getIntent().getSerializableExtra("data");
        if (categoryInfo == null) {
            finish();
            // Returning here keeps the rest from reading a null category.
            return;
        }
        setTitle(categoryInfo.name);
        // The list shows each full path as it is stored.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, categoryInfo.paths));
        actionButton.setText(R.string.clean_sdk_detail_delete);
        showFound(getString(R.string.clean_sdk_found, categoryInfo.paths.size()),
                FormatUtils.formatTrashSize(categoryInfo.size), !categoryInfo.paths.isEmpty());
    }

    @Override
    public void onActionClick() {
        for (String path : categoryInfo.paths) {
            new File(path).delete();
        }
        // Closing returns to the category page, which scans again in its onActivityResult.
        finish();
    }
}
