/*
 * Builds the toolbox tab: a header of fixed shortcut entries and a banner ad slot, above a list of
 * toolbox items. ToolboxSource produces the items on an io thread, and ToolboxDataConsumer
 * receives them on the main thread. Each time the page is both resumed and visible to the user,
 * refreshToolList logs a "toolbox" show event and refreshes the banner. It also removes list
 * entries that this device or the cooling config rules out. Taps on header entries open fixed
 * screens, while taps on list items are mapped to an intent from the item's action.
 */
package com.galneto.cleaner.home.fragment;

import appbase.env.runtime.global.AppGlobals;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galneto.cleaner.business.activity.MessageBoxOpenActivity;
import com.galneto.cleaner.business.battery.activity.MonitorBatteryInfoActivity;
import com.galneto.cleaner.business.clean.CoolingDownActivity;
import com.galneto.cleaner.business.clean.MemoryBoostActivity;
import com.galneto.cleaner.business.clean.TrashCleanActivity;
import com.galneto.cleaner.business.clean.WxCleanActivity;
import com.galneto.cleaner.home.adapter.ToolboxListAdapter;
import com.galneto.extreme.R;
import com.ludashi.framework.adapter.BaseQuickAdapter;
import com.ludashi.framework.base.BaseFragment;

import ad.model.AdLoadParams;
import lib.base.common.util.ClickUtils;
import app.base.function.permission.check.DeviceUtils;
import core.framework.function.stats.EventTracker;
import app.ads.banner.BannerAd;
import lib.cleaner.core.business.cooling.config.CoolingConfig;
import app.result.config.ShortcutEntryItem;
import lib.cleaner.core.home.callback.BannerAdListener;
import lib.cleaner.core.home.callback.ToolboxDataConsumer;
import app.launch.core.home.model.ToolboxItem;
import lib.cleaner.core.home.toolbox.ToolboxModel;
import lib.cleaner.core.home.toolbox.ToolboxSource;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;

