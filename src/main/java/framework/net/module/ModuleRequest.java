package framework.net.module;

import app.framework.common.network.batch.ConfigRequest;

/**
 * A server module request under the name the result-page requests use; see ConfigRequest.
 */
public abstract class ModuleRequest extends ConfigRequest {
}
