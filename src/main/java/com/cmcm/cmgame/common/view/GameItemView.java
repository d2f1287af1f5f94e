package com.cmcm.cmgame.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The root of a game cell.
 */
public class GameItemView extends LinearLayout {

    public GameItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
