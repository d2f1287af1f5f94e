package app.earn;

import org.json.JSONObject;

/**
 * A step of a detailed task, as the coin-task server lists it in "self_tasks". A null object
 * gives an empty step.
 */
public class SelfTask {
    public String title;
    public int rewardLubi;
    public boolean done;

    public SelfTask(JSONObject object) {
        if (object == null) return;
        title = object.optString("title");
        rewardLubi = object.optInt("jiangliLubi", 0);
        done = object.optBoolean("done", false);
    }
}
