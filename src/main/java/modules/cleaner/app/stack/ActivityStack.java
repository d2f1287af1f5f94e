package modules.cleaner.app.stack;

import module.common.base.util.activity.ActivityTracker;

/**
 * The activity stack under the name MainActivity uses; ActivityTracker keeps it.
 */
public class ActivityStack extends ActivityTracker {

    private ActivityStack() {
    }
}
