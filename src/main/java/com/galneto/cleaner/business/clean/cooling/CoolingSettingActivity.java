/*
 * A single checkbox is the whole content. It starts checked when CoolingConfig.isDisabled() is
 * false and writes the inverse flag to the "cooling_disabled" preference on every toggle.
 */
package com.galneto.cleaner.business.clean.cooling;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.galneto.extreme.R;
import com.ludashi.framework.base.BaseFrameActivity;

import app.framework.base.storage.Prefs;
import appbase.env.runtime.global.AppGlobals;
import lib.cleaner.core.business.cooling.config.CoolingConfig;

/**
 * Cooling settings: whether the cooling tools are offered.
 */
public class CoolingSettingActivity extends BaseFrameActivity {

    public CheckBox coolingSwitch;

    public static Intent createIntent() {
        return new Intent(AppGlobals.context, CoolingSettingActivity.class);
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setTitle(R.string.cooling_setting_title);
        coolingSwitch = new CheckBox(this);
        coolingSwitch.setText(R.string.cooling_setting_enable);
        // The box means enabled while the stored flag means disabled, so the value is inverted on
        // the way in.
        coolingSwitch.setChecked(!CoolingConfig.isDisabled());
        coolingSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Inverted on the way out as well: checked stores false. It is written on each
                // toggle, with no separate save step.
                Prefs.putBoolean("cooling_disabled", !isChecked);
            }
        });
        setContentView(coolingSwitch);
    }
}
