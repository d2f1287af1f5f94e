/*
 * Builds the result page shown after a task. The page is a RecyclerView of shortcut entries under
 * a header, plus a web view and banner ads, all held in a ConsecutiveScrollerLayout. onCreateView
 * reads the page type from the arguments, wires the adapter and the scroll and exposure listeners,
 * fills the list from the ad manager's config list or from built-in entries, and posts a
 * CommonResultShowRunnable after a short delay. Item clicks route to a download, a deep link, a
 * browser or an internal action. A back press first unwinds web history, then may open a back ad
 * whose return finishes the host. onResume prunes stale entries and loads banners, and the destroy
 * callbacks release the header timer, the banner controller and the web view.
 */
package com.galneto.cleaner.business.result.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galneto.cleaner.business.lockscreen.consecutivescroller.ConsecutiveScrollerLayout;
import com.galneto.cleaner.business.lockscreen.web.CustomWebView;
import com.galneto.cleaner.business.m.BackAdActivity;
import com.galneto.cleaner.business.result.CommonResultActivity;
import com.galneto.cleaner.business.result.adapter.ResultListAdapter;
import com.galneto.cleaner.business.ui.LudashiBrowserActivity;
import com.galneto.extreme.R;
import com.ludashi.business.ad.AdsConfig;
import com.ludashi.framework.adapter.BaseQuickAdapter;
import com.ludashi.framework.base.BaseFragment;
import com.ludashi.framework.base.BaseFragmentActivity;
import com.ludashi.function.download.mgr.ApkDownloadMgr;

import app.cleaner.main.business.boost.state.BoostState;
import app.lockscreen.banner.AppHelper;
import app.result.config.BannerAdController;
import app.result.config.ConfigFilter;
import app.result.config.DialogDismissListener;
import app.result.config.DownloadClickListener;
import app.result.config.ResultAdManager;
import app.result.config.ResultListItem;
import app.result.config.ShortcutEntryItem;
import app.result.config.SpacerItem;
import app.result.config.cache.ResultConfigCache;
import app.ui.result.ResultHeader;
import app.ui.result.ResultHeaderBase;
import app.result.ui.CommonResultShowRunnable;
import app.result.ui.NewsWebViewListener;
import app.result.ui.ResultItemExposureListener;
import app.result.ui.ResultScrollListener;
import app.result.ui.ResultSplashAdFilter;
import module.cleaner.main.business.money.model.TaskCenter;
import app.cleaner.main.business.widget.dialog.TipDialog;
import app.cleaner.main.scroll.ExposureScrollListener;
import app.cleaner.main.scroll.ScrollCalculatorHelper;
import app.framework.ad.core.AdConfigManager;
import module.sdk.ui.base.utils.CollectionUtils;
import app.framework.base.storage.Prefs;
import framework.thread.MainThread;
import lib.base.common.util.ClickUtils;
import module.sdk.framework.utils.callback.Callback;
import feature.download.model.ApkDownloadInfo;
import core.framework.function.stats.EventTracker;
import app.base.function.permission.check.DeviceUtils;

