// Stand-in for the Pangle ad SDK, which can't be had here: its express reward-video activity.
package com.bytedance.sdk.openadsdk.activity.base;

import android.app.Activity;

/**
 * Named by the app to close a stuck one; the stand-in plays videos over the app's activity.
 */
public class TTRewardExpressVideoActivity extends Activity {
}
