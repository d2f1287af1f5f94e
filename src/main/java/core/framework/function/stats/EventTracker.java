/*
 * Holds one process-wide tracker that sends each event to every registered reporter, in the order
 * they were registered. A new StatEvent is built for each onEvent call.
 */
package core.framework.function.stats;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.framework.function.stat.StatEvent;
import app.framework.function.stat.hook.EventReporter;

/**
 * The app's statistics entry: each (category, action) event goes to every registered reporter.
 */
public final class EventTracker {

    private static final EventTracker instance = new EventTracker();

    /**
     * The copy-on-write list lets onEvent iterate while another thread registers a reporter.
     */
    public final List<EventReporter> reporters = new CopyOnWriteArrayList<>();

    private EventTracker() {
    }

    public static EventTracker getInstance() {
        return instance;
    }

    public void register(EventReporter reporter) {
        // A reporter equal to one already in the list is not added again, so it never gets an
        // event twice.
        if (!reporters.contains(reporter)) {
            reporters.add(reporter);
        }
    }

    public void onEvent(String category, String action) {
        StatEvent event = new StatEvent(category, action);
        for (EventReporter reporter : reporters) {
            reporter.reportAnalyticsEvent(event);
        }
    }
}
