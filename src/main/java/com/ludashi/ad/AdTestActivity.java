/*
 * Builds a test screen in code: a row of seven equal-width buttons above a scrolling list. Each
 * button stands for one ad source, numbered 1 to 7 and labelled with AppHelper's channel name. A
 * click requests a banner from that source with code id "ad_test" and passes this activity to
 * AdTestLoadListener, while adContainer points at the list. Any views held in adViews are
 * destroyed with the screen.
 */
package com.ludashi.ad;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.List;

import ad.AdSdkManager;
import ad.AdTestLoadListener;
import ad.model.AdLoadParams;
import ad.view.common.AdView;
import app.lockscreen.banner.AppHelper;

/**
 * Test screen for the ad platforms: a button per platform loads a banner from it into the list
 * below (AdTestLoadListener), replacing the banners shown.
 */
public class AdTestActivity extends Activity {
    public List<AdView> adViews;
    public ViewGroup adContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout buttons = new LinearLayout(this);
        for (int source = 1; source <= 7; source++) {
            // A final copy of the loop counter, so each click listener keeps its own source
            // number.
            final int platform = source;
            Button button = new Button(this);
            button.setText(AppHelper.getChannelName(platform));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    load(platform);
                }
            });
            // Zero width with weight 1 gives each of the seven buttons the same share of the row.
            buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        root.addView(buttons);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        adContainer = list;
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        // Zero height with weight 1 lets the scroll area take all the height left below the button
        // row.
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
    }

    public void load(int source) {
        AdLoadParams params = new AdLoadParams();
        params.activity = this;
        params.source = source;
        params.codeId = "ad_test";
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        AdSdkManager.getInstance().loadBannerAd(params, new AdTestLoadListener(this));
    }

    @Override
    protected void onDestroy() {
        if (adViews != null) {
            for (AdView view : adViews) {
                view.destroy();
            }
        }
        super.onDestroy();
    }
}
