package modules.cleaner.app.business.money.task;

import org.json.JSONObject;

import module.cleaner.main.business.money.model.TaskCenter;
import module.sdk.ui.base.utils.CollectionUtils;

/**
 * Takes the coin answer to a task action of the earn-money tab: keeps the balance, shows the
 * sign-in and double results on the tab (other actions as a toast) and reloads the tasks.
 */
public class TaskActionCallback {
    public final MakeMoneyPresenter presenter;

    public TaskActionCallback(MakeMoneyPresenter presenter) {
        this.presenter = presenter;
    }

    /** answer is null when the call failed. */
    public void onResult(String action, JSONObject answer) {
        boolean ok = TaskCenter.Holder.instance.take(answer);
        int added = ok ? answer.optInt("lubi", 0) : 0;
        String message = TaskCenter.message(answer);
        MakeMoneyPresenter.Callback screen = presenter.callback;
        if ("sign_in".equals(action)) {
            if (screen != null) {
                screen.onSignInResult(ok, added, message);
            }
        } else if ("sign_in_double".equals(action)) {
            if (screen != null) {
                screen.onDoubleRewardResult(ok, added, message);
            }
        } else {
            CollectionUtils.showToast(message);
        }
        if (ok) {
            presenter.loadTasks();
        }
    }
}