public class ToolBoxFragment extends BaseFragment implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * 列表
     */
    public RecyclerView toolboxList;
    public ToolboxListAdapter toolboxAdapter;
    /**
     * 超级清理的名称
     */
    public final String superCleanTitle = AppGlobals.context.getString(R.string.function_super_clean);
    public final ToolboxModel toolboxModel = new ToolboxModel();
    public FrameLayout adContainer;
    /**
     * Read only in refreshToolList, where it is combined with the limited-device check to decide
     * whether the super cooling and super clean entries are removed.
     */
    public boolean adsEnabled;
    public BannerAd bannerAdHelper;
    /**
     * Kept so onDestroy can dispose of it, stopping the consumer from receiving items after the
     * fragment is gone.
     */
    public Disposable loadSubscription;

    /**
     * Set by setUserVisibleHint; refreshToolList acts only when this and resumed are both true.
     */
    public boolean userVisible = false;
    public boolean resumed = false;

    /**
     * 工具箱的fragment实例
     * @return 新建的fragment实例
     */
    public static ToolBoxFragment newInstance() {
        Bundle args = new Bundle();
        ToolBoxFragment fragment = new ToolBoxFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // Called on every hint change; refreshToolList itself ignores calls until the fragment is
        // also resumed.
        refreshToolList();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Covers a resume while the tab is already visible, such as returning from a screen opened
        // here.
        refreshToolList();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    /**
     * 获取本页布局
     *
     * @return 本页布局
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tool_box, container, false);

        //有头部布局的list
        toolboxList = rootView.findViewById(R.id.toolbox_list);
        toolboxList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with an empty list; items arrive later through the subscription below.
        toolboxAdapter = new ToolboxListAdapter(R.layout.item_toolbox, new ArrayList<>(0));
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.header_toolbox, toolboxList, false);
        headerView.findViewById(R.id.ll_phone_cooling).setOnClickListener(this);
        headerView.findViewById(R.id.ll_trash).setOnClickListener(this);
        headerView.findViewById(R.id.ll_cooling).setOnClickListener(this);
        headerView.findViewById(R.id.ll_wx_clean).setOnClickListener(this);
        headerView.findViewById(R.id.ll_message_box).setOnClickListener(this);
        headerView.findViewById(R.id.ll_package_center).setOnClickListener(this);
        adContainer = headerView.findViewById(R.id.ad_container);
        // The header holds the fixed shortcut entries and the ad container, above the data items.
        toolboxAdapter.addHeaderView(headerView);
        toolboxAdapter.onItemClickListener = this;
        toolboxList.setAdapter(toolboxAdapter);

        // The source runs on an io thread and results are observed on the main thread, so the
        // consumer can touch views.
        loadSubscription = Observable.create(new ToolboxSource(toolboxModel)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToolboxDataConsumer(this));

        //广告
        bannerAdHelper = new BannerAd("tools_box_banner");
        bannerAdHelper.container = adContainer;
        bannerAdHelper.showListener = new BannerAdListener(this);
        AdLoadParams params = new AdLoadParams();
        params.activity = activity;
        params.adIndex = 0;
        params.extra = null;
        params.autoLoad = true;
        params.loadCount = 2;
        params.showCount = 1;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.timeoutMillis = 5000;
        params.showClose = true;
        params.clickable = true;
        params.showLogo = true;
        params.marginLeft = 0;
        params.marginRight = 0;
        params.marginTop = 0;
        params.fullScreen = false;
        params.preload = false;
        params.cacheEnabled = false;
        params.marginBottom = 0;
        params.debug = false;
        // No request is made here; refreshToolList calls resume and refresh on this helper once
        // the page is resumed and visible.
        bannerAdHelper.adConfig = params;
        return rootView;
    }

    /**
     * 销毁资源
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Assumes onCreateView has run, since that is where bannerAdHelper is assigned.
        bannerAdHelper.destroy();
        if (loadSubscription != null && !loadSubscription.isDisposed()) {
            loadSubscription.dispose();
        }
    }

    /**
     * 列表条目点击处理
     * @param adapter adapter
     * @param view item布局
     * @param position 当前条目索引
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        //获取当前点击的条目
        ToolboxItem info = toolboxAdapter.getItem(position);
        if (info == null) {
            return;
        }
        //根据当前条目的key，具体跳转到哪个页面
        Intent intent = ShortcutEntryItem.intentForAction(info.action);
        if (intent == null) {
            return;
        }
        startActivity(intent);
    }

    /**
     * 页面可见时刷新广告和工具列表
     */
    public final void refreshToolList() {
        // Example: a hint of true that arrives before onResume does nothing here, and the onResume
        // call does the refresh instead.
        if (resumed && userVisible) {
            EventTracker.getInstance().onEvent("toolbox", "tab_show");
            //刷新广告
            bannerAdHelper.resume();
            bannerAdHelper.refresh();

            // 刷新列表
            // The banner is refreshed even when the list is still empty; filtering waits until
            // data exists.
            if (toolboxAdapter.data == null || toolboxAdapter.data.isEmpty()) {
                return;
            }
            boolean hasRemoved = false;
            Iterator<ToolboxItem> iterator = toolboxAdapter.data.iterator();

            // Example: on a limited device with adsEnabled true, items titled super cooling or
            // super clean are dropped; if the cooling config is disabled, the one-key speed item
            // is dropped as well.
            boolean removeSuperCool = DeviceUtils.isLimitedDevice() && adsEnabled;
            boolean removeOneKeyCool = CoolingConfig.isDisabled();
            // Removal goes through the iterator so that the adapter's list can be changed while it
            // is being walked.
            while(iterator.hasNext()) {
                String infoTitle = iterator.next().title;
                if (removeSuperCool && (toolboxAdapter.superCoolingTitle.equals(infoTitle) || toolboxAdapter.superCleanTitle.equals(infoTitle))) {
                    iterator.remove();
                    hasRemoved = true;
                }
                if (removeOneKeyCool && (toolboxAdapter.oneKeySpeedTitle.equals(infoTitle))) {
                    iterator.remove();
                    hasRemoved = true;
                }
            }
            // The adapter's own data list was edited in place, so it must be told to redraw;
            // nothing is redrawn when no item matched.
            if (hasRemoved) {
                toolboxAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each case that breaks reaches the single startActivity below. By the code,
        // ll_message_box opens the battery info screen and ll_package_center opens the message box
        // screen.
        Intent intent;
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_phone_cooling:
                intent = CoolingDownActivity.createIntent();
                break;
            case R.id.ll_trash:
                intent = TrashCleanActivity.createIntent();
                break;
            case R.id.ll_cooling:
                intent = MemoryBoostActivity.createIntent();
                break;
            case R.id.ll_wx_clean:
                intent = WxCleanActivity.createIntent();
                break;
            case R.id.ll_message_box:
                intent = new Intent(activity, MonitorBatteryInfoActivity.class);
                break;
            case R.id.ll_package_center:
                intent = MessageBoxOpenActivity.createIntent();
                break;
            default:
                return;
        }
        startActivity(intent);
    }
}
