/*
 * Shows a single back ad on its own screen. The launch intent carries the ad type, source, code
 * id, page type and an optional bar colour. onSafeCreate turns these into one AdLoadParams and
 * hands it to the SDK loader chosen by type, and the listener objects report back through the
 * onAd* callbacks. The base class's timeout runnable is armed for 5 seconds before loading starts.
 * Every try, show and click goes to EventTracker under the category for the current page type, and
 * a shown ad lowers ad counters stored in the "sp_mm_ad_times" preferences.
 */
package com.galneto.cleaner.business.m;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.galneto.cleaner.business.result.CommonResultActivity;
import com.galneto.extreme.R;
import com.ludashi.ad.BaseBackAdActivity;

import appbase.env.runtime.global.AppGlobals;
import app.launch.BooleanValues;
import app.lockscreen.listener.loader.AdLoaderFactory;
import ad.AdSdkManager;
import ad.BackAdLoadListener;
import ad.FullScreenLoadListener;
import ad.ViewAdLoadListener;
import ad.model.AdLoadParams;
import app.framework.base.storage.Prefs;
import framework.thread.MainThread;
import core.framework.function.stats.EventTracker;

import java.util.Locale;

public class BackAdActivity extends BaseBackAdActivity {

    /**
     * Container for the ad view, assigned in onSafeCreate and not used again in this class.
     */
    public FrameLayout adContainer;

    public ImageView loadingView;

    /**
     * Page type from the intent, or -1 when absent; it picks the EventTracker category for every
     * event this screen sends.
     */
    public int pageType;

    /**
     * Builds the launch intent; onSafeCreate reads each extra back under the same key, so the keys
     * must stay in step.
     */
    public static Intent createIntent(int pageType, int source, int type, String code, int statusBarColor) {
        Intent intent = new Intent(AppGlobals.context, BackAdActivity.class);
        intent.putExtra("back_ad_source", source);
        intent.putExtra("back_ad_type", type);
        intent.putExtra("back_ad_code", code);
        intent.putExtra("sys_bar_color", statusBarColor);
        intent.putExtra("extra_page_type", pageType);
        return intent;
    }

    @Override
    public void onSafeCreate(Bundle savedInstanceState) {
        destroyed = false;
        activity = this;
        // -1 means no colour was given, and it is also the ARGB value of opaque white, so white
        // can't be requested this way.
        int statusBarColor = getIntent().getIntExtra("sys_bar_color", -1);
        if (statusBarColor != -1) {
            setSysBarColor(statusBarColor);
        }
        setContentView(R.layout.activity_back_ad);
        adContainer = findViewById(R.id.back_ad_container);
        loadingView = findViewById(R.id.iv_loading);

        pageType = getIntent().getIntExtra("extra_page_type", -1);

        int type = getIntent().getIntExtra("back_ad_type", -1);
        String code = getIntent().getStringExtra("back_ad_code");
        int source = getIntent().getIntExtra("back_ad_source", -1);
        // A missing or empty code becomes an empty id rather than null.
        code = TextUtils.isEmpty(code) ? "" : code;
        AdLoadParams adLoadParameters = new AdLoadParams();
        adLoadParameters.activity = this;
        adLoadParameters.source = source;
        adLoadParameters.codeId = code;
        adLoadParameters.preload = false;
        adLoadParameters.orientation = 0;
        adLoadParameters.adCount = 1;
        adLoadParameters.expressHeight = -2;
        adLoadParameters.expressWidth = -1;
        // Same 5000 ms as the delay of the timeout runnable posted below.
        adLoadParameters.timeout = 5000;
        adLoadParameters.muted = false;
        adLoadParameters.supportDeepLink = true;
        adLoadParameters.autoClose = true;
        adLoadParameters.type = type;
        adLoadParameters.height = 0;
        adLoadParameters.width = 0;
        adLoadParameters.allowSkip = BooleanValues.FALSE_VALUE;
        adLoadParameters.volumeOn = false;
        adLoadParameters.showDownloadDialog = false;
        adLoadParameters.bottomMargin = 0;
        adLoadParameters.hotStart = BooleanValues.FALSE_VALUE;
        // Removing the runnable first keeps at most one pending timeout, even if this method runs
        // again.
        MainThread.handler.removeCallbacks(timeoutRunnable);
        MainThread.handler.postDelayed(timeoutRunnable, 5000L);
        // Type 1 loads a full-screen splash ad, 2 a reward video and 3 a draw ad, each logging
        // quit_try first through onAdLoadStart; any other value loads nothing and only clears the
        // loading flag.
        switch (adLoadParameters.type) {
            case 1:
                onAdLoadStart(1, adLoadParameters.source);
                AdSdkManager.Holder.instance.loadSplashAd(adLoadParameters, new FullScreenLoadListener(this, adLoadParameters));
                break;
            case 2:
                onAdLoadStart(2, adLoadParameters.source);
                // Only source 6 gets an explicit size, from getAdSize(0.75) returned as {width,
                // height}; every other source keeps 0 by 0.
                if (adLoadParameters.source == 6) {
                    int[] widthHeight = AdLoaderFactory.getAdSize(0.75);
                    adLoadParameters.width = widthHeight[0];
                    adLoadParameters.height = widthHeight[1];
                }
                AdSdkManager.Holder.instance.loadRewardVideoAd(adLoadParameters, new BackAdLoadListener(this, adLoadParameters));
                break;
            case 3:
                onAdLoadStart(3, adLoadParameters.source);
                AdSdkManager.Holder.instance.loadDrawAd(adLoadParameters, new ViewAdLoadListener(this, adLoadParameters));
                break;
            default:
                loading = false;
                break;
        }
    }

