/*
 * Opens the browser screen with the intent from createIntent for a fixed address. It checks that
 * the screen's web view loaded exactly that address, after setting the privacy code as the other
 * screen tests do.
 */
package com.galneto.cleaner.business.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import app.framework.base.storage.Prefs;


@RunWith(RobolectricTestRunner.class)
public class LudashiBrowserActivityTest {

    @Test
    public void createIntentOpensTheUrlInTheBrowserScreen() {
        Prefs.putInt("sp_accept_lds_privacy_code", 1, "app");

        LudashiBrowserActivity page = Robolectric.buildActivity(LudashiBrowserActivity.class,
                LudashiBrowserActivity.createIntent("https://clean.vendor.example/agreement.html")).setup().get();
        assertEquals("https://clean.vendor.example/agreement.html", shadowOf(page.webView).getLastLoadedUrl());
    }
}
