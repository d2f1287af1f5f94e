/*
 * Passes the news web view's callbacks to the common result fragment. A height change lays out the
 * scroller again. A finished load records whether a reload is pending and shows the web view only
 * when news arrived. A news click logs an event and opens the news details page.
 */
package app.result.ui;

import android.view.View;

import com.galneto.cleaner.business.lockscreen.page.NewsDetailsActivity;
import com.galneto.cleaner.business.lockscreen.web.CustomWebView;
import com.galneto.cleaner.business.result.fragment.CommonResultFragment;

import core.framework.function.stats.EventTracker;

/**
 * 新闻web视图
 */
public class NewsWebViewListener implements CustomWebView.NewsListener {
    public final CommonResultFragment fragment;

    public NewsWebViewListener(CommonResultFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Lays the scroller out again each time the news page's height changes.
     */
    @Override
    public void onHeightChanged(View view, int height) {
        fragment.scrollerLayout.updateLayout(false, true);
    }

    @Override
    public void onLoadFinished(boolean hasNews, String channelName) {
        // Set on every finished load: an empty load marks a reload as pending and a later
        // successful one clears it. When no news arrived, the web view's visibility is left as it
        // was.
        fragment.pendingReload = !hasNews;
        if (!hasNews) {
            return;
        }
        fragment.webView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onNewsClick(String url) {
        EventTracker.getInstance().onEvent("newsfeed", "news_click_result");
        fragment.startActivity(NewsDetailsActivity.createIntent(url));
        return true;
    }
}
