/*
 * Binds result-page rows of five kinds into recycled view holders. The base class picks each row's
 * layout from its view type, and convert fills the row by casting the item to the matching entry
 * class, skipping it when the cast does not fit. Ad rows move an existing ad View into the row,
 * while shortcut and news rows set text and start asynchronous image loads through ImageTask.
 * Banner and title rows are handed to convertBanner and convertTitle, which subclasses can
 * override.
 */
package com.galneto.cleaner.business.result.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.galneto.extreme.R;
import com.ludashi.framework.adapter.BaseMultiItemQuickAdapter;
import com.ludashi.framework.adapter.BaseViewHolder;

import app.result.callback.AdIconBinder;
import app.result.config.AdEntryItem;
import app.result.config.ResultListItem;
import app.result.config.ShortcutEntryItem;
import app.result.config.TextItem;
import module.sdk.ui.base.utils.CollectionUtils;
import app.base.common.image.loader.ImageTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Multi-type list for the result page. View types 4096 to 4100 each pair with one layout in the
 * constructor, and convert switches on the same codes.
 */
public class BaseInforFlowAdapter extends BaseMultiItemQuickAdapter<ResultListItem, BaseViewHolder> {

    public BaseInforFlowAdapter(List<ResultListItem> data, int pageType) {
        super(data);
        // These codes must match the cases in convert. A type handled there but not paired here has no
        // layout to inflate.
        addItemType(4096, R.layout.flow_ad_item);
        addItemType(4097, R.layout.banner_item_of_result_list);
        addItemType(4098, R.layout.functions_title_item_of_result_list);
        addItemType(4099, R.layout.functions_item_of_result_page);
        addItemType(4100, R.layout.feed_news_item);
    }

    /**
     * Hook for type 4098 rows; it receives no holder or item, so an override can only act on
     * adapter state.
     */
    public void convertTitle() {

    }

    @Override
    public void convert(BaseViewHolder helper, ResultListItem item, int position) {
        // The switch keys on the holder's view type rather than on the item, so an item whose
        // class does not match its type fails its instanceof check and the row keeps whatever it
        // showed when it was last bound.
        switch (helper.getItemViewType()) {
            case 4096:
                if (item instanceof AdEntryItem) {
                    AdEntryItem adEntryItem = (AdEntryItem) item;
                    FrameLayout adContainer = helper.getView(R.id.ad_container);
                    // Holders are recycled, so the container is cleared first; otherwise a row
                    // that earlier showed another ad would keep it.
                    adContainer.removeAllViews();
                    // A View can have only one parent, and addView on a view that is still
                    // attached throws IllegalStateException, so the ad is first removed from the
                    // FrameLayout that last held it; only a FrameLayout parent is cleared here.
                    ViewParent parent = adEntryItem.ad.getParent();
                    if (parent != null && parent instanceof FrameLayout) {
                        ((FrameLayout) parent).removeAllViews();
                    }
                    adContainer.addView(adEntryItem.ad);
                }
                break;
            case 4097:
                convertBanner(helper, item, position);
                break;
            case 4098:
                convertTitle();
                break;
            case 4099:
                if (item instanceof ShortcutEntryItem) {
                    ShortcutEntryItem shortcutEntryItem = (ShortcutEntryItem) item;
                    helper.setText(R.id.tv_title, shortcutEntryItem.title);
                    helper.setText(R.id.tv_desc, shortcutEntryItem.desc);
                    helper.setText(R.id.tv_behavior, shortcutEntryItem.btnText);
                    if (TextUtils.isEmpty(shortcutEntryItem.imgUrl)) {
                        helper.setImageResource(R.id.iv_icon, shortcutEntryItem.iconRes);
                    } else {
                        // The bundled icon is shown first so the row is not blank while the remote
                        // image loads; AdIconBinder, built from this adapter and holder, is the
                        // callback that receives the bitmap.
                        helper.setImageResource(R.id.iv_icon, shortcutEntryItem.iconRes);
                        ImageTask.Builder builder = new ImageTask.Builder(context);

                        AdIconBinder adIconBinder = new AdIconBinder(this, helper);

                        builder.url = shortcutEntryItem.imgUrl;
                        builder.callbacks = CollectionUtils.listOf(adIconBinder);
                        builder.asBitmap = true;
                        ImageTask.load(new ImageTask(builder, null));

                    }
                }
                break;
            case 4100:
                if (item instanceof TextItem) {
                    TextItem textItem = (TextItem) item;
                    helper.setText(R.id.caption, textItem.title);
                    ImageView image1 = helper.getView(R.id.image1);
                    ImageView image2 = helper.getView(R.id.image2);
                    ImageView image3 = helper.getView(R.id.image3);
                    // All three slots are hidden before the loop because a recycled row may still
                    // show images from an earlier item; INVISIBLE rather than GONE keeps their
                    // space, so the row layout does not shift.
                    ArrayList<ImageView> images = CollectionUtils.arrayListOf(image1, image2, image3);
                    for (ImageView image : images) {
                        image.setVisibility(View.INVISIBLE);
                    }
                    // At most three tags are used: with two URLs, image1 and image2 load and
                    // image3 stays invisible; with five URLs, the last two are ignored.
                    int min = Math.min(textItem.tags.size(), 3);
                    for (int i = 0; i < min; i++) {
                        String url = textItem.tags.get(i);
                        ImageView image = images.get(i);
                        image.setVisibility(View.VISIBLE);

                        ImageTask.Builder builder = new ImageTask.Builder(context);
                        // The same default picture serves as placeholder and as error image, so a
                        // failed load looks the same as one still pending.
                        builder.placeholderRes = R.drawable.news_ic_default_pic_big;
                        builder.errorRes = R.drawable.news_ic_default_pic_big;
                        builder.displayMode = 1001;
                        builder.url = url;
                        builder.target = image;
                        ImageTask.load(new ImageTask(builder, null));
                    }
                    // After the subtitle, the timestamp regex drops everything up to and including
                    // the first "-" and any trailing ":digits", so "ab-cd 12:30:45" is shown as
                    // "cd 12:30".
                    helper.setText(R.id.reference, textItem.subtitle);
                    // 去掉第一个“-”及其之前的部分和末尾的秒数
                    helper.setText(R.id.timestamp, textItem.desc.replaceAll("^.*?-|:\\d+$", ""));
                }
                break;
            default:
        }
    }

    /**
     * Empty by default; ResultListAdapter overrides it to attach banner ads to type 4097 rows.
     */
    public void convertBanner(BaseViewHolder helper, ResultListItem item, int position) {

    }


}
