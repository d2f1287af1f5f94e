package lib.base.function.update;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.galneto.cleaner.home.fragment.SettingsFragment;
import com.galneto.extreme.R;
import com.ludashi.framework.base.BaseFragmentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import app.lockscreen.banner.AppHelper;
import lib.base.function.dialog.UpdateDialog;
import module.common.function.upgrade.ApkUpdateConfig;
import server.StubServer;
import app.framework.base.storage.Prefs;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {

    private StubServer server;

    public static class Host extends BaseFragmentActivity {
        @Override
        public void onSafeCreate(Bundle savedInstanceState) {
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void checkUpdateInSettingsOffersToInstallTheNewerVersion() throws Exception {
        Prefs.putInt("sp_accept_lds_privacy_code", 1, "app");
        ApkUpdateConfig.instance = new ApkUpdateConfig(0, AppHelper.getApkDownloadDir(), null,
                "http://sjapi.vendor.example/cms/clear/ver/android/new_ver_update_config.php", "clean_update.apk", false);
        server = StubServer.start();
        server.offerUpdate(3, "new version".getBytes("UTF-8"));
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        SettingsFragment fragment = SettingsFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        fragment.getView().findViewById(R.id.tv_check_update).performClick();
        UpdateDialog dialog = fragment.updateChecker.dialog;
        assertEquals(host.getString(R.string.update_checking), dialog.messageView.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        long end = System.currentTimeMillis() + 20_000;
        while (fragment.updateChecker.checking.get() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(host.getString(R.string.update_ready), dialog.messageView.getText().toString());
        assertEquals(View.VISIBLE, dialog.installButton.getVisibility());
    }
}
