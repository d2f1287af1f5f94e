/*
 * Extends AdTask with display text, an icon, a source, a count and nested self-tasks, all read
 * from the same JSON object. The type is forced to 5 after the AdTask constructor has set it to
 * -1.
 */
package app.task.reward;

import java.util.ArrayList;
import java.util.List;

import app.earn.SelfTask;
import org.json.JSONArray;
import org.json.JSONObject;

public class DetailedTask extends AdTask {
    public String description;
    public String goldDesc;
    public String redTips;
    public String buttonTips;
    public String iconUrl;
    public int source;
    public int maxCount;
    public List<SelfTask> selfTasks;
    public String subtaskTips;

    public DetailedTask(JSONObject object, String taskAction) {
        super(object, taskAction);
        // This is set before the null check, so even a null object gives type 5.
        this.taskType = 5;
        if (object == null) return;
        this.description = object.optString("desc");
        this.goldDesc = object.optString("gold_desc");
        this.redTips = object.optString("red_tips");
        this.buttonTips = object.optString("bttn_tips");
        this.iconUrl = object.optString("icon");
        this.source = object.optInt("source", 0);
        this.maxCount = object.optInt("max_count", 0);
        this.subtaskTips = object.optString("subtask_tips");

        JSONArray tasks = object.optJSONArray("self_tasks");
        // selfTasks stays null, not empty, when the array is missing or has no entries.
        if (tasks != null && tasks.length() > 0) {
            this.selfTasks = new ArrayList<>();
            for (int i = 0; i < tasks.length(); i++) {
                selfTasks.add(new SelfTask(tasks.optJSONObject(i)));
            }
        }
    }
}
