/*
 * Base dialog with a content area for subclasses, an ad area for a banner, and a once-per-second
 * countdown. loadAd picks the ad id, builds the load parameters and logs a try event. On success
 * it puts the first returned view into the ad area with a BannerAdListener that logs events under
 * eventTag. startCountdown feeds the remaining seconds to onCountdownTick on the main thread, and
 * subclasses override that method. The subscription is kept so that a new countdown, or detaching
 * from the window, stops the old one.
 */
package app.reward.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.lockscreen.banner.AppHelper;
import com.galneto.extreme.R;
import com.ludashi.business.ad.AdsConfig;
import ad.AdSdkManager;
import ad.listener.AdLoadCallback;
import ad.model.AdLoadParams;
import ad.view.common.AdView;
import module.sdk.ui.base.utils.CollectionUtils;
import core.framework.function.stats.EventTracker;
import core.framework.common.dialog.BaseDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class BannerAdDialog extends BaseDialog {

    public FrameLayout contentGroup;
    public FrameLayout adGroup;
    /**
     * Must be set before loadAd, as SignRewardDialog does, because the try event is logged with it
     * at once and BannerAdListener reads it whenever a callback fires.
     */
    public String eventTag;

    //延时计时器
    public Disposable subscription;

    public BannerAdDialog(Context context) {
        super(context, R.style.common_dialog);
        Window window = getWindow();
        if (window != null) {
            int margin = CollectionUtils.dp2px(getContext(), 35f);
            window.getDecorView().setPadding(margin, 0, margin, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.setWindowAnimations(R.style.NoAnimationDialog);
        }

        setContentView(R.layout.layout_base_ad_dialog);

        contentGroup = findViewById(R.id.content_group);
        adGroup = findViewById(R.id.ad_group);
    }

    /**
     * The configured slot id wins unless it is null or empty, in which case the fallback id is
     * used.
     */
    public void loadAd(final AdsConfig config, String fallbackAdId) {
        //广告id
        String adId = !TextUtils.isEmpty(config.slotId) ? config.slotId : fallbackAdId;

        AdLoadParams params = new AdLoadParams();
        params.context = getContext();
        params.source = config.source;
        params.codeId = adId;
        params.isSourceTwo = config.source == 2;
        params.viewType = 1;
        params.aspectRatioType = 1;
        params.adWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.adHeight = ViewGroup.LayoutParams.MATCH_PARENT;
        params.timeout = 5000;
        params.preload = false;
        params.showClose = true;
        params.showAdLogo = true;
        params.margin = 0;
        params.funcType = 0;
        params.closeType = 0;
        params.muted = false;
        params.fullScreen = false;
        params.useCache = false;
        params.cornerRadius = 0;
        params.lazyLoad = false;

        // Logged before loading, as suc_banner_try_ followed by the channel name of config.source.
        EventTracker.getInstance().onEvent(eventTag, String.format("%s_try_%s", "suc_banner", AppHelper.getChannelName(config.source)));
        AdSdkManager.Holder.instance.loadBannerAd(params, new AdLoadCallback() {
            @Override
            public void onLoadSuccess(List<AdView> adViews) {
                // An empty result keeps whatever the ad area holds. Only the first view is shown,
                // and removeAllViews keeps a repeat load from stacking banners.
                if (AppHelper.isEmptyCollection(adViews)){
                    return;
                }

                AdView adView = adViews.get(0);
                adGroup.removeAllViews();
                adGroup.addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                adView.setActiveListener(new BannerAdListener(BannerAdDialog.this));
            }

            @Override
            public void onLoadFailed(int errno, String msg) {
                // The error code goes at the end: errno 5 gives an event ending in _fail_5, after
                // the suc_banner_show_ prefix and the channel name.
                EventTracker.getInstance().onEvent(eventTag, String.format(Locale.getDefault(),"%s_show_%s_fail_%d", "suc_banner", AppHelper.getChannelName(config.source), errno));
            }
        });
    }

    //剩余时间回调
    public void onCountdownTick(long remainTime) {
        throw null;
    }

    //开始倒计时
    public void startCountdown(final long seconds) {
        // Zero or negative seconds start nothing and leave any running countdown going.
        if (seconds <= 0) {
            return;
        }

        // intervalRange emits 0 through seconds, the first at once and the rest every 1000 ms. For
        // seconds = 3 the ticks 0, 1, 2, 3 give remaining times 3, 2, 1, 0, so the last call sees
        // 0 after three seconds.
        Observable.intervalRange(0, seconds + 1, 0, 1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The handle is kept so detaching can stop the ticks. A second countdown
                        // stops the earlier one.
                        if (subscription != null) {
                            subscription.dispose();
                        }
                        subscription = d;
                    }

                    @Override
                    public void onNext(Long tick) {
                        long remain = seconds - tick;
                        onCountdownTick(remain);
                    }

                    @Override
                    public void onError(Throwable e) {}

                    @Override
                    public void onComplete() {}
                });
    }

    @Override
    public void onDetachedFromWindow() {
        // Disposing on detach stops ticks from reaching a dialog that is no longer shown.
        super.onDetachedFromWindow();
        //关闭时取消订阅
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }
}
