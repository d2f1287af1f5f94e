package app.cleaner.core.feature.clean.task;

import app.framework.common.network.batch.ConfigRequest;

/**
 * Asks the server for the cleaning tasks' config (module "cleanTask") in the startup batch; the app
 * keeps nothing of the answer.
 */
public class CleanTaskRequest extends ConfigRequest {

    @Override
    public String getModuleName() {
        return "cleanTask";
    }
}
