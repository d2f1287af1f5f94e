package com.cmcm.cmgame.membership;

import android.app.Activity;

import sdk.game.core.account.GameTokenManager;

/**
 * The membership bridge a game page talks to: it runs script in the page of its activity and
 * hears about the game token.
 */
public abstract class MembershipBaseGameJs {

    public abstract GameTokenManager.RefreshCallback createRefreshTokenCallback();

    public abstract Activity getActivity();

    public abstract void evaluateJs(String js);
}
