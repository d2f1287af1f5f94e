package lib.adsdk.ui.core.util;

import java.io.IOException;
import java.net.HttpURLConnection;

import app.framework.common.network.batch.ConfigRequestDispatcher;
import framework.thread.MainThread;

/**
 * The task wall's plain GET calls: fetched in the background, answered on the main thread.
 */
public final class HttpUtils {

    public interface Callback {
        /** body is null when the call failed. */
        void onResult(String body);
    }

    private HttpUtils() {
    }

    public static void get(final String url, final Callback callback) {
        ConfigRequestDispatcher.executor.execute(new Runnable() {
            @Override
            public void run() {
                String body = null;
                try {
                    HttpURLConnection connection = ConfigRequestDispatcher.open(url);
                    body = ConfigRequestDispatcher.read(connection.getInputStream());
                    connection.disconnect();
                } catch (IOException e) {
                    // A failed call answers null.
                }
                final String result = body;
                MainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(result);
                    }
                });
            }
        });
    }
}
