package module.common.base.util.log;

/**
 * The process-name provider the application hands the logger.
 */
public final class ProcessNames {

    private ProcessNames() {
    }

    public static class Provider {
    }
}
