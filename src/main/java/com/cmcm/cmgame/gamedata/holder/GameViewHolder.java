/*
 * The holder keeps the views of one game cell and the data bound to it in public fields that
 * callers write: game info, tab, row and column, and theme name. Icon loading is deferred.
 * loadIcon starts a load only while mShouldReloadImage is true, the item view is visible and the
 * host activity is not finishing. mVisibleListener repeats that check on each visibility callback.
 * reportClick builds two click reports from the same fields, so mInfo and mTabInfo must be set
 * before it runs.
 */
package com.cmcm.cmgame.gamedata.holder;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.common.view.GameItemView;
import com.cmcm.cmgame.common.view.MaskLoadingView;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.report.game.GameClickReporter;

import sdk.game.core.home.VisibilityNotifier;
import sdk.game.core.image.ImageLoader;
import sdk.game.core.stat.StatReporter;
import sdk.game.core.tab.TabInfo;
import sdk.game.core.util.GameUtils;

public class GameViewHolder extends RecyclerView.ViewHolder {
    public int mColumnIndex;

    public GameItemView mGameItemView;
    public ImageView mIconIv;
    public GameInfo mInfo;

    public TabInfo mTabInfo;
    public MaskLoadingView mMaskView;
    public TextView mNameTv;
    public TextView mOnlineNumTv;
    public int mRowIndex;
    /**
     * This starts true and is cleared by loadIcon. Nothing in this class sets it back to true, so
     * a second load needs a caller to reset it.
     */
    public boolean mShouldReloadImage;
    public String mThemeName;
    public Handler mHandler = new Handler(Looper.getMainLooper());
    public VisibilityNotifier.Listener mVisibleListener = new VisibilityNotifier.Listener() {
        @Override
        public void onVisibilityCheck() {
            // The listener does nothing until an icon view and a game info exist, for example
            // before the first bind.
            if (mIconIv != null && mInfo != null) {
                loadIcon(GameViewHolder.this);
            }
        }
    };

    public GameViewHolder(@NonNull View itemView) {
        super(itemView);
        mIconIv = itemView.findViewById(R.id.cmgame_sdk_gameIconIv);
        mNameTv = itemView.findViewById(R.id.cmgame_sdk_gameNameTv);
        mOnlineNumTv = itemView.findViewById(R.id.cmgame_sdk_onlineNumTv);
        mMaskView = itemView.findViewById(R.id.mask_view);
        // The cast requires the root of the item layout to be a GameItemView; any other root view
        // throws ClassCastException here.
        mGameItemView = (GameItemView) itemView;
        mRowIndex = 0;
        mColumnIndex = 0;
        mThemeName = "";
        mShouldReloadImage = true;
    }

    /**
     * 条目可见且图标尚未加载时加载图标
     */
    public static void loadIcon(GameViewHolder gameViewHolder) {
        Context context = gameViewHolder.mIconIv.getContext();
        // A context that is not an Activity passes the first test, while an Activity passes only
        // if it is not finishing. After that the flag must be true and the item view must pass
        // GameUtils.isViewVisible with a 0.1f threshold.
        if ((!(context instanceof Activity) || !GameUtils.isActivityFinishing((Activity) context))
                && gameViewHolder.mShouldReloadImage
                && GameUtils.isViewVisible(gameViewHolder.itemView, 0.1f)) {
            // The flag is cleared before the load starts, so later visibility checks never start a
            // second load, even if this one fails.
            gameViewHolder.mShouldReloadImage = false;
            ImageLoader.INSTANCE.load(context, gameViewHolder.mInfo.getIconUrl(), gameViewHolder.mIconIv, R.drawable.cmgame_sdk_default_loading_game);
        }
    }

    /**
     * Requires mInfo and mTabInfo to be set.
     */
    public static void reportClick(GameViewHolder gameViewHolder) {
        // The first report goes through StatReporter with fixed codes: action 2, type 2,
        // main_style 3, theme_style 0 and page 1.
        StatReporter stat = new StatReporter();
        stat.setAction(2);
        stat.setType(2);
        stat.params.put("main_style", String.valueOf(3));
        stat.put("gamename", gameViewHolder.mInfo.getName());
        // Row and column are narrowed to short, so large values wrap; a row of 40000 would be sent
        // as -25536.
        stat.setRow((short) gameViewHolder.mRowIndex);
        stat.setColumn((short) gameViewHolder.mColumnIndex);
        stat.put("game_type", StatReporter.joinTypeTags(gameViewHolder.mInfo.getTypeTagList()));
        stat.put("theme_name", gameViewHolder.mThemeName);
        stat.params.put("theme_style", String.valueOf(0));
        stat.params.put("page", String.valueOf(1));
        stat.put("tab", gameViewHolder.mTabInfo.tab);
        stat.report();
        // The second report sends the same game id, type tags, theme and position to
        // GameClickReporter, together with the fixed strings "hp_list" and "v4".
        GameClickReporter.INSTANCE.reportClick(gameViewHolder.mInfo.getGameId(), "", gameViewHolder.mInfo.getTypeTagList(), "hp_list", gameViewHolder.mThemeName, "v4", gameViewHolder.mRowIndex, gameViewHolder.mColumnIndex);
    }
}
