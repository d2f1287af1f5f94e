package app.newuser.popup;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.framework.base.storage.Prefs;
import appbase.env.runtime.global.AppGlobals;
import lib.core.prefs.PrefsUtils;

@RunWith(RobolectricTestRunner.class)
public class NewUserPopRequestTest {

    @Test
    public void newInstallFlagWrittenAtStartIsSeenOnceByThePopupRequest() {
        // Set by ClearApplication once it is in the build.
        AppGlobals.context = RuntimeEnvironment.getApplication();
        // AppInitializer writes the flag with Prefs; the request reads and clears it with PrefsUtils.
        Prefs.putBoolean("tag_new_install", true, "newuserpopconfig");

        assertTrue(NewUserPopRequest.InstanceHolder.instance.newInstall);
        assertFalse(PrefsUtils.getBoolean("tag_new_install", true, "newuserpopconfig"));
    }
}
