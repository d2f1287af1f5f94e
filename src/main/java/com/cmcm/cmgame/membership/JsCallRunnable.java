/*
 * Wraps one JavaScript string for the game activity's runJs and drops it if that activity is
 * destroyed or finishing when it runs.
 */
package com.cmcm.cmgame.membership;

public class JsCallRunnable implements Runnable{

    public final MembershipGameJsForGame game;
    public final String js;

    public JsCallRunnable(MembershipGameJsForGame game,String js){
        this.game = game;
        this.js = js;
    }

    @Override
    public void run() {
        if (!game.activity.isDestroyed() && !game.activity.isFinishing()) {
            game.activity.runJs(js);
        }
    }
}
