package com.clean.sdk;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galneto.extreme.R;
import com.ludashi.framework.base.BaseFrameActivity;

/**
 * Base of the cleaning tools' pages: a status line, a size line, a banner slot, a list of what
 * was found and one action button.
 */
public abstract class BaseActivity extends BaseFrameActivity {

    public TextView statusView;
    public TextView sizeView;
    public ViewGroup bannerContainer;
    public ListView listView;
    public TextView emptyView;
    public Button actionButton;

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.clean_sdk_page);
        statusView = findViewById(R.id.clean_sdk_status);
        sizeView = findViewById(R.id.clean_sdk_size);
        bannerContainer = findViewById(R.id.clean_sdk_banner);
        listView = findViewById(R.id.clean_sdk_list);
        emptyView = findViewById(R.id.clean_sdk_empty);
        actionButton = findViewById(R.id.clean_sdk_button);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onActionClick();
            }
        });
    }

    /** Shows a finished scan: with nothing found the button stays off and the empty text shows. */
    public void showFound(String status, String size, boolean found) {
        statusView.setText(status);
        sizeView.setText(size);
        actionButton.setEnabled(found);
        emptyView.setVisibility(found ? View.GONE : View.VISIBLE);
    }

    /** The action button was tapped. */
    public void onActionClick() {
    }
}
