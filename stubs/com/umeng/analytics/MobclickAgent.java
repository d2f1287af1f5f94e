// Stand-in for Umeng analytics, which can't be had here: keeps the events it is given.
package com.umeng.analytics;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MobclickAgent {

    /** Every event name received, oldest first. */
    public static final List<String> events = new CopyOnWriteArrayList<>();

    private MobclickAgent() {
    }

    public static void onEvent(Context context, String eventId) {
        events.add(eventId);
    }
}
