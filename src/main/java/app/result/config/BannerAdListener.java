/*
 * Reacts to a banner ad's lifecycle for one slot of a BannerAdController. It logs shows, clicks
 * and errors under banner1 or banner2, swaps the slot's ad when a new one loads, and adds, updates
 * or removes the row in the controller's adapter. It reads and writes the controller's slot flags,
 * click flags, ad map and adapter, so a controller and all its listeners share that state.
 * Position 1 means banner1, and any other position is treated as banner2.
 */
package app.result.config;

import android.util.SparseArray;

import app.lockscreen.banner.AppHelper;
import app.ads.tracking.AdInteractionAdapter;

import ad.view.common.AdView;
import com.galneto.cleaner.business.result.adapter.ResultListAdapter;
import framework.thread.MainThread;
import framework.utils.log.Logger;

public class BannerAdListener extends AdInteractionAdapter {
    public final BannerAdController controller;
    public final AdPositionItem item;
    public final int adSource;

    public BannerAdListener(BannerAdController controller, AdPositionItem item, int adSource) {
        super();
        this.controller = controller;
        this.item = item;
        this.adSource = adSource;
    }

    @Override
    public void onAdShow(AdView ad) {
        // A show is logged only while the slot flag is false, which happens once after loadBanners
        // assigns an ad; setting the flag true makes repeat shows return early.
        if (item.position == 1) {
            if (controller.banner1Enabled) {
                return;
            }
            controller.logShow("banner1", adSource);
            controller.banner1Enabled = true;
            Logger.e("ad_log", "result banner1 show");
        } else {
            if (controller.banner2Enabled) {
                return;
            }
            controller.banner2Enabled = true;
            controller.logShow("banner2", adSource);
            Logger.e("ad_log", "result banner2 show");
        }
    }

    @Override
    public void onAdError(AdView ad, int code, String msg) {
        if (item.position == 1) {
            controller.logShowFail("banner1", adSource, code);
        } else {
            controller.logShowFail("banner2", adSource, code);
        }
    }

    @Override
    public void onAdClick(AdView ad) {
        // The click flag lets only the first click on each assigned ad be logged.
        if (item.position == 1) {
            if (controller.banner1Clicked) {
                return;
            }
            controller.banner1Clicked = true;
            Logger.e("ad_log", "result banner1 click");
            controller.logClick("banner1", adSource);
        } else {
            if (controller.banner2Clicked) {
                return;
            }
            controller.banner2Clicked = true;
            Logger.e("ad_log", "result banner2 click");
            controller.logClick("banner2", adSource);
        }
    }

    @Override
    public void onAdLoaded(AdView ad) {
        // Keeps one ad per slot by destroying and replacing the previous ad for this position; a
        // refresh of the same ad keeps it.
        if (controller.adsByPosition != null) {
            AdView oldAd = controller.adsByPosition.get(item.position);
            if (oldAd != null && oldAd != ad) {
                // 销毁旧的广告
                oldAd.destroy();
                controller.adsByPosition.remove(item.position);
            }
        } else {
            // The first loaded ad creates the map; later loads replace entries by position.
            controller.adsByPosition = new SparseArray<>();
        }
        controller.adsByPosition.put(item.position, ad);
        if (controller.adapter != null) {
            // The slot 1 row is added or updated at once, while banner2 waits 1000 ms on the main
            // thread handler.
            if (item.position == 1) {
                Logger.e("ad_log", "result banner1 refresh");
                controller.adapter.addOrUpdateItem(item);
            } else {
                // banner2 延迟一秒刷新
                MainThread.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Logger.e("ad_log", "result banner2 refresh");
                        // The adapter is read again after the delay because release may have
                        // cleared it in the meantime.
                        ResultListAdapter adapter = controller.adapter;
                        if (adapter != null) {
                            adapter.addOrUpdateItem(item);
                        }
                    }
                }, 1000L);
            }
        }
    }

    @Override
    public void onAdClose(AdView ad) {
        // Removes this row from the list and refreshes only if it was really there; the ad itself
        // is not destroyed here.
        ResultListAdapter adapter = controller.adapter;
        if (adapter != null) {
            if (!AppHelper.isEmptyCollection(adapter.data) && adapter.data.remove(item)) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
