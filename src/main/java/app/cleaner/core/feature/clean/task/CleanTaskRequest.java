package app.cleaner.core.feature.clean.task;

import app.framework.common.network.batch.ConfigRequest;

/**
 * Asks the server for the cleaning tasks' config (module "cleanTask"). Nothing in the app reads
 * its answer yet, so the base class only reports whether it came.
 */
public class CleanTaskRequest extends ConfigRequest {

    @Override
    public String getModuleName() {
        return "cleanTask";
    }
}
