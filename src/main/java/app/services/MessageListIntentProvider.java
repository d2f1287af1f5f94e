/*
 * Supplies the intent for the message-list screen and adds no extra parameters.
 */
package app.services;

import android.content.Intent;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.galneto.cleaner.business.activity.MessageListActivity;

import java.util.Map;

import app.framework.function.message.provider.MessageIntentProvider;

public class MessageListIntentProvider implements MessageIntentProvider
{
    @Override
    public Map<String, String> getParams() {
        // Returns null, not an empty map.
        return null;
    }

    /**
     * The flag is passed straight to MessageListActivity.createIntent. The annotation marks API 18
     * as the minimum level.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public Intent getMessageListIntent(boolean flag) {
        return MessageListActivity.createIntent(flag);
    }
}
