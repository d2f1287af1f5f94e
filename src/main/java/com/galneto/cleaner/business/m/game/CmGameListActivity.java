/*
 * Builds a title and a three-column game grid in code and fills the grid from GameInfoStore on a
 * background thread. It then hands the result to the main thread, where the list is replaced and
 * the adapter refreshed. Every holder created registers with visibilityNotifier, which is asked to
 * check after each scroll and layout. Tapping a game reports the click, opens the game's router
 * and, if the screen was started for a coin task, sets the result that marks that task done.
 */
package com.galneto.cleaner.business.m.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.gamedata.holder.GameViewHolder;
import com.galneto.extreme.R;

import java.util.ArrayList;
import java.util.List;

import appbase.env.runtime.global.AppGlobals;
import framework.thread.MainThread;
import module.common.base.thread.BackgroundThread;
import sdk.game.core.data.GameInfoStore;
import sdk.game.core.home.VisibilityNotifier;
import sdk.game.core.tab.TabInfo;
import sdk.game.core.util.GameUtils;

/**
 * The mini-game list of the coin tasks: the games of the game server in a grid; a tap opens the
 * game. Once a game was opened, the screen answers the coin task that started it as done.
 */
public class CmGameListActivity extends Activity {

    /**
     * Used by the grid and by the row and column index each holder gets.
     */
    public static final int COLUMNS = 3;
    /**
     * The result code sent back once a game is opened from a coin task.
     */
    public static final int RESULT_TASK_DONE = 1000;

    /**
     * Read by the adapter and changed only inside the main-thread post, so the adapter never sees
     * it change during a bind.
     */
    public final List<GameInfo> games = new ArrayList<>();
    public final VisibilityNotifier visibilityNotifier = new VisibilityNotifier();
    /**
     * One tab description shared by every holder.
     */
    public final TabInfo tabInfo = new TabInfo("game_list");
    public RecyclerView recyclerView;

    public static Intent createIntent() {
        return new Intent(AppGlobals.context, CmGameListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(R.string.game_list_title);
        title.setTextSize(18);
        title.setPadding(32, 32, 32, 32);
        root.addView(title);
        recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, COLUMNS));
        recyclerView.setAdapter(new GameAdapter());
        // Height 0 with weight 1 lets the grid take the space left under the title.
        root.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // A scroll can change which games are on screen, so the notifier is asked to check
                // again.
                visibilityNotifier.notifyCheck();
            }
        });
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs after every layout pass, including the first fill, when no scroll has
                // happened yet.
                visibilityNotifier.notifyCheck();
            }
        });
        BackgroundThread.get().post(new Runnable() {
            @Override
            public void run() {
                // The store is refreshed off the main thread; only the result is handed back.
                final List<GameInfo> list = GameInfoStore.refresh();
                MainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        // Clear then addAll replaces the list, so a repeated load never duplicates
                        // games.
                        games.clear();
                        games.addAll(list);
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }
                });
            }
        });
    }

    public void openGame(GameViewHolder holder) {
        GameViewHolder.reportClick(holder);
        GameUtils.openRouter(this, GameUtils.gameRouter(holder.mInfo.getGameId()));
        // Only a start for a coin task carries this extra, and it is passed back in the result
        // unchanged.
        String taskAction = getIntent().getStringExtra("extra_task_action");
        if (taskAction != null) {
            // The result is set without finishing, so it is delivered whenever the screen closes;
            // every later game opened sets it again.
            setResult(RESULT_TASK_DONE, new Intent().putExtra("extra_task_action", taskAction));
        }
    }

    public class GameAdapter extends RecyclerView.Adapter<GameViewHolder> {

        @NonNull
        @Override
        public GameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cmgame_sdk_game_item, parent, false);
            final GameViewHolder holder = new GameViewHolder(view);
            // Holders are registered once, when created, not on every bind, so each one's listener
            // is added a single time.
            visibilityNotifier.add(holder.mVisibleListener);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openGame(holder);
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull GameViewHolder holder, int position) {
            GameInfo info = games.get(position);
            holder.mInfo = info;
            holder.mTabInfo = tabInfo;
            // For example, position 7 lands in row 2, column 1.
            holder.mRowIndex = position / COLUMNS;
            holder.mColumnIndex = position % COLUMNS;
            // Set on every bind, because a recycled holder may still show the image of the game it
            // held before.
            holder.mShouldReloadImage = true;
            holder.mNameTv.setText(info.getName());
            holder.mOnlineNumTv.setText(getString(R.string.game_online_num, info.getOnlineNum()));
        }

        @Override
        public int getItemCount() {
            return games.size();
        }
    }
}
