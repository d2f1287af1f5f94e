/*
 * Stores each history list as a single JSON array string under its key, and reads and rewrites the
 * whole array on every add. Adds go through get, put the new record first and truncate, all under
 * the class lock, so concurrent adds do not lose each other's records. A stored value that does
 * not parse as an array of objects is removed.
 */
package com.ludashi.function.battery;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.framework.base.storage.Prefs;

/**
 * The battery history the app records, newest first, in the "batteryMonitor" prefs file: the
 * charging sessions (KEY_CHARGE: start, end, startLevel, endLevel) and the level samples
 * (KEY_LEVEL: time, level, charging). Each list keeps its last MAX records.
 */
public final class BatteryHistory {

    public static final String FILE = "batteryMonitor";
    public static final String KEY_CHARGE = "history_charge";
    public static final String KEY_LEVEL = "history_level";
    private static final int MAX = 100;

    private BatteryHistory() {
    }

    public static void addCharge(long start, long end, int startLevel, int endLevel) {
        add(KEY_CHARGE, record("start", start, "end", end, "startLevel", startLevel, "endLevel", endLevel));
    }

    public static void addLevel(long time, int level, boolean charging) {
        add(KEY_LEVEL, record("time", time, "level", level, "charging", charging));
    }

    /**
     * Returns a new list on each call; with nothing stored, the default "[]" yields an empty list.
     * If parsing fails partway, the records read so far are still returned, but the stored value
     * is removed.
     */
    public static synchronized List<JSONObject> get(String key) {
        List<JSONObject> records = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(Prefs.getString(key, "[]", FILE));
            for (int i = 0; i < array.length(); i++) {
                records.add(array.getJSONObject(i));
            }
        } catch (JSONException e) {
            Prefs.remove(key, FILE);
        }
        return records;
    }

    /**
     * Holds the same class lock as get (the lock is reentrant), so the read, prepend and write
     * happen as one step. With 100 records stored, the new one goes to index 0 and the loop stops
     * at i < 100, which drops the oldest.
     */
    private static synchronized void add(String key, JSONObject record) {
        List<JSONObject> records = get(key);
        records.add(0, record);
        JSONArray array = new JSONArray();
        for (int i = 0; i < records.size() && i < MAX; i++) {
            array.put(records.get(i));
        }
        Prefs.putString(key, array.toString(), FILE);
    }

    /** A record of the given key-value pairs. */
    private static JSONObject record(Object... pairs) {
        JSONObject record = new JSONObject();
        try {
            // Arguments alternate key then value and need an even count, with String keys. A
            // JSONException from put is rethrown as IllegalArgumentException.
            for (int i = 0; i < pairs.length; i += 2) {
                record.put((String) pairs[i], pairs[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return record;
    }
}
