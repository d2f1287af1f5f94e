// Stand-in for the Baidu ad SDK, which can't be had here: the content-feed view.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

import adstub.Placeholder;

/**
 * A request shows one page: a placeholder ad, counted as both content and ad impression.
 */
public class CpuAdView extends FrameLayout {

    public interface CpuAdViewInternalStatusListener {
        void onAdClick();

        void onAdImpression(String impressionAdNums);

        void onContentClick();

        void onContentImpression(String impressionContentNums);

        void loadDataError(String error);
    }

    public final String appsid;
    public final int channel;
    private final CpuAdViewInternalStatusListener listener;

    public CpuAdView(Context context, String appsid, int channel, CpuAdViewInternalStatusListener listener) {
        super(context);
        this.appsid = appsid;
        this.channel = channel;
        this.listener = listener;
    }

    public void requestData() {
        Placeholder.load(BDAdConfig.initialized, () -> {
            removeAllViews();
            addView(new Placeholder(getContext(), 0xFF1C7ED6, () -> {
                listener.onContentImpression("1");
                listener.onAdImpression("1");
            }, listener::onAdClick, null), LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }, (code, message) -> listener.loadDataError(message));
    }
}
