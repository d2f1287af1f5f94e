package modules.framework.base.net.request;

import modules.shared.framework.net.http.HttpRequester;

/**
 * The request sender (see HttpRequester) under the name the coin task screens use.
 */
public class RequestSender extends HttpRequester {

    private RequestSender() {
    }
}
