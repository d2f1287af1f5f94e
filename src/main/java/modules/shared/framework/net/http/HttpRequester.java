package modules.shared.framework.net.http;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import app.framework.common.network.batch.ConfigRequest;
import app.framework.common.network.batch.ConfigRequestDispatcher;
import framework.thread.MainThread;

/**
 * Sends one request in the background and hands it its answer on the main thread, unless the
 * request's tag was cancelled, or used by a newer request, in between.
 */
public class HttpRequester {

    /** The newest request under each tag. */
    public static final Map<String, Object> pending = new HashMap<>();

    protected HttpRequester() {
    }

    public static void request(final String tag, final String url, final ConfigRequest request) {
        final List<ConfigRequest> requests = Collections.singletonList(request);
        final Object token = new Object();
        if (tag != null) {
            synchronized (pending) {
                pending.put(tag, token);
            }
        }
        ConfigRequestDispatcher.executor.execute(new Runnable() {
            @Override
            public void run() {
                final JSONObject data = ConfigRequestDispatcher.post(url, requests);
                MainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        if (tag != null) {
                            synchronized (pending) {
                                if (pending.get(tag) != token) {
                                    return;
                                }
                                pending.remove(tag);
                            }
                        }
                        ConfigRequestDispatcher.deliver(requests, data);
                    }
                });
            }
        });
    }

    /** The request sent under this tag gets no answer. */
    public static void cancel(String tag) {
        synchronized (pending) {
            pending.remove(tag);
        }
    }
}
