package module.common.base.util.log;

import module.common.base.util.ProcessUtils;

/**
 * Gives the logger the current process's name for its tags.
 */
public final class ProcessNames {

    private ProcessNames() {
    }

    public static class Provider {

        public String getProcessName() {
            return ProcessUtils.getProcessName();
        }
    }
}
