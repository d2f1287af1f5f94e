// Stand-in for the GDT (Tencent) ad SDK, which can't be had here: its reward-video activity.
package com.qq.e.ads;

import android.app.Activity;

/**
 * Named by the app to close a stuck one; the stand-in plays videos over the app's activity.
 */
public class PortraitADActivity extends Activity {
}
