/*
 * The holder creates its presenter once, in the constructor, through the subclass's
 * createPresenter. Each bind then runs the onPreBind hook, gives the presenter the TabInfo and
 * lets the presenter bind the layout row. onRelease passes release on to the same presenter, and
 * openUri lets subclasses open a link through the item view's context.
 */
package com.cmcm.cmgame.gamedata.holder;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

import sdk.game.core.cube.presenter.BaseCubePresenter;
import sdk.game.core.tab.TabInfo;
import sdk.game.core.util.GameUtils;

/**
 * base RecyclerView.ViewHolder
 */
public abstract class BaseCubeViewHolder<T extends BaseCubePresenter> extends
        RecyclerView.ViewHolder {

    /**
     * This is set once in the constructor, and bind and onRelease dereference it without a check,
     * so createPresenter must not return null.
     */
    public T mPresenter;

    /**
     * 首次创建 presenter
     *
     * @return presenter
     */
    public abstract T createPresenter();

    /**
     * 绑定 model 前的操作
     *
     * @param layoutInfo 布局信息
     * @param gameModel  数据
     * @param row        绑定第几行
     */
    public void onPreBind(CubeLayoutInfo layoutInfo, TabInfo gameModel, int row) {
    }

    public BaseCubeViewHolder(@NonNull View itemView) {
        super(itemView);
        // This runs inside the superclass constructor, before the subclass's own field
        // initializers and constructor body, so createPresenter must not depend on subclass
        // fields.
        mPresenter = createPresenter();
    }

    public void bind(CubeLayoutInfo layoutInfo, TabInfo gameModel, int row) {
        // The hook runs while the presenter still holds the previous row's tabInfo, and the new
        // gameModel is assigned just after.
        onPreBind(layoutInfo, gameModel, row);
        mPresenter.tabInfo = gameModel;
        mPresenter.bind(layoutInfo, row);
    }

    /**
     * 打开链接
     *
     * @param uri 链接
     */
    public void openUri(Uri uri) {
        // A null uri or a null context returns quietly and opens nothing.
        if (uri == null) {
            return;
        }
        Context context = itemView.getContext();
        if (context == null) {
            return;
        }
        GameUtils.openUri(context, uri);
    }

    public void onRelease() {
        mPresenter.release();
    }
}
