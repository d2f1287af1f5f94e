/*
 * Lays out three text rows in code: the version name read from AppGlobals.appInfo, then two links.
 * Both links share one click handler, which opens the matching URL held on SettingsFragment in the
 * in-app browser.
 */
package com.galneto.cleaner.business.settings.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galneto.cleaner.business.ui.LudashiBrowserActivity;
import com.galneto.cleaner.home.fragment.SettingsFragment;
import com.galneto.extreme.R;
import com.ludashi.framework.base.BaseFrameActivity;

import appbase.env.runtime.global.AppGlobals;

/**
 * About the app: its version, and its user agreement and privacy policy.
 */
public class AboutUsActivity extends BaseFrameActivity implements View.OnClickListener {
    public TextView versionText;
    public TextView agreementEntry;
    public TextView privacyEntry;

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setTitle(R.string.about_title);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        versionText = new TextView(this);
        // The version name is passed as the format argument of about_version, so the text always
        // matches appInfo.
        versionText.setText(getString(R.string.about_version, AppGlobals.appInfo.versionName));
        agreementEntry = new TextView(this);
        agreementEntry.setText(R.string.about_user_agreement);
        agreementEntry.setOnClickListener(this);
        privacyEntry = new TextView(this);
        privacyEntry.setText(R.string.about_privacy_policy);
        privacyEntry.setOnClickListener(this);
        root.addView(versionText);
        root.addView(agreementEntry);
        root.addView(privacyEntry);
        setContentView(root);
    }

    @Override
    public void onClick(View v) {
        // Only the agreement row is matched, so any other clicked view, the privacy row included,
        // gets the privacy policy URL. The version text has no listener and never reaches here.
        String url = v == agreementEntry ? SettingsFragment.userAgreementUrl : SettingsFragment.privacyPolicyUrl;
        startActivity(LudashiBrowserActivity.createIntent(url));
    }
}
