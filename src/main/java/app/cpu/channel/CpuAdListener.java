/*
 * Reacts to the status of a content ad view for one CpuAdFeedView. A content impression marks data
 * as loaded, advances the page count and hides the hint. An error clears the loaded flag and shows
 * either a network error hint or a toast. Clicks and ad impressions are only logged.
 */
package app.cpu.channel;

import com.baidu.mobads.sdk.api.CpuAdView;
import com.galneto.extreme.R;
import com.ludashi.framework.view.HintView;

import module.sdk.ui.base.utils.CollectionUtils;
import framework.utils.log.Logger;

public class CpuAdListener implements CpuAdView.CpuAdViewInternalStatusListener {
    public final CpuAdFeedView feedView;
    public final Object requestIndex;

    public CpuAdListener(CpuAdFeedView feedView, Object requestIndex) {
        this.feedView = feedView;
        this.requestIndex = requestIndex;
    }

    @Override
    public void onAdClick() {
        Logger.d("category_tag", "onAdClick: ");
    }

    @Override
    public void onAdImpression(String impressionAdNums) {
        Logger.d("category_tag", "onAdImpression: impressionAdNums " + impressionAdNums);
    }

    @Override
    public void onContentClick() {
        Logger.d("category_tag", "onContentClick: ");
    }

    @Override
    public void onContentImpression(String impressionContentNums) {
        Logger.d("category_tag", "请求成功 index:" + this.requestIndex, "currentPage:", this.feedView.currentPage, "impressionContentNums:" + impressionContentNums);
        this.feedView.dataLoaded = true;
        // currentPage counts successful impressions, so it stays 0 until the first success, and
        // loadDataError uses it to pick how to show an error.
        this.feedView.currentPage++;
        this.feedView.hintView.setState(HintView.State.HINDDEN, "", "");
    }

    @Override
    public void loadDataError(String errorStr) {
        this.feedView.dataLoaded = false;
        Logger.d("category_tag", "请求失败 index=" + this.requestIndex, "currentPage:", this.feedView.currentPage, errorStr);
        // For example, a failure with currentPage 0 shows the network error state, while a failure
        // with currentPage 2 hides the hint and shows only a toast.
        if (this.feedView.currentPage == 0) {
            this.feedView.hintView.setState(HintView.State.NETWORK_ERROR, "", "");
        } else {
            this.feedView.hintView.setState(HintView.State.HINDDEN, "", "");
            CollectionUtils.showToast(R.string.network_error);
        }
    }
}
