/*
 * Binds toolbox entries into a list. Each row gets the entry's title and an icon, taken from a
 * local resource or, when none is set, loaded from the entry's URL through ImageTask. convert
 * hands every row to bindItem.
 */
package com.galneto.cleaner.home.adapter;

import appbase.env.runtime.global.AppGlobals;

import androidx.annotation.Nullable;

import app.launch.core.home.model.ToolboxItem;

import com.galneto.extreme.R;
import com.ludashi.framework.adapter.BaseQuickAdapter;
import com.ludashi.framework.adapter.BaseViewHolder;

import app.base.common.image.loader.ImageTask;

import java.util.List;

/**
 * 类功能：工具箱界面，功能列表
 */
public class ToolboxListAdapter extends BaseQuickAdapter<ToolboxItem, BaseViewHolder> {

    /**
     * The three title strings are resolved from the application context once, when the adapter is
     * built, not once per row.
     */
    public String superCleanTitle = AppGlobals.context.getString(R.string.function_super_clean);
    /**
     * 超强降温
     */
    public String superCoolingTitle = AppGlobals.context.getString(R.string.function_super_cooling);
    /**
     * 一键加速
     */
    public String oneKeySpeedTitle = AppGlobals.context.getString(R.string.function_one_key_speed);

    public ToolboxListAdapter(int layoutResId, @Nullable List<ToolboxItem> data) {
        super(layoutResId, data);
    }

    /**
     * An iconResId of 0 means there is no local icon, so the entry's URL is loaded into the same
     * icon view instead.
     */
    public void bindItem(BaseViewHolder holder, ToolboxItem item) {
        holder.setText(R.id.tv_title, item.title);
        if (item.iconResId != 0) {
            holder.setImageResource(R.id.iv_icon, item.iconResId);
        } else {
            // 没有本地图标时，按地址加载网络图标。
            ImageTask.Builder builder = new ImageTask.Builder(holder.itemView.getContext());
            builder.url = item.iconUrl;
            builder.target = holder.itemView.findViewById(R.id.iv_icon);
            ImageTask.load(new ImageTask(builder, null));
        }
    }

    /**
     * The row position is not used; binding depends only on the entry.
     */
    @Override
    public void convert(BaseViewHolder holder, ToolboxItem item, int position) {
        bindItem(holder, item);
    }
}
