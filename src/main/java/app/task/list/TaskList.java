package app.task.list;

/**
 * The earn-money task list. Its rows are built from the coin-task server's "taskList" answer
 * (MakeMoneyPresenter).
 */
public final class TaskList {

    /**
     * A row of the task list; its type picks the row's look: 1 sign-in, 2 subtitle, 3 video task
     * group, 4 invite friends, 5 detailed or H5 task, -1 plain task.
     */
    public interface Item {
        int getTaskType();
    }

    private TaskList() {
    }
}
