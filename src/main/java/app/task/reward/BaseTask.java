/*
 * Shared base for the reward list items, holding an action key and a numeric type, with no-op
 * defaults. In this package the types used are -1 for plain ad tasks, 1 sign-in, 2 subtitle, 3
 * video group, 4 invite and 5 detailed. Subclasses must implement show.
 */
package app.task.reward;

import androidx.fragment.app.Fragment;

import app.task.list.TaskList;
import base.core.list.ListItem;
import base.core.util.function.ValueCallback;

public abstract class BaseTask implements ListItem, TaskList.Item {
    public String taskAction;
    public int taskType;
    public boolean shown;
    public boolean done;

    public BaseTask(int taskType, String taskAction) {
        this.taskType = taskType;
        this.taskAction = taskAction;
    }

    @Override
    public boolean isValid() {
        // By default an item is always valid; AdTask replaces this with a cooldown countdown.
        return true;
    }

    @Override
    public int getTaskType() {
        return taskType;
    }

    public void onStart() {
    }

    public void performAction(Fragment fragment, String slotId, ValueCallback<String, Void> callback) {
    }

    public boolean needsConfirm() {
        return false;
    }

    public abstract void show();
}
