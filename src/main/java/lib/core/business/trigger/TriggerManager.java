package lib.core.business.trigger;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import lib.core.business.trigger.entity.AdTrigger;

/**
 * The ad triggers by key: when a page that carries ads may open (the lock screen,
 * "lock_screen_key"; the exit ad, "exit_main_page_key"). They come with the ad configs
 * (AdConfigManager); a key without a trigger means the page is off.
 */
public class TriggerManager {
    public static final String LOCK_SCREEN = "lock_screen_key";
    private static final TriggerManager INSTANCE = new TriggerManager();

    public final Map<String, AdTrigger> triggers = new ConcurrentHashMap<>();

    public static TriggerManager getInstance() {
        return INSTANCE;
    }

    public AdTrigger getTrigger(String key) {
        return triggers.get(key);
    }

    /**
     * Replaces the triggers with the server's ({key: trigger}), without a moment with none; null
     * keeps the current ones.
     */
    public void setTriggers(JSONObject json) {
        if (json == null) {
            return;
        }
        Map<String, AdTrigger> fresh = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            fresh.put(key, new AdTrigger(key, json.optJSONObject(key)));
        }
        triggers.putAll(fresh);
        triggers.keySet().retainAll(fresh.keySet());
    }

    /** The lock screen opened: counted against its daily cap. */
    public void onLockScreenShow() {
        AdTrigger trigger = getTrigger(LOCK_SCREEN);
        if (trigger != null) {
            trigger.recordShow();
        }
    }

    /** The lock screen closed: its interval to the next show starts now. */
    public void onLockScreenDismiss() {
        AdTrigger trigger = getTrigger(LOCK_SCREEN);
        if (trigger != null) {
            trigger.recordTime();
        }
    }

    /** Whether the lock screen shows the app's name (its trigger's "showAppName"). */
    public boolean shouldShowAppName() {
        AdTrigger trigger = getTrigger(LOCK_SCREEN);
        return trigger != null && trigger.showAppName;
    }
}
