package com.cmcm.cmgame.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.gameshortcut.activity.GameShortcutDelegateActivity;
import com.cmcm.cmgame.home.adapter.QuitGameItemHorAdapter;
import com.cmcm.cmgame.membership.MembershipGameJsForGame;
import com.cmcm.cmgame.misc.view.MareriaProgressBar;
import com.cmcm.cmgame.misc.view.RefreshNotifyView;

import app.net.config.ServerConfig;
import framework.thread.MainThread;
import module.common.base.thread.BackgroundThread;
import sdk.game.core.account.GameTokenManager;
import sdk.game.core.data.GameInfoStore;
import sdk.game.core.member.MemberInfoCallback;
import sdk.game.core.member.MemberInfoManager;
import sdk.game.core.shortcut.model.ShortcutInfo;
import sdk.game.core.util.GameUtils;

/**
 * Plays one H5 game: gets the game's token, then opens its page with the membership bridge
 * ("GameSdkMember") in it. Leaving asks first, recommending other games.
 */
public class BaseH5GameActivity extends Activity {

    public static final int REQUEST_VIP_CENTER = 520;
    public static final int MAX_RECOMMENDED = 4;

    public String gameId;
    public volatile boolean vipInfoUpdated;
    public GameInfo gameInfo;
    public WebView webView;
    public MareriaProgressBar loadingView;
    public RefreshNotifyView refreshView;
    public MembershipGameJsForGame js;
    public AlertDialog quitDialog;

    public static Intent createIntent(Context context, String gameId, String launchFrom) {
        Intent intent = new Intent(context, BaseH5GameActivity.class);
        intent.putExtra("gameid", gameId);
        intent.putExtra("launchFrom", launchFrom);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cmgame_sdk_activity_h5_game_layout);
        gameId = getIntent().getStringExtra("gameid");
        webView = findViewById(R.id.web_view);
        loadingView = findViewById(R.id.cmgame_sdk_h5_loading);
        refreshView = findViewById(R.id.cmgame_sdk_refresh_notify);
        webView.getSettings().setJavaScriptEnabled(true);
        js = new MembershipGameJsForGame(this);
        webView.addJavascriptInterface(js, "GameSdkMember");
        refreshView.setOnRefreshClick(new RefreshNotifyView.OnRefreshClickListener() {
            @Override
            public void onRefresh() {
                loadGame();
            }
        });
        loadGame();
    }

    /** Finds the game (asking the server when it isn't known yet), then gets its token. */
    public void loadGame() {
        refreshView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        BackgroundThread.get().post(new Runnable() {
            @Override
            public void run() {
                if (GameInfoStore.findById(gameId) == null) {
                    GameInfoStore.refresh();
                }
                MainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        gameInfo = GameInfoStore.findById(gameId);
                        if (gameInfo == null) {
                            onGameTokenRefreshFailed();
                        } else {
                            GameTokenManager.refreshToken(gameId, js.createRefreshTokenCallback());
                        }
                    }
                });
            }
        });
    }

    public void onGameTokenRefreshed() {
        if (isDestroyed()) {
            return;
        }
        loadingView.setVisibility(View.GONE);
        String url = GameUtils.appendQueryParameter(gameInfo.getH5GameUrl(), "token", GameTokenManager.getToken(gameId));
        webView.loadUrl(ServerConfig.resolve(url));
    }

    public void onGameTokenRefreshFailed() {
        if (isDestroyed()) {
            return;
        }
        loadingView.setVisibility(View.GONE);
        refreshView.setVisibility(View.VISIBLE);
    }

    public void runJs(String js) {
        webView.loadUrl(js);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_VIP_CENTER) {
            MemberInfoManager.refreshMemberInfo(new MemberInfoCallback() {
                @Override
                public void onResult(boolean changed, boolean updated, int code, long time) {
                    if (updated && !isDestroyed()) {
                        runJs("javascript:notifyUserVipInfoUpdated()");
                    }
                }
            }, true);
        }
    }

    @Override
    public void onBackPressed() {
        QuitGameItemHorAdapter adapter = new QuitGameItemHorAdapter();
        for (GameInfo info : GameInfoStore.all()) {
            if (!info.getGameId().equals(gameId) && adapter.mGameIds.size() < MAX_RECOMMENDED) {
                adapter.mGameIds.add(info.getGameId());
            }
        }
        adapter.mItemClickListener = new QuitGameItemHorAdapter.ItemClickListener() {
            @Override
            public void onItemClick(String id) {
                quitDialog.dismiss();
                GameUtils.openRouter(BaseH5GameActivity.this, GameUtils.gameRouter(id));
                finish();
            }
        };
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(R.string.cmgame_sdk_label_game_recommend)
                .setView(list)
                .setPositiveButton(R.string.cmgame_sdk_quit_game, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton(R.string.cmgame_sdk_label_cancel, null);
        if (gameInfo != null) {
            builder.setNeutralButton(R.string.cmgame_sdk_create_shortcut, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    createShortcut();
                }
            });
        }
        quitDialog = builder.show();
    }

    /** Asks the launcher to pin a shortcut that starts this game. */
    public void createShortcut() {
        ShortcutInfo info = new ShortcutInfo();
        info.router = GameUtils.gameRouter(gameId);
        info.label = gameInfo.getName();
        ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(this, "game_" + gameId)
                .setShortLabel(info.label)
                .setIcon(IconCompat.createWithResource(this, R.drawable.cmgame_sdk_default_loading_game))
                .setIntent(GameShortcutDelegateActivity.createIntent(this, info))
                .build();
        ShortcutManagerCompat.requestPinShortcut(this, shortcut, null);
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
