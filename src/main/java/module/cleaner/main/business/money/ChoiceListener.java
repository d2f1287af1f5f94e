/*
 * Makes the wallet's withdraw amounts a single choice: a tap marks the tapped row selected and
 * clears every other one.
 */
package module.cleaner.main.business.money;

import android.view.View;

import com.galneto.cleaner.business.m.CoinWalletActivity;
import com.ludashi.framework.adapter.BaseQuickAdapter;

/**
 * Chooses the tapped withdraw amount of the wallet, the only selected one.
 */
public class ChoiceListener implements BaseQuickAdapter.OnItemClickListener {
    public final CoinWalletActivity activity;

    public ChoiceListener(CoinWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A position outside the list leaves every choice unselected. The whole list is redrawn
        // because any row may have changed.
        for (int i = 0; i < activity.choices.size(); i++) {
            activity.choices.get(i).selected = i == position;
        }
        adapter.notifyDataSetChanged();
    }
}