    @Override
    public void onAdShow(int type, int source) {
        // The loading animation stops as soon as any ad is shown.
        if (loadingAnimator != null) {
            loadingAnimator.cancel();
        }
        // A type-1 ad finishes this screen, but the method still goes on to update the counters
        // and log the show.
        if (type == 1) {
            finish();
        }
        if (type == 3) {
            // For type 3 the splash counter drops by one, with no floor.
            int count = Prefs.getInt("max_splash_ad_count_key", 0, "sp_mm_ad_times");
            Prefs.putInt("max_splash_ad_count_key", count - 1, "sp_mm_ad_times");
        }
        // The common counter is floored at zero: 3 becomes 2, while 0 stays 0.
        int commonCount = Prefs.getInt("max_common_ad_count_key", 0, "sp_mm_ad_times");
        if ((commonCount - 1) < 0) {
            Prefs.putInt("max_common_ad_count_key", 0, "sp_mm_ad_times");
        } else {
            Prefs.putInt("max_common_ad_count_key", (commonCount - 1), "sp_mm_ad_times");
        }
        // The event name joins the type and source names, as in quit_show_<type>_<source>.
        EventTracker.getInstance().onEvent(CommonResultActivity.getEventCategory(pageType), String.format(Locale.getDefault(), "quit_show_%s_%s", AdLoaderFactory.getAdTypeName(type), AdLoaderFactory.getAdSourceName(source)));
    }

    @Override
    public void onAdClick(int type, int source) {
        EventTracker.getInstance().onEvent(CommonResultActivity.getEventCategory(pageType), String.format(Locale.getDefault(), "quit_click_%s_%s", AdLoaderFactory.getAdTypeName(type), AdLoaderFactory.getAdSourceName(source)));
    }

    /**
     * The base handler runs first, then a quit_try event is logged for the same type and source.
     */
    @Override
    public void onAdLoadStart(int type, int source) {
        super.onAdLoadStart(type, source);
        EventTracker.getInstance().onEvent(CommonResultActivity.getEventCategory(pageType), String.format(Locale.getDefault(), "quit_try_%s_%s", AdLoaderFactory.getAdTypeName(type), AdLoaderFactory.getAdSourceName(source)));
    }
}
