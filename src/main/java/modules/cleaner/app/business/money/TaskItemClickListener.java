package modules.cleaner.app.business.money;

import android.view.View;

import com.galneto.cleaner.business.m.MakeMoneyFragment;
import com.ludashi.framework.adapter.BaseQuickAdapter;

import app.task.reward.AdTask;
import app.task.reward.BaseTask;
import app.task.reward.SignInTask;
import app.task.reward.VideoTaskGroup;

/**
 * A tap on an earn-money task carries the task out; its reward video plays from the task-reward
 * slot. A tap on the sign-in row signs in (once a day); a tap on the video group takes its first
 * video still to watch.
 */
public class TaskItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public static final String REWARD_SLOT = "task_reward_video";

    public final MakeMoneyFragment fragment;

    public TaskItemClickListener(MakeMoneyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Object item = adapter.getItem(position);
        if (item instanceof SignInTask) {
            if (!((SignInTask) item).todaySigned) {
                fragment.taskActionHandler.apply("sign_in");
            }
            return;
        }
        if (item instanceof VideoTaskGroup) {
            item = null;
            for (AdTask video : ((VideoTaskGroup) adapter.getItem(position)).tasks) {
                if (item == null && !video.isDailyLimitReached()) {
                    item = video;
                }
            }
        }
        if (item instanceof BaseTask) {
            ((BaseTask) item).performAction(fragment, REWARD_SLOT, fragment.taskActionHandler);
        }
    }
}
