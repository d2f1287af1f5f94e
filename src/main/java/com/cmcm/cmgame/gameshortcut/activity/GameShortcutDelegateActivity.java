/*
 * The activity is launched from a home-screen shortcut. createIntent packs the router and label
 * extras. onCreate opens the router with launchFrom=shortcut appended, reports a stat carrying the
 * label, and finishes at once without setting any content.
 */
package com.cmcm.cmgame.gameshortcut.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import sdk.game.core.shortcut.model.ShortcutInfo;
import sdk.game.core.stat.StatReporter;
import sdk.game.core.util.GameUtils;

/**
 * 游戏快捷方式代理界面
 */
public class GameShortcutDelegateActivity extends Activity {

    /**
     * @param context 上下文
     * @param params  创建参数
     * @return 创建代理 Intent
     */
    public static Intent createIntent(Context context, @NonNull ShortcutInfo params) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setClass(context, GameShortcutDelegateActivity.class);
        intent.putExtra("router", params.router);
        intent.putExtra("label", params.label);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            String router = intent.getStringExtra("router");
            router = GameUtils.appendQueryParameter(router, "launchFrom", "shortcut");
            // The emptiness check runs on the router after the parameter has been appended, and an
            // empty result skips opening.
            if (!TextUtils.isEmpty(router)) {
                GameUtils.openRouter(this, router);
            }
        }

        // The stat report runs whether or not a router was opened, and the label may be null if
        // the extra was never set.
        intent = getIntent();
        if (intent != null) {
            String label = intent.getStringExtra("label");
            StatReporter stat = new StatReporter();
            stat.put("gamename", label);
            stat.setAction(25);
            stat.report();
        }
        // Calling finish inside onCreate closes the activity before it shows any screen.
        this.finish();
    }
}
