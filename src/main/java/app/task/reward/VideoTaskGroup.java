/*
 * A type-3 item that bundles ad tasks. show forwards to each child, and each child's own flag
 * stops repeated shows from being reported again.
 */
package app.task.reward;

import java.util.List;

import app.lockscreen.banner.AppHelper;

public class VideoTaskGroup extends BaseTask {
    public List<AdTask> tasks;

    public VideoTaskGroup(List<AdTask> tasks) {
        super(3, "video_task_group");
        this.tasks = tasks;
    }

    @Override
    public void show() {
        // A null or empty list makes show do nothing.
        if (!AppHelper.isEmptyCollection(tasks)) {
            for (AdTask task : tasks) {
                task.show();
            }
        }
    }
}
