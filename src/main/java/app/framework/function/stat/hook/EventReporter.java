package app.framework.function.stat.hook;

import androidx.annotation.NonNull;

import app.framework.function.stat.StatEvent;

/**
 * Sends statistics events to an analytics service; registered with EventTracker.
 */
public interface EventReporter {

    void reportAnalyticsEvent(@NonNull StatEvent event);
}
