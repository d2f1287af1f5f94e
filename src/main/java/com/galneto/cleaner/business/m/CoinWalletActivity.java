/*
 * Shows the coin balance from TaskCenter, its cash value and exchange ratio from the sign-in
 * task's rate config, and the withdrawal amounts as a selectable list with the first amount
 * selected. Tapping the detail link logs an event and opens the bill list. Tapping withdraw logs
 * an event and shows the withdraw-failed message.
 */
package com.galneto.cleaner.business.m;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galneto.cleaner.business.m.adapter.WalletWithdrawAdapter;
import com.galneto.extreme.R;
import com.ludashi.framework.base.BaseFrameActivity;

import appbase.env.runtime.global.AppGlobals;
import app.lockscreen.banner.AppHelper;
import module.cleaner.main.business.money.ChoiceListener;
import module.cleaner.main.business.money.model.TaskCenter;
import app.task.reward.BaseTask;
import app.task.reward.SignInTask;
import app.task.reward.TaskTag;
import core.framework.function.stats.EventTracker;
import module.sdk.ui.base.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class CoinWalletActivity extends BaseFrameActivity implements View.OnClickListener {

    public TextView coinValueText;
    public TextView coinText;
    public TextView ratioText;
    public WalletWithdrawAdapter withdrawAdapter;

    /**
     * Holds one TaskTag per withdrawal amount; stays null when the config has none.
     */
    public List<TaskTag> choices;

    public static Intent createIntent() {
        return new Intent(AppGlobals.context, CoinWalletActivity.class);
    }

    @Override
    public void onSafeCreate(Bundle savedInstanceState) {
        destroyed = false;
        activity = this;

        setContentView(R.layout.activity_coin_wallet);
        setSysBarColorRes(R.color.mm_primary_color);

        findViewById(R.id.tv_detail).setOnClickListener(this);
        findViewById(R.id.bt_withdraw).setOnClickListener(this);

        coinValueText = findViewById(R.id.tv_coin_value);
        coinText = findViewById(R.id.tv_coin);
        ratioText = findViewById(R.id.tv_ratio);
        RecyclerView choiceList = findViewById(R.id.choice_list);

        withdrawAdapter = new WalletWithdrawAdapter();
        // ChoiceListener is given this screen so that selection changes can reach it.
        withdrawAdapter.choiceListener = new ChoiceListener(this);
        withdrawAdapter.bindToRecyclerView(choiceList);

        long value = TaskCenter.Holder.instance.coins;
        coinText.setText(String.valueOf(value));
        // The value, ratio and options are filled only when a "sign_in" task exists and is a
        // SignInTask; otherwise those views keep their layout text.
        BaseTask task = TaskCenter.Holder.instance.tasks.get("sign_in");

        if (task instanceof SignInTask) {
            SignInTask.ExchangeConfig config = ((SignInTask) task).rateConfig;
            // Guards the division: 5000 coins at a rate of 10000 give 0.5, while a rate of 0 or
            // below leaves the value text untouched.
            if (config.lubiRate > 0) {
                coinValueText.setText(getString(R.string.mm_coin_value, value * 1.0d / config.lubiRate));
            }
            // The ratio is shown even when the rate is not positive.
            ratioText.setText(getString(R.string.mm_coin_ratio_desc, config.lubiRate));

            if (!AppHelper.isEmptyCollection(config.rmbOptions)) {
                choices = new ArrayList<>(config.rmbOptions.size());
                for (String choice : config.rmbOptions) {
                    choices.add(new TaskTag(choice));
                }
                // The list is known to be non-empty here, so the first amount is preselected.
                choices.get(0).selected = true;
                withdrawAdapter.setData(choices);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_detail:
                EventTracker.getInstance().onEvent("coin", "detailed");
                startActivity(CoinBillListActivity.createIntent());
                break;
            case R.id.bt_withdraw:
                EventTracker.getInstance().onEvent("coin", "pay");
                // Withdraw only logs "pay" and shows the failure toast.
                CollectionUtils.showToast(R.string.mm_withdraw_failed);
                break;
        }
    }

}