import appbase.env.runtime.global.AppGlobals;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CommonResultFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    public ResultHeaderBase resultHeader;

    public View rootView;
    public Bundle arguments;
    public int pageType;
    public RecyclerView resultListView;
    public final List<ResultListItem> resultItems = new ArrayList<>();
    public ResultListAdapter resultAdapter;
    /**
     * Read in onResume together with webLoaded: when both are true the web page reloads and this
     * flag is cleared first, so each request gives a single reload.
     */
    public boolean pendingReload = false;
    public CustomWebView webView;
    /**
     * Set true in onCreateView when a cached page URL is loaded; a pending reload in onResume only
     * runs once this is set.
     */
    public boolean webLoaded = false;
    public ConsecutiveScrollerLayout scrollerLayout;
    public boolean isShown = false;
    public BannerAdController bannerController;

    /**
     * The bundle must carry extra_page_type, otherwise onCreateView finishes the host activity.
     */
    public static CommonResultFragment newInstance(Bundle bundle) {
        CommonResultFragment fragment = new CommonResultFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_common_result, null);
        // 解析参数
        arguments = getArguments();
        // pageType is assigned inside the condition. A missing bundle or a missing key (default
        // -1) finishes the host and returns a null view, leaving the views, header and banner
        // controller null, which is why the later callbacks null-check them.
        if (arguments == null || (pageType = arguments.getInt("extra_page_type", -1)) == -1) {
            activity.finish();
            return null;
        }
        String taskAction = arguments.getString("extra_task_action");
        // A task is submitted only when an action string is present; the callback holds the
        // fragment weakly and reports the outcome as a toast.
        if (!TextUtils.isEmpty(taskAction)) {
            TaskCenter.Holder.instance.submitTask(taskAction, new TaskResultCallback(this));
        }
        // 页面显示
        EventTracker.getInstance().onEvent(CommonResultActivity.getStatKey(pageType, false), "result_show");
        // Page type 6 maps to the cooling ad ids below; for it the host is cast to
        // CommonResultActivity to change the title bar's right button, so this page type needs
        // that host class.
        if (pageType == 6) {
            ((CommonResultActivity) activity).titleBar.setRightBtnBgResource(R.drawable.cool_setting_icon);
        }
        scrollerLayout = rootView.findViewById(R.id.csl_layout);
        //结果页列表
        resultListView = rootView.findViewById(R.id.result_list_view);

        webView = rootView.findViewById(R.id.custom_view);
        webView.setListener(new NewsWebViewListener(this));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        resultListView.setLayoutManager(linearLayoutManager);
        // 结果页顶部
        resultHeader = new ResultHeader(getContext(), resultListView, pageType, arguments);
        resultAdapter = new ResultListAdapter(resultItems, pageType);
        resultAdapter.bindToRecyclerView(resultListView);
        resultAdapter.addHeaderView(resultHeader.rootView);
        resultAdapter.onItemClickListener = this;
        // 关闭加载更多
        int oldLoadMoreCount = resultAdapter.getLoadMoreViewCount();
        resultAdapter.loadMoreEnabled = false;
        int newLoadMoreCount = resultAdapter.getLoadMoreViewCount();
        if (oldLoadMoreCount == 1) {
            if (newLoadMoreCount == 0) {
                resultAdapter.notifyItemRemoved(resultAdapter.getLoadMoreViewPosition());
            }
        } else if (newLoadMoreCount == 1) {
            resultAdapter.loadMoreView.status = BaseQuickAdapter.LoadMoreView.STATUS_DEFAULT;
            resultAdapter.notifyItemInserted(resultAdapter.getLoadMoreViewPosition());
        }
        //设置曝光监听
        ResultItemExposureListener resultItemExposureListener = new ResultItemExposureListener(this);
        ScrollCalculatorHelper scrollCalculatorHelper = new ScrollCalculatorHelper();
        // The exposure listener works from the list's own scrolling through the layout manager,
        // while the outer scroller layout reports its vertical scroll to a separate
        // ResultScrollListener.
        resultListView.addOnScrollListener(new ExposureScrollListener(scrollCalculatorHelper, linearLayoutManager, resultItemExposureListener));
        scrollerLayout.setOnVerticalScrollChangeListener(new ResultScrollListener(this));
        // 准备结果页效果视图
        {
            AppHelper.loadAdsConfig();
            ResultAdManager resultAds = ResultAdManager.getInstance();
            List<ResultListItem> cachedItems = resultAds.configList;
            // The ad manager's config list is used when it is non-null; otherwise default entries
            // are built for this page type. Either list then passes through ConfigFilter.
            List<ResultListItem> items = cachedItems == null ? ShortcutEntryItem.buildEntries(AppGlobals.context, pageType) : cachedItems;
            List<ResultListItem> filtered = AppHelper.filter(items, new ConfigFilter(resultAds));
            // The spacer goes in at index 0 only when filtered items exist, so the list is either
            // empty or a spacer followed by entries. The adapter is notified in both cases.
            if (!AppHelper.isEmptyCollection(filtered)) {
                resultItems.addAll(filtered);
                resultItems.add(0, new SpacerItem());
            }
            this.resultAdapter.notifyDataSetChanged();
        }
        // 准备banner广告
        bannerController = new BannerAdController(activity, resultAdapter, pageType);

        // 从缓存拿一下结果页网页信息
        {
            // A URL cached for this page type is loaded straight away, and webLoaded records it so
            // that later reloads are allowed.
            String url = ResultConfigCache.getPageValue(pageType);
            if (!TextUtils.isEmpty(url)) {
                webLoaded = true;
                webView.innerWebView.loadUrl(url);
            }
        }
        // 显示结果视图
        long duration = 300;
        // The result view normally appears after 300 ms. Page type 4 with a non-zero notification
        // count shows it at once (delay 0). The runnable runs on the main thread's handler.
        if (pageType == 4 && arguments.getInt("extra_notification_count", 0) != 0) {
            //通知清理有通知消息是，直接显示结果页
            duration = 0;
        }
        MainThread.handler.postDelayed(new CommonResultShowRunnable(this), duration);
        return rootView;
    }

    /**
     * Static accessor returning the fragment's activity field.
     */
    public static BaseFragmentActivity getHostActivity(CommonResultFragment fragment) {
        return fragment.activity;
    }


    /**
     * Load-more is switched off in onCreateView, so this callback has no work.
     */
    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is used directly as an index into resultItems, so an empty list or a
        // position past the end is ignored.
        if (AppHelper.isEmptyCollection(resultItems)) {
            //如果结果页列表为空，直接返回
            return;
        }
        if (position >= resultItems.size()) {
            return;
        }
        Object item = resultItems.get(position);
        if (item instanceof ShortcutEntryItem) {
            ShortcutEntryItem entry = (ShortcutEntryItem) item;
            // 防重复点击
            if (ClickUtils.isFastClick()) {
                return;
            }
            Intent intent = null;
            // Download entries log download_<app name>. A finished download is installed and no
            // intent is built, so nothing more runs. Unfinished downloads return from this branch
            // on every path.
            if (TextUtils.equals("download", entry.action)) {
                EventTracker.getInstance().onEvent(CommonResultActivity.getAdStatKey(pageType), String.format(Locale.getDefault(), "download_%s", entry.apkInfo.name));
                ApkDownloadInfo apk = entry.apkInfo;
                if (apk.completed) {
                    apk.install();
                } else {
                    // 下载之前判断联网情况
                    if (!CollectionUtils.isNetworkAvailable()) {
                        CollectionUtils.showToast(R.string.err_no_network);
                        return;
                    }
                    // Confirmation is needed only off Wi-Fi. On Wi-Fi the download starts with a
                    // toast. Off Wi-Fi it starts silently when AppGlobals reports the URL as
                    // downloaded, and otherwise a dialog asks first, with the right button handing
                    // the entry to DownloadClickListener.
                    boolean needConfirmDownload = !CollectionUtils.isWifi();
                    if (!needConfirmDownload || AppGlobals.isDownloaded(entry.apkInfo.apkUrl)) {
                        if (!needConfirmDownload) {
                            CollectionUtils.showToast(AppGlobals.context.getString(R.string.click_self_ads_download_toast, entry.apkInfo.name));
                        }
                        ApkDownloadMgr.getInstance().startDownload(entry.apkInfo, true);
                    } else {
                        TipDialog dialog = new TipDialog(activity, 10);
                        dialog.setClickListener(R.id.btn_left, new DialogDismissListener(dialog));
                        dialog.setClickListener(R.id.btn_right, new DownloadClickListener(dialog, entry));
                        dialog.setTitleRes(R.string.dialog_tip);
                        dialog.setButtonText(R.id.btn_left, R.string.cancel_this_download);
                        dialog.setButtonText(R.id.btn_right, R.string.continue_download);
                        dialog.show();
                    }
                    return;
                }
            } else {
                // Browser and deep-link entries log web_ or deeplink_ plus the title under the ad
                // stat key. Every other action logs the entry's doneEvent under the plain stat
                // key.
                if (TextUtils.equals("open_browser", entry.action)) {
                    EventTracker.getInstance().onEvent(CommonResultActivity.getAdStatKey(pageType), String.format(Locale.getDefault(), "web_%s", entry.title));
                } else if (TextUtils.equals("deeplink", entry.action)) {
                    EventTracker.getInstance().onEvent(CommonResultActivity.getAdStatKey(pageType), String.format(Locale.getDefault(), "deeplink_%s", entry.title));
                } else {
                    EventTracker.getInstance().onEvent(CommonResultActivity.getStatKey(pageType, false), entry.doneEvent);
                }
                String action = entry.action;
                if (action != null) {
                    switch (action) {
                        case "deeplink":
                            // The deep link becomes an explicit VIEW intent. If no activity
                            // resolves it, the intent is dropped and a failure toast is shown, so
                            // nothing is launched.
                            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(entry.url));
                            AppHelper.setExplicitActivity(intent);
                            if (intent.resolveActivity(AppGlobals.context.getPackageManager()) == null) {
                                intent = null;
                                CollectionUtils.showToast(R.string.open_fail);
                            }
                            break;
                        case "open_browser":
                            // useSystemWeb sends the URL to the system viewer in a new task;
                            // otherwise the in-app browser intent is used.
                            if (entry.useSystemWeb) {
                                intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(entry.url));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            } else {
                                intent = LudashiBrowserActivity.createIntent(entry.url);
                            }
                            break;
                        default:
                            // Any other action is mapped by ShortcutEntryItem.intentForAction, and
                            // a null result launches nothing.
                            intent = ShortcutEntryItem.intentForAction(entry.action);
                            break;
                    }
                }
            }
            if (intent != null) {
                try {
                    activity.startActivity(intent);
                    // After a launch, the host finishes except for browser and deep-link entries,
                    // which leave the result page behind the opened content. If startActivity
                    // throws, the exception is printed and the host is not finished.
                    if (!TextUtils.equals("open_browser", entry.action) && !TextUtils.equals("deeplink", entry.action)) {
                        activity.finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // Web history is unwound first, and each back press consumed this way goes back one page.
        if (webView != null && webView.innerWebView.canGoBack()) {
            webView.innerWebView.goBack();
            return true;
        }
        // A back ad is considered only when the stored count in the sp_mm_ad_times prefs file is
        // above 0.
        int backAdCount = Prefs.getInt("max_common_ad_count_key", 0, "sp_mm_ad_times");
        if (backAdCount > 0) {
            String adId = null;
            AdConfigManager adConfigManager = AdConfigManager.Holder.INSTANCE;
            SparseArray<String> map = new SparseArray<>();
            map.put(11, "fast_trash_clean_result_back_ad");
            map.put(1, "trash_clean_result_back_ad");
            map.put(5, "phone_boost_result_back_ad");
            map.put(6, "cooling_result_back_ad");
            map.put(3, "wx_clean_result_back_ad");
            map.put(2, "qq_clean_result_back_ad");
            map.put(14, "repeat_file_result_back_ad");
            map.put(15, "apk_clean_result_back_ad");
            map.put(7, "deep_clean_result_back_ad");
            map.put(4, "notification_clean_result_back_ad");
            // Page types outside this map yield a null ad id.
            adId = map.get(pageType);
            String notSkip = "";
            AdsConfig adsConfig = adConfigManager.getConfig(adId, new ResultSplashAdFilter(this));
            // With a config, BackAdActivity opens with the tips text (empty when none), source,
            // style and primary colour, under request code 0xFF11, and the back press is consumed.
            // Without one, false reports it as not consumed.
            if (adsConfig != null) {
                if (!TextUtils.isEmpty(adsConfig.tips)) {
                    notSkip = adsConfig.tips;
                }
                int backgroundColor = ContextCompat.getColor(AppGlobals.context, R.color.colorPrimary);
                startActivityForResult(BackAdActivity.createIntent(pageType, adsConfig.source, adsConfig.adStyle, notSkip, backgroundColor), 0xFF11);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // webView is still null when onCreateView returned early.
        if (webView != null) {
            webView.innerWebView.destroy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The header is the ResultHeader created in onCreateView, or null when that returned
        // early. Marking it destroyed and cancelling its timer stops ticks from touching released
        // views.
        ResultHeader header = (ResultHeader) resultHeader;
        if (header != null) {
            header.destroyed = true;
            CountDownTimer timer = header.countdown;
            if (timer != null) {
                timer.cancel();
                header.countdown = null;
            }
        }
        if (bannerController != null) {
            bannerController.release();
            // Nulling the controller makes later onResume calls skip banner work until a new view
            // builds another controller.
            bannerController = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0xFF11 comes only from the back-ad launch in onBackPressed. Its return
        // finishes the host whatever the result code.
        if (requestCode == 0xFF11 && activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerController != null) {
            // Each ad held in the controller's per-position SparseArray is resumed.
            if (bannerController.adsByPosition != null) {
                for (int index = 0; index < bannerController.adsByPosition.size(); index++) {
                    bannerController.adsByPosition.valueAt(index).resume();
                }
            }
            // 移除已完成或已安装的入口
            ResultListAdapter adapter = bannerController.adapter;
            if (adapter != null && !AppHelper.isEmptyCollection(adapter.data)) {
                // The cooling and one_key_speed entries are removed once their state reports the
                // action as done.
                if (DeviceUtils.isRecentlyCooled()) {
                    adapter.removeFunctionItem("cooling");
                }
                if (BoostState.isBoosted()) {
                    adapter.removeFunctionItem("one_key_speed");
                }
                // The list is checked again, because the two removals above may have emptied it.
                if (!AppHelper.isEmptyCollection(adapter.data)) {
                    // Iterating from the end lets removal skip index shifts: removing index 3
                    // leaves indices 0–2, still to be visited, unchanged. Download entries whose
                    // package is already installed are dropped, and a single notifyDataSetChanged
                    // follows.
                    for (int index = adapter.data.size() - 1; index >= 0; index--) {
                        ResultListItem listItem = adapter.data.get(index);
                        if (!(listItem instanceof ShortcutEntryItem)) {
                            continue;
                        }
                        ShortcutEntryItem entry = (ShortcutEntryItem) listItem;
                        if ("download".equals(entry.action) && CollectionUtils.isAppInstalled(entry.apkInfo.packageName)) {
                            adapter.data.remove(index);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
            // 加载banner广告
            String bannerId;
            // The banner id follows the controller's result type. Types 14 and 15 share the apk
            // id, and unknown types get an empty id.
            switch (bannerController.resultType) {
                case 1:
                    bannerId = "trash_clean_result_banner";
                    break;
                case 2:
                    bannerId = "qq_clean_result_banner";
                    break;
                case 3:
                    bannerId = "wx_clean_result_banner";
                    break;
                case 4:
                    bannerId = "notification_clean_result_banner";
                    break;
                case 5:
                    bannerId = "phone_boost_result_banner";
                    break;
                case 6:
                    bannerId = "cooling_result_banner";
                    break;
                case 7:
                    bannerId = "deep_clean_result_banner";
                    break;
                case 11:
                    bannerId = "fast_trash_clean_result_banner";
                    break;
                case 14:
                case 15:
                    bannerId = "apk_clean_result_banner";
                    break;
                default:
                    bannerId = "";
                    break;
            }
            AdsConfig config = AdConfigManager.Holder.INSTANCE.getConfig(bannerId, null);
            // Only an enabled config loads banners, and missing tips become an empty string. With
            // both slots enabled, two banners load and both slots log a try; with one slot, one
            // banner loads and only that slot is logged.
            if (config != null && config.isEnabled()) {
                String tips = !TextUtils.isEmpty(config.tips) ? config.tips : "";
                if (bannerController.banner1Enabled && bannerController.banner2Enabled) {
                    bannerController.loadBanners(2, tips, config);
                    bannerController.logTry("banner1", config.source);
                    bannerController.logTry("banner2", config.source);
                } else if (bannerController.banner1Enabled) {
                    bannerController.logTry("banner1", config.source);
                    bannerController.loadBanners(1, tips, config);
                } else if (bannerController.banner2Enabled) {
                    bannerController.logTry("banner2", config.source);
                    bannerController.loadBanners(1, tips, config);
                }
            }
        }
        if (webLoaded && pendingReload) {
            if (webView != null) {
                pendingReload = false;
                webView.innerWebView.reload();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Task callback that holds the fragment weakly, so a pending task does not keep the fragment
     * alive. firstArg must be a non-null Boolean and msg a String: true shows the finished toast,
     * false shows msg. Nothing is shown once the fragment has been collected.
     */
    public static class TaskResultCallback implements Callback {

        private final WeakReference<CommonResultFragment> fragmentRef;

        public TaskResultCallback(CommonResultFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public Object call(Object firstArg, Object msg) {
            Boolean ok = (Boolean) firstArg;
            if (fragmentRef.get() != null) {
                if (ok) {
                    CollectionUtils.showToast(R.string.mm_task_finished);
                } else {
                    CollectionUtils.showToast((String) msg);
                }
            }
            return null;
        }
    }

}
