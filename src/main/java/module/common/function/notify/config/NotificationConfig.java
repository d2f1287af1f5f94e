/*
 * Bundles the notification channel id, the small and large icon resources and the provider of the
 * intents that messages open. The Builder fills one instance, and CoreBuilder.build() stores it in
 * the static instance.
 */
package module.common.function.notify.config;

import app.framework.function.message.provider.MessageIntentProvider;

/**
 * How the app's message notifications look and what they open.
 */
public class NotificationConfig {

    public static NotificationConfig instance;

    public String channelId;
    public int smallIcon;
    public int largeIcon;
    public MessageIntentProvider intentProvider;

    /**
     * The setters return the builder for chaining. Fields never set keep the Java defaults, null
     * and 0. build() hands out the same object, not a copy.
     */
    public static class Builder {
        private final NotificationConfig config = new NotificationConfig();

        public Builder setChannelId(String channelId) {
            config.channelId = channelId;
            return this;
        }

        public Builder setSmallIcon(int icon) {
            config.smallIcon = icon;
            return this;
        }

        public Builder setLargeIcon(int icon) {
            config.largeIcon = icon;
            return this;
        }

        public Builder setIntentProvider(MessageIntentProvider provider) {
            config.intentProvider = provider;
            return this;
        }

        public NotificationConfig build() {
            return config;
        }
    }
}
