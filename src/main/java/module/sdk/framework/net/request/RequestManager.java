package module.sdk.framework.net.request;

import modules.shared.framework.net.http.HttpRequester;

/**
 * The request sender (see HttpRequester) under the name the invite screen use.
 */
public class RequestManager extends HttpRequester {

    private RequestManager() {
    }
}
