/*
 * Reloads the earn-money tasks on each click through the fragment's presenter. Which view was
 * clicked does not matter.
 */
package modules.cleaner.app.business.money;

import android.view.View;

import com.galneto.cleaner.business.m.MakeMoneyFragment;

/**
 * The earn-money tab's refresh button: loads the tasks again.
 */
public class RefreshClickListener implements View.OnClickListener {
    public final MakeMoneyFragment fragment;

    public RefreshClickListener(MakeMoneyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.presenter.loadTasks();
    }
}
