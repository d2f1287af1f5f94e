// Stand-in for the Pangle ad SDK, which can't be had here: its init settings.
package com.bytedance.sdk.openadsdk;

/**
 * The builder's setters only store values, and build returns that same config object on every
 * call, with no checks.
 */
public final class TTAdConfig {
    public boolean debug;
    public String appId;
    public String appName;
    public int titleBarTheme;
    public boolean allowShowNotify;
    public int[] directDownloadNetworkType;

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder titleBarTheme(int theme) {
            config.titleBarTheme = theme;
            return this;
        }

        public Builder allowShowNotify(boolean allow) {
            config.allowShowNotify = allow;
            return this;
        }

        public Builder directDownloadNetworkType(int... types) {
            config.directDownloadNetworkType = types;
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}
