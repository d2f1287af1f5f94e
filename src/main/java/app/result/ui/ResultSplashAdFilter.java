/*
 * Filters ad configs for the result fragment. apply returns true for a null config or any adStyle
 * other than 3. For style 3 it returns true only while the count stored under
 * max_splash_ad_count_key in sp_mm_ad_times is above zero, and that count defaults to 0.
 */
package app.result.ui;

import com.galneto.cleaner.business.result.fragment.CommonResultFragment;
import com.ludashi.business.ad.AdsConfig;

import app.framework.base.storage.Prefs;
import framework.util.func.Mapper;

/**
 * 开屏广告过滤
 */
public class ResultSplashAdFilter implements Mapper {
    public final CommonResultFragment fragment;

    public ResultSplashAdFilter(CommonResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object apply(Object o) {
        AdsConfig adConfig = (AdsConfig) o;
        if (adConfig == null || adConfig.adStyle != 3) {
            return true;
        }
        return Prefs.getInt("max_splash_ad_count_key", 0, "sp_mm_ad_times") > 0;
    }
}
