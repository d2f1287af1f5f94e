/*
 * Special-clean detail tab screen. Its one helper builds the launch intent with the entrance type
 * under "type" and the CategoryInfo under "data".
 */
package com.galneto.cleaner.business.clean;

import appbase.env.runtime.global.AppGlobals;

import android.content.Intent;

import com.clean.sdk.wxqq.BaseSpecialCleanDetailTabActivity;
import com.qihoo.cleandroid.cleanwx.sdk.model.CategoryInfo;

public class SpecialCleanDetailTabActivity extends BaseSpecialCleanDetailTabActivity {


    public static Intent createDetailIntent(int entranceType, CategoryInfo categoryInfo) {
        Intent intent = new Intent(AppGlobals.context, SpecialCleanDetailTabActivity.class);
        intent.putExtra("type", entranceType);
        intent.putExtra("data", categoryInfo);
        return intent;
    }
}
