/*
 * Extends the result-page list with operations that keep the list's data and the RecyclerView
 * notifications in step. Ad items are inserted or replaced at places chosen by their position
 * code, a shortcut entry can be dropped by its action, and banner rows host the ad View with a
 * running marquee animation. Data indexes are shifted by getHeaderCount() when notifying, because
 * header rows come before the data in adapter positions.
 */
package com.galneto.cleaner.business.result.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.galneto.extreme.R;
import com.ludashi.framework.adapter.BaseViewHolder;

import app.lockscreen.banner.AppHelper;
import app.result.config.AdPositionItem;
import app.result.config.ResultListItem;
import app.result.config.ShortcutEntryItem;
import app.result.config.TextItem;

import java.util.List;

public class ResultListAdapter extends BaseInforFlowAdapter {

    public final int pageType;
    public boolean newsShown = false;

    public ResultListAdapter(List<ResultListItem> data, int pageType) {
        super(data, pageType);
        this.pageType = pageType;
    }

    /**
     * Removes at most one shortcut, the first whose action matches. The scan stops at the first
     * TextItem, so only entries before the article section are searched. This method sends no
     * notify call.
     */
    public final void removeFunctionItem(String action) {
        if (AppHelper.isEmptyCollection(this.data)) {
            return;
        }
        for (int i = 0; i < this.data.size(); i++) {
            ResultListItem item = this.data.get(i);
            if (item instanceof ShortcutEntryItem) {
                ShortcutEntryItem shortcutEntryItem = (ShortcutEntryItem) item;
                if (TextUtils.equals(shortcutEntryItem.action, action)) {
                    this.data.remove(i);
                    break;
                }
            } else if (item instanceof TextItem) {
                break;
            }
        }
    }

    @Override
    public void convertBanner(BaseViewHolder helper, ResultListItem item, int position) {
        if (item instanceof AdPositionItem) {
            final AdPositionItem bannerAdPositionItem = (AdPositionItem) item;
            View adView = bannerAdPositionItem.ad;
            FrameLayout adRootView = helper.itemView.findViewById(R.id.ad_root);
            // The ad is attached only when it has no parent. If it already sits in a container,
            // including this row's own, the row is left as is, so rebinding does not re-add the
            // view or restart the marquee.
            if (adView != null && adView.getParent() == null) {
                adRootView.removeAllViews();
                adRootView.addView(adView);
                ImageView adMarquee = helper.itemView.findViewById(R.id.ad_marquee);
                // The marquee ImageView must hold an AnimationDrawable, or this cast throws
                // ClassCastException.
                AnimationDrawable animationDrawable = (AnimationDrawable) adMarquee.getDrawable();
                animationDrawable.start();
            }
        }
    }

    /**
     * Position 1 places a banner at the top, and position 2 places an in-feed ad next to the first
     * article; any other position code changes nothing.
     */
    public void addOrUpdateItem(AdPositionItem adPositionItem) {
        switch (adPositionItem.position) {
            case 1: {//banner
                // Adapter position getHeaderCount() is data index 0, so this checks whether the
                // first data row is a banner. Only a banner with the same position code is
                // replaced; otherwise the new one is inserted above it.
                if (getItemViewType(getHeaderCount()) == 4097) {//第一个条目已是横幅广告
                    AdPositionItem positionItem = (AdPositionItem) data.get(0);
                    if (positionItem.position == adPositionItem.position) {//同类广告则替换
                        data.set(0, adPositionItem);
                        notifyItemChanged(getHeaderCount());
                        break;
                    }
                }
                data.add(0, adPositionItem);//添加到头部
                notifyItemInserted(getHeaderCount());
                break;
            }

            case 2: {//文章

                int size = data.size();
                if (size == 0) {
                    data.add(0, adPositionItem);
                    notifyItemInserted(getHeaderCount());
                    break;
                }
                //找到第一个文章条目，插入到它前面，前面已有同类广告则覆盖
                int index = -1;
                for (int i = 0; i < data.size(); i++) {
                    ResultListItem resultListItem = data.get(i);
                    if (resultListItem instanceof TextItem) {//找到第一个内容条目
                        index = i;
                        break;
                    }
                }


                // For data [shortcut, shortcut, article], index is 2 and the preceding shortcut
                // lets the ad go in at 2, notified at getHeaderCount() + 2. If index 1 held a
                // position-2 ad instead, that ad is replaced.
                if (index != -1) {//找到了
                    // The ad goes in before the first article when it is the first item or a
                    // shortcut precedes it; after any other item nothing is inserted.
                    ResultListItem resultListItem = index == 0 ? null : data.get(index - 1);//判断他前面的条目
                    if (resultListItem instanceof AdPositionItem) {//是广告
                        AdPositionItem positionItem = (AdPositionItem) resultListItem;
                        if (positionItem.position != adPositionItem.position) {//但类型不相同
                            data.add(index, adPositionItem);
                            notifyItemInserted(getHeaderCount() + index);
                        } else {//同类广告
                            data.set(index - 1, adPositionItem);
                            notifyDataSetChanged();
                        }
                    } else if (resultListItem == null || resultListItem instanceof ShortcutEntryItem) {
                        data.add(index, adPositionItem);
                        notifyItemInserted(getHeaderCount() + index);
                    }
                    break;
                }
                //找不到文章条目
                ResultListItem resultListItem = data.get(size - 1);//判断最后一个条目
                if (resultListItem instanceof AdPositionItem) {//是广告
                    AdPositionItem positionItem = (AdPositionItem) resultListItem;
                    if (positionItem.position == adPositionItem.position) {//且类型相同
                        data.set(size - 1, adPositionItem);//替换
                        notifyDataSetChanged();
                        break;
                    }
                }

                data.add(adPositionItem);//向列表底部添加
                // size was read before the add, so it equals the new item's data index: with 4
                // items, the ad lands at index 4.
                notifyItemInserted(getHeaderCount() + size);//底部更新
                break;
            }
        }
    }
}
