package modules.cleaner.app.business.money.task;

import org.json.JSONObject;

import module.cleaner.main.business.money.model.TaskCenter;

/**
 * Reports a task action of the earn-money tab to the coin-task server; the answer goes to the
 * callback.
 */
public class TaskActionRequest extends TaskCenter.ActionRequest {
    public final TaskActionCallback callback;

    public TaskActionRequest(String action, TaskActionCallback callback) {
        super(action);
        this.callback = callback;
    }

    @Override
    public boolean onResponse(boolean success, JSONObject data) {
        callback.onResult(action, data);
        return success;
    }
}
