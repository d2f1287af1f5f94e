package modules.cleaner.app.business.money.task;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galneto.extreme.R;
import com.ludashi.framework.adapter.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.framework.common.network.batch.ConfigRequest;
import app.net.config.ServerConfig;
import app.task.reward.AdTask;
import app.task.reward.BaseTask;
import app.task.reward.DetailedTask;
import app.task.reward.H5Task;
import app.task.reward.InviteFriendsTask;
import app.task.reward.SignInTask;
import app.task.reward.SubtitleTask;
import app.task.reward.VideoTaskGroup;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import module.cleaner.main.business.money.model.TaskCenter;
import modules.shared.framework.net.http.HttpRequester;

/**
 * Loads the earn-money tasks from the coin-task server ("taskList") and shows them on the
 * attached tab, a fragment whose task_list RecyclerView shows loadedTasks (hint_view instead while
 * there are none). A load that finds today's sign-in not done signs in, and the tab gets the
 * result.
 * The answer's "tasks" array lists the rows in order, each with a "type" (TaskList.Item; a type 3
 * group has its own "tasks", a type 5 row with a "targetUrl" is an H5 task) and the fields its
 * task class reads; "sign_in", "exchange" and "invite_code" feed the sign-in and invite rows.
 */
public class MakeMoneyPresenter {

    /** The task list's module name, also the tag its loads are sent under. */
    public static final String TAG = "taskList";

    public static class Holder {
        public static final MakeMoneyPresenter INSTANCE = new MakeMoneyPresenter();
    }

    /** The earn-money tab. */
    public interface Callback {
        void onSignInResult(boolean success, int addedCoin, String message);

        void onDoubleRewardResult(boolean success, int addedCoin, String message);
    }

    /** The attached tab, or null. */
    public Callback callback;
    public final TaskMonitor monitor = new TaskMonitor(this);
    /** The load in flight: disposing it drops its answer. */
    public Disposable disposable;
    /** The rows of the tab's list. */
    public final List<BaseTask> loadedTasks = new ArrayList<>();

    public void loadTasks() {
        HttpRequester.request(TAG, ServerConfig.taskApiUrl, new ConfigRequest() {
            @Override
            public String getModuleName() {
                return TAG;
            }

            @Override
            public JSONObject getParams() {
                return TaskCenter.params(null, null);
            }

            @Override
            public boolean onResponse(boolean success, JSONObject data) {
                onTasksLoaded(data);
                return success;
            }
        });
        disposable = Disposables.fromRunnable(new Runnable() {
            @Override
            public void run() {
                HttpRequester.cancel(TAG);
            }
        });
    }

    /** answer is null when the load failed; the tasks loaded before stay then. */
    public void onTasksLoaded(JSONObject answer) {
        TaskCenter center = TaskCenter.Holder.instance;
        if (answer != null) {
            center.coins = answer.optLong("coins", center.coins);
            center.tasks.clear();
            loadedTasks.clear();
            loadedTasks.addAll(build(answer, center.tasks));
            monitor.watch();
        }
        show();
        BaseTask signIn = center.tasks.get("sign_in");
        if (answer != null && callback != null && signIn instanceof SignInTask && !((SignInTask) signIn).todaySigned) {
            HttpRequester.request(null, ServerConfig.taskApiUrl, new TaskActionRequest("sign_in", new TaskActionCallback(this)));
        }
    }

    /** Shows loadedTasks on the attached tab. */
    @SuppressWarnings("unchecked")
    public void show() {
        View view = callback == null ? null : ((Fragment) callback).getView();
        if (view == null) {
            return;
        }
        boolean empty = loadedTasks.isEmpty();
        view.findViewById(R.id.hint_view).setVisibility(empty ? View.VISIBLE : View.GONE);
        RecyclerView list = view.findViewById(R.id.task_list);
        list.setVisibility(empty ? View.GONE : View.VISIBLE);
        ((BaseQuickAdapter<BaseTask, ?>) list.getAdapter()).setData(loadedTasks);
    }

    /** The rows of a "taskList" answer; every task with an action also goes into byAction. */
    public static List<BaseTask> build(JSONObject answer, Map<String, BaseTask> byAction) {
        List<BaseTask> items = new ArrayList<>();
        JSONArray rows = answer.optJSONArray("tasks");
        for (int i = 0; rows != null && i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            String action = row.optString("action");
            BaseTask task;
            switch (row.optInt("type", -1)) {
                case 1:
                    task = new SignInTask(answer.optJSONObject("sign_in"), answer.optJSONObject("exchange"));
                    break;
                case 2:
                    task = new SubtitleTask(row.optInt("index", 0));
                    break;
                case 3:
                    List<AdTask> videos = new ArrayList<>();
                    JSONArray children = row.optJSONArray("tasks");
                    for (int j = 0; children != null && j < children.length(); j++) {
                        JSONObject child = children.optJSONObject(j);
                        AdTask video = new AdTask(child, child.optString("action"));
                        videos.add(video);
                        byAction.put(video.taskAction, video);
                    }
                    task = new VideoTaskGroup(videos);
                    break;
                case 4:
                    task = new InviteFriendsTask(answer.optString("invite_code"), row.optString("desc"));
                    break;
                case 5:
                    task = row.has("targetUrl") ? new H5Task(row, action) : new DetailedTask(row, action);
                    break;
                default:
                    task = new AdTask(row, action);
                    break;
            }
            items.add(task);
            byAction.put(task.taskAction, task);
        }
        return items;
    }
}
