/*
 * Builds one statistics event as ordered key/value pairs through chainable setters, then report()
 * flattens them into a key=value&... string and sends it to EventTracker under the fixed category.
 * The setters only turn numbers into strings in the shared params map, so the order of calls
 * decides the order in the sent string.
 */
package sdk.game.core.stat;

import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import core.framework.function.stats.EventTracker;

/**
 * One game statistics event: its action, type, position and named values. report() hands it to
 * the app's EventTracker under the category "cmgame", the values joined as key=value&...
 */
public class StatReporter {

    public static final String CATEGORY = "cmgame";

    /**
     * Insertion-ordered, so report() lists keys in the order they were first put; putting a key
     * again replaces its value but keeps its place.
     */
    public final Map<String, String> params = new LinkedHashMap<>();

    public static String joinTypeTags(List<String> tags) {
        // A null list gives an empty string; otherwise the tags are comma-joined, e.g. [a, b]
        // becomes "a,b".
        return tags == null ? "" : TextUtils.join(",", tags);
    }

    public StatReporter put(String key, String value) {
        // A null value is stored as "" so report() writes "key=" rather than "key=null".
        params.put(key, value == null ? "" : value);
        return this;
    }

    public StatReporter setAction(int action) {
        return put("action", String.valueOf(action));
    }

    public StatReporter setType(int type) {
        return put("type", String.valueOf(type));
    }

    public StatReporter setRow(short row) {
        return put("row", String.valueOf(row));
    }

    public StatReporter setColumn(short column) {
        return put("column", String.valueOf(column));
    }

    public void report() {
        StringBuilder action = new StringBuilder();
        // '&' goes only between pairs: put("gamename", "g") then setAction(25) yields
        // "gamename=g&action=25", and an empty map sends an empty action.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (action.length() > 0) {
                action.append('&');
            }
            action.append(entry.getKey()).append('=').append(entry.getValue());
        }
        EventTracker.getInstance().onEvent(CATEGORY, action.toString());
    }
}
