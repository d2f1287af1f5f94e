package module.common.function.stats;

/**
 * The statistics module: the app key its events are filed under.
 */
public class StatsManager {

    public static StatsManager instance;

    public final String appKey;

    public StatsManager(String appKey) {
        this.appKey = appKey;
    }
}
