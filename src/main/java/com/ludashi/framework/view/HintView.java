package com.ludashi.framework.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galneto.extreme.R;

/**
 * Covers a content area while it loads or after it failed: a spinner with a loading text, or an
 * error icon with a message and a retry button. The retry button clicks the hint view itself,
 * so a click listener set on this view does the retry.
 */
public class HintView extends LinearLayout {

    public enum State {
        /** Spinner and loading text. */
        LOADING,
        /** The hint is gone and the content shows. */
        HINDDEN,
        /** Error icon, network error message and retry button. */
        NETWORK_ERROR
    }

    private final ProgressBar progressView;
    private final ImageView iconView;
    private final TextView hintText;
    private final TextView actionButton;

    public HintView(Context context) {
        this(context, null);
    }

    public HintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);
        if (getBackground() == null) {
            setBackgroundResource(R.color.ui_base_hint_bg);
        }
        LayoutInflater.from(context).inflate(R.layout.ui_base_hint_view, this, true);
        progressView = findViewById(R.id.ui_base_hint_progress);
        iconView = findViewById(R.id.ui_base_hint_icon);
        hintText = findViewById(R.id.ui_base_hint_text);
        actionButton = findViewById(R.id.ui_base_hint_action);
        actionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                performClick();
            }
        });
    }

    /**
     * Shows a state. hint and action replace the state's own message and button text when not
     * empty.
     */
    public void setState(State state, String hint, String action) {
        switch (state) {
            case LOADING:
                setVisibility(VISIBLE);
                progressView.setVisibility(VISIBLE);
                iconView.setVisibility(GONE);
                actionButton.setVisibility(GONE);
                hintText.setText(TextUtils.isEmpty(hint) ? getContext().getString(R.string.ui_base_loading) : hint);
                break;
            case NETWORK_ERROR:
                setVisibility(VISIBLE);
                progressView.setVisibility(GONE);
                iconView.setVisibility(VISIBLE);
                actionButton.setVisibility(VISIBLE);
                hintText.setText(TextUtils.isEmpty(hint) ? getContext().getString(R.string.ui_base_network_error) : hint);
                actionButton.setText(TextUtils.isEmpty(action) ? getContext().getString(R.string.ui_base_retry) : action);
                break;
            case HINDDEN:
            default:
                setVisibility(GONE);
                break;
        }
    }
}
