/*
 * This adapter drives a horizontal list of recommended games. Each position maps to one id in
 * mGameIds. onCreateViewHolder inflates a single item layout, and bind resolves the id through
 * GameInfoStore, fills the icon and name, and installs a QuitGameItemClickListener that carries
 * the optional mItemClickListener. Nothing here calls a notify method, so code that changes
 * mGameIds must notify the adapter itself, or the list won't refresh.
 */
package com.cmcm.cmgame.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

import g.e.e.a.c.b.a.e;
import sdk.game.core.data.GameInfoStore;
import sdk.game.core.home.adapter.QuitGameItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹窗为用户推荐的游戏列表
 */
public class QuitGameItemHorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 游戏id列表
     */
    @NonNull
    public List<String> mGameIds = new ArrayList<>();

    /**
     * 项目点击事件监听器
     */
    @Nullable
    public ItemClickListener mItemClickListener = null;

    @Override
    public int getItemCount() {
        // There is one item per id, so a duplicated id shows the same game twice.
        return mGameIds.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates QuitGameViewHolder. Each
        // mGameIds entry is passed to bind as a game id.
        QuitGameViewHolder.bind((QuitGameViewHolder) holder, mGameIds.get(position), mItemClickListener);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself, while passing the
        // parent still applies its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cmgame_sdk_view_quit_game_for_horizontal, parent, false);
        return new QuitGameViewHolder(view);
    }

    /**
     * The holder keeps only view references; the game id and listener arrive through the static
     * bind on every bind call.
     */
    public static class QuitGameViewHolder extends RecyclerView.ViewHolder {
        /**
         * 图标视图
         */
        public ImageView iconIv;
        /**
         * 游戏名称视图
         */
        public TextView nameTv;

        /**
         * 绑定数据与视图
         *
         * @param holder        视图持有者
         * @param gameId        游戏id
         * @param itemClickListener 项目点击监听器
         */
        public static void bind(QuitGameViewHolder holder, String gameId, @Nullable ItemClickListener itemClickListener) {
            // An id missing from GameInfoStore clears the holder, so a recycled view keeps no
            // icon, name or click listener of its previous game.
            GameInfo gameInfo = GameInfoStore.findById(gameId);
            if (gameInfo != null) {
                // The square icon URL is used here, not the regular icon URL.
                e.h.r0(holder.iconIv.getContext(), gameInfo.getIconUrlSquare(), holder.iconIv);
                holder.nameTv.setText(gameInfo.getName());
                // A new click listener is made on each bind, carrying this holder, the game id and
                // the outer listener, which may be null.
                holder.itemView.setOnClickListener(new QuitGameItemClickListener(holder, itemClickListener, gameId));
            } else {
                holder.iconIv.setImageDrawable(null);
                holder.nameTv.setText("");
                holder.itemView.setOnClickListener(null);
            }
        }

        public QuitGameViewHolder(@NonNull View itemView) {
            super(itemView);
            // Both views are looked up once. If the layout lacked either id, the field would be
            // null and bind would throw.
            iconIv = itemView.findViewById(R.id.cmgame_sdk_icon_iv);
            nameTv = itemView.findViewById(R.id.cmgame_sdk_name_tv);
        }
    }

    /**
     * 项目点击监听器接口
     */
    public interface ItemClickListener {
        void onItemClick(String gameId);
    }
}
