/*
 * Inflates an image, a text and a button into a refresh prompt layout. The constructor reads an
 * optional image, text and button label from XML attributes and applies each only when set,
 * otherwise keeping the inflated layout's defaults. Callers hook the button with an
 * OnRefreshClickListener and can later swap the image or texts by resource id or string. Each
 * setter skips its work when its view was not found.
 */
package com.cmcm.cmgame.misc.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmcm.cmgame.R;

public class RefreshNotifyView extends LinearLayout {

    /**
     * Invoked when the refresh button is clicked.
     */
    public interface OnRefreshClickListener {
        public void onRefresh();
    }

    public ImageView imageView;
    public TextView textView;
    public Button button;

    /**
     * Stays 0 when the image attribute is missing, which leaves the layout's own image.
     */
    public int imageResId = 0;
    public String text;
    public String btnText;

    public RefreshNotifyView(Context context, AttributeSet attrs) {

        super(context, attrs, 0);

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.CmgameSdkRefreshNotifyView);

        imageResId = a.getResourceId(R.styleable.CmgameSdkRefreshNotifyView_cmgame_sdk_refresh_image,imageResId);
        text = a.getString(R.styleable.CmgameSdkRefreshNotifyView_cmgame_sdk_refresh_text);
        btnText = a.getString(R.styleable.CmgameSdkRefreshNotifyView_cmgame_sdk_refresh_btn_text);
        a.recycle();

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as the root attaches the children directly, so view is this layout
        // itself.
        View view = inflater.inflate(R.layout.cmgame_sdk_refresh_notify_view, this);
        imageView = view.findViewById(R.id.cmgame_sdk_refresh_notify_image);
        textView = view.findViewById(R.id.cmgame_sdk_refresh_notify_text);
        button = view.findViewById(R.id.cmgame_sdk_refresh_notify_btn);

        if (imageResId != 0) {
            imageView.setImageResource(imageResId);
        }
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
        if (!TextUtils.isEmpty(btnText)) {
            button.setText(btnText);
        }
    }

    /**
     * Replaces any earlier click listener. A null listener leaves the button clickable but doing
     * nothing.
     */
    public void setOnRefreshClick(final OnRefreshClickListener listener) {
        if (button != null) {
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onRefresh();
                    }
                }
            });
        }
    }

    public void setRefreshImage(int resId) {
        if (imageView != null) {
            imageView.setImageResource(resId);
        }
    }

    /**
     * Expects a string resource id; a number that is not a valid resource throws at runtime.
     */
    public void setRefreshText(int resId) {
        if (textView != null) {
            textView.setText(resId);
        }
    }

    public void setRefreshBtnText(int resId) {
        if (button != null) {
            button.setText(resId);
        }
    }

    /**
     * Unlike the constructor, null or empty text is applied as given and clears the view.
     */
    public void setRefreshText(String text) {
        if (textView != null) {
            textView.setText(text);
        }
    }

    public void setRefreshBtnText(String text) {
        if (button != null) {
            button.setText(text);
        }
    }
}
