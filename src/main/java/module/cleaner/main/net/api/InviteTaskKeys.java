package module.cleaner.main.net.api;

import app.net.config.ServerConfig;

/**
 * Where the invite-task calls go: the coin-task server.
 */
public final class InviteTaskKeys {

    /** The server the invite code is submitted to. */
    public static String requestModule = ServerConfig.taskApiUrl;

    private InviteTaskKeys() {
    }
}
