package app.cpu.channel;

import com.baidu.mobads.sdk.api.CpuAdView;
import com.galneto.extreme.R;
import com.ludashi.framework.view.HintView;

import module.sdk.ui.base.utils.CollectionUtils;
import framework.utils.log.Logger;

/**
 * Logs SDK events and drives the owning feed view's paging state and hint view by writing its
 * public fields directly.
 */
public class CpuAdListener implements CpuAdView.CpuAdViewInternalStatusListener {
    public final CpuAdFeedView feedView;
    public final Object requestIndex;

    public CpuAdListener(CpuAdFeedView feedView, Object requestIndex) {
        this.feedView = feedView;
        this.requestIndex = requestIndex;
    }

    @Override // com.baidu.mobads.sdk.api.CpuAdView.CpuAdViewInternalStatusListener
    public void onAdClick() {
        String str = "category_tag";
        Logger.debug(str, "onAdClick: ");
    }

    @Override // com.baidu.mobads.sdk.api.CpuAdView.CpuAdViewInternalStatusListener
    public void onAdImpression(String impressionAdNums) {
        String str = "category_tag";
        Logger.debug(str, "onAdImpression: impressionAdNums " + impressionAdNums);
    }

    @Override // com.baidu.mobads.sdk.api.CpuAdView.CpuAdViewInternalStatusListener
    public void onContentClick() {
        String str = "category_tag";
        Logger.debug(str, "onContentClick: ");
    }

    /**
     * A content impression counts as a successful page. It sets dataLoaded so loadData skips
     * further requests, advances currentPage and hides the hint.
     */
    @Override // com.baidu.mobads.sdk.api.CpuAdView.CpuAdViewInternalStatusListener
    public void onContentImpression(String impressionContentNums) {
        String str = "category_tag";
        Logger.debug(str, "请求成功 index:" + this.requestIndex, "currentPage:", this.feedView.currentPage, "impressionContentNums:" + impressionContentNums);
        CpuAdFeedView cpuAdFeedView = this.feedView;
        cpuAdFeedView.dataLoaded = true;
        cpuAdFeedView.currentPage = cpuAdFeedView.currentPage + 1;
        this.feedView.hintView.setState(HintView.State.HINDDEN, "", "");
    }

    /**
     * Clearing dataLoaded lets a retry request again. On the first page (currentPage 0) the hint
     * view shows the error in place of content; later pages keep their content and only toast.
     */
    @Override // com.baidu.mobads.sdk.api.CpuAdView.CpuAdViewInternalStatusListener
    public void loadDataError(String errorStr) {
        this.feedView.dataLoaded = false;
        String str = "category_tag";
        Logger.debug(str, "请求失败 index=" + this.requestIndex, "currentPage:", this.feedView.currentPage, errorStr);
        CpuAdFeedView cpuAdFeedView = this.feedView;
        if (cpuAdFeedView.currentPage == 0) {
            cpuAdFeedView.hintView.setState(HintView.State.NETWORK_ERROR, "", "");
        } else {
            cpuAdFeedView.hintView.setState(HintView.State.HINDDEN, "", "");
            CollectionUtils.showToast(R.string.network_error);
        }
    }
}
