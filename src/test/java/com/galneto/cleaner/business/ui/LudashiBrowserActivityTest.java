package com.galneto.cleaner.business.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appbase.env.runtime.global.AppGlobals;

@RunWith(RobolectricTestRunner.class)
public class LudashiBrowserActivityTest {

    @Test
    public void createIntentOpensTheUrlInTheBrowserScreenAndAnEmptyUrlClosesIt() {
        // Set by ClearApplication once it is in the build.
        AppGlobals.context = RuntimeEnvironment.getApplication();

        LudashiBrowserActivity page = Robolectric.buildActivity(LudashiBrowserActivity.class,
                LudashiBrowserActivity.createIntent("https://clean.vendor.example/agreement.html")).setup().get();
        assertEquals("https://clean.vendor.example/agreement.html", shadowOf(page.webView).getLastLoadedUrl());

        LudashiBrowserActivity empty = Robolectric.buildActivity(LudashiBrowserActivity.class,
                LudashiBrowserActivity.createIntent("")).setup().get();
        assertTrue(empty.isFinishing());
    }
}
