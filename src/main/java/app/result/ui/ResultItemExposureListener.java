/*
 * Logs one exposure event when a result-list row first becomes visible. It takes the fragment's
 * adapter, looks up the row at the given position, and uses flags on the adapter and on each entry
 * so scrolling back does not repeat events. The event name depends on the entry's action and
 * includes the app name or title. The page name comes from the adapter's pageType.
 */
package app.result.ui;

import com.galneto.cleaner.business.result.CommonResultActivity;
import com.galneto.cleaner.business.result.adapter.ResultListAdapter;
import com.galneto.cleaner.business.result.fragment.CommonResultFragment;

import app.lockscreen.banner.AppHelper;
import app.result.config.ResultListItem;
import app.result.config.ShortcutEntryItem;
import app.result.config.TextItem;
import app.widget.ItemExposureTracker;
import core.framework.function.stats.EventTracker;

import java.util.Locale;

/**
 * 结果页列表曝光
 */
public class ResultItemExposureListener implements ItemExposureTracker.OnItemShownListener {
    public final CommonResultFragment fragment;

    public ResultItemExposureListener(CommonResultFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each exposure event fires once. A TextItem fires once per adapter, through newsShown. A
     * ShortcutEntryItem fires once per item, through exposureTracked.
     */
    @Override
    public void onItemShown(int position) {
        ResultListAdapter adapter = fragment.resultAdapter;
        // An empty data list logs nothing.
        if (!AppHelper.isEmptyCollection(adapter.data)) {
            // Any exception, such as one from a position outside the list, is caught and dropped,
            // so it does not reach the caller.
            try {
                ResultListItem item = adapter.data.get(position);
                if (item instanceof TextItem) {
                    if (!adapter.newsShown) {
                        EventTracker.getInstance().onEvent("news", "news_show_bashi");
                        adapter.newsShown = true;
                    }
                } else if (item instanceof ShortcutEntryItem) {
                    ShortcutEntryItem entryItem = (ShortcutEntryItem) item;
                    if (!entryItem.exposureTracked) {
                        // Actions other than these three log nothing but are still marked as
                        // tracked, so they are not checked again.
                        if ("download".equals(entryItem.action)) {
                            // Event name is, for example, "download_show_<appName>", under the
                            // page name for adapter.pageType.
                            EventTracker.getInstance().onEvent(CommonResultActivity.getPageName(adapter.pageType), String.format(Locale.getDefault(), "download_show_%s", entryItem.apkInfo.name));
                        } else if ("open_browser".equals(entryItem.action)) {
                            // For example, the title "News" gives "web_show_News".
                            EventTracker.getInstance().onEvent(CommonResultActivity.getPageName(adapter.pageType), String.format(Locale.getDefault(), "web_show_%s", entryItem.title));
                        } else if ("deeplink".equals(entryItem.action)) {
                            EventTracker.getInstance().onEvent(CommonResultActivity.getPageName(adapter.pageType), String.format(Locale.getDefault(), "deeplink_show_%s", entryItem.title));
                        }
                        entryItem.exposureTracked = true;
                    }
                }
            } catch (Exception ignore) {
            }
        }
    }
}
