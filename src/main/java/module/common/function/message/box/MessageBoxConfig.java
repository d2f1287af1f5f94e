/*
 * Holds the file storage handler the message box uses; the Builder fills one instance, and
 * CoreBuilder.build() stores it in the static instance.
 */
package module.common.function.message.box;

import app.framework.function.files.api.FileStorageHandler;

/**
 * The message box's settings: where it keeps its files.
 */
public class MessageBoxConfig {

    public static MessageBoxConfig instance;

    public FileStorageHandler adapter;

    /**
     * build() returns the same object each time, so a setter called after build changes that
     * config.
     */
    public static class Builder {
        private final MessageBoxConfig config = new MessageBoxConfig();

        public Builder setAdapter(FileStorageHandler adapter) {
            config.adapter = adapter;
            return this;
        }

        public MessageBoxConfig build() {
            return config;
        }
    }
}
