/*
 * One history entry read from a non-null JSON object; the amount defaults to 0, and the
 * description and date default to empty strings.
 */
package app.task.reward;

import org.json.JSONObject;

public class LubiRecord {
    public int lubiChangeAmount;
    public String description;
    public String date;

    public LubiRecord(JSONObject object) {
        this.lubiChangeAmount = object.optInt("lubi_change_amount", 0);
        this.description = object.optString("desc");
        this.date = object.optString("date");
    }
}
