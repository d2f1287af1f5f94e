package module.cleaner.main.tracker;

import module.common.base.util.activity.ActivityTracker;

/**
 * The front activity under the name the reward video screen uses; ActivityTracker keeps it.
 */
public class TopActivityTracker extends ActivityTracker {

    private TopActivityTracker() {
    }
}
