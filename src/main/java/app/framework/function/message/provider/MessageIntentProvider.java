package app.framework.function.message.provider;

import android.content.Intent;

import java.util.Map;

/**
 * Opens the message list from a message-box notification.
 */
public interface MessageIntentProvider {

    Map<String, String> getParams();

    Intent getMessageListIntent(boolean fromNotification);
}
