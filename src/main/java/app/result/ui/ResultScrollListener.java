/*
 * Logs the news-feed exposure event once per fragment, when the result list can no longer scroll
 * down and the news web view is visible. The fragment's isShown flag stops later scrolls from
 * logging it again. onScrollChange does nothing.
 */
package app.result.ui;

import android.view.View;

import com.galneto.cleaner.business.lockscreen.consecutivescroller.ConsecutiveScrollerLayout;
import com.galneto.cleaner.business.result.fragment.CommonResultFragment;

import core.framework.function.stats.EventTracker;

/**
 * 滚动处理
 */
public class ResultScrollListener implements ConsecutiveScrollerLayout.OnVerticalScrollChangeListener {
    public final CommonResultFragment fragment;

    public ResultScrollListener(CommonResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChange(View view, int x, int y, int oldScrollY) {
    }

    @Override
    public void onVerticalScrollChange(int y) {
        // 列表滚动到底部
        if (!fragment.resultListView.canScrollVertically(1)) {
            // 新闻展示
            if (!fragment.isShown && fragment.webView.getVisibility() == View.VISIBLE) {
                EventTracker.getInstance().onEvent("newsfeed", "news_show_result");
                fragment.isShown = true;
            }
        }
    }
}
