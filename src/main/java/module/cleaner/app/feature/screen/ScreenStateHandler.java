package module.cleaner.app.feature.screen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import module.common.function.clean.core.CleanerCore;

/**
 * Follows the screen: whether it is on, and the user unlocking the phone, after which the
 * cleaning state is measured again.
 */
public class ScreenStateHandler extends BroadcastReceiver {

    public boolean screenOn = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_SCREEN_ON.equals(action)) {
            screenOn = true;
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            screenOn = false;
        } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
            CleanerCore.refreshState();
        }
    }
}
