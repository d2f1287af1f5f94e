package app.cleaner.core.server.api;

import app.net.config.ServerConfig;

/**
 * The server the start-up config batches go to.
 */
public final class ApiHost {

    public static final ApiHost INSTANCE = new ApiHost(ServerConfig.host);

    public final String url;

    public ApiHost(String url) {
        this.url = url;
    }
}
