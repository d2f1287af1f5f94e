package modules.shared.function.channel;

import android.app.Activity;

import app.framework.base.storage.Prefs;
import appbase.env.runtime.global.AppGlobals;
import framework.utils.log.Logger;

/**
 * The set-up some distribution channels get when the main screen opens: it is recorded once per
 * channel.
 */
public final class ChannelSetup {

    private ChannelSetup() {
    }

    public static void apply(Activity activity) {
        String key = "channel_setup_" + AppGlobals.appInfo.channel;
        if (!Prefs.getBoolean(key, false)) {
            Prefs.putBoolean(key, true);
            Logger.log("channel", "set up for " + AppGlobals.appInfo.channel + " in " + activity.getLocalClassName());
        }
    }
}
