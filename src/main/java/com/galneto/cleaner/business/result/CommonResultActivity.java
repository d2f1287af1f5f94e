package com.galneto.cleaner.business.result;

import android.content.Intent;
import android.os.Bundle;

import com.galneto.cleaner.business.result.fragment.ResultAnimFragment;
import com.galneto.extreme.R;
import com.ludashi.framework.base.BaseFragmentActivity;
import com.ludashi.framework.view.NaviBar;

import app.result.navigation.ResultNavigationListener;
import appbase.env.runtime.global.AppGlobals;

/**
 * The page every cleaning tool opens when it is done: a title bar over the opening animation,
 * which hands over to the interstitial (when one was preloaded) or straight to the result list.
 */
public class CommonResultActivity extends BaseFragmentActivity {

    public NaviBar titleBar;
    public int resultType;

    /**
     * Intent for the result page of pageType; extras carries the counts the page shows.
     */
    public static Intent createResultIntent(int pageType, Bundle extras) {
        Intent intent = new Intent(AppGlobals.context, CommonResultActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra("extra_page_type", pageType);
        return intent;
    }

    /**
     * Stats category of the tool behind the page type; with ad set, the category of its ads.
     */
    public static String getStatKey(int pageType, boolean ad) {
        String key;
        switch (pageType) {
            case 1:
            case 11:
                key = "clean";
                break;
            case 2:
                key = "QQ";
                break;
            case 3:
                key = "wechat";
                break;
            case 4:
                key = "pushclean";
                break;
            case 5:
                key = "speed";
                break;
            case 6:
                key = "cooling";
                break;
            case 7:
                key = "deep_clean";
                break;
            case 12:
                key = "lockscreen";
                break;
            case 14:
                key = "repeat_file";
                break;
            case 15:
                key = "apk_clean";
                break;
            default:
                key = "result";
                break;
        }
        return ad ? key + "_ad" : key;
    }

    /**
     * Stats category of the ads shown on the result page of pageType.
     */
    public static String getAdStatKey(int pageType) {
        return getStatKey(pageType, true);
    }

    /**
     * Stats category of the result page's own ad slots (banners, back ad).
     */
    public static String getEventCategory(int pageType) {
        return getPageName(pageType) + "_result";
    }

    /**
     * Name of the page type, as the configs and page stats name it.
     */
    public static String getPageName(int pageType) {
        switch (pageType) {
            case 1:
                return "trash_clean";
            case 2:
                return "qq_clean";
            case 3:
                return "wx_clean";
            case 4:
                return "notification_clean";
            case 5:
                return "phone_boost";
            case 6:
                return "cooling";
            case 7:
                return "deep_clean";
            case 11:
                return "fast_clean";
            case 12:
                return "lock_screen";
            case 14:
                return "repeat_file";
            case 15:
                return "apk_clean";
            default:
                return "result";
        }
    }

    @Override
    public void onSafeCreate(Bundle savedInstanceState) {
        resultType = getIntent().getIntExtra("extra_page_type", -1);
        if (resultType == -1) {
            finish();
            return;
        }
        setContentView(R.layout.activity_common_result);
        titleBar = findViewById(R.id.result_title_bar);
        titleBar.setListener(new ResultNavigationListener(this));
        if (savedInstanceState == null) {
            ResultAnimFragment fragment = new ResultAnimFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.result_fragment_container, fragment).commit();
        }
    }
}
