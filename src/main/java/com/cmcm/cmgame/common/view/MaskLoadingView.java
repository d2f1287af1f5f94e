package com.cmcm.cmgame.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A dim cover laid over a game icon while the game is starting.
 */
public class MaskLoadingView extends View {

    public MaskLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0x80000000);
    }
}
