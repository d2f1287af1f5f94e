package lib.adsdk.ui.core.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.drabevia.sdk.mduisdk.fragment.CommonTaskFragment;

/**
 * Times the trial of a task's app (message 1, once a second): counts remainTime down while the
 * bottom text shows it; at zero the app counts as activated and the page hears it.
 */
public class TaskHandler extends Handler {
    public static final int MSG_TICK = 1;

    public final CommonTaskFragment fragment;

    public TaskHandler(CommonTaskFragment fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != MSG_TICK) {
            return;
        }
        fragment.isTaskRunning = fragment.remainTime > 0;
        if (fragment.bottomText != null) {
            fragment.bottomText.setVisibility(fragment.isTaskRunning ? View.VISIBLE : View.GONE);
            fragment.bottomText.setText(fragment.remainTime + "s");
        }
        if (fragment.isTaskRunning) {
            fragment.remainTime--;
            sendEmptyMessageDelayed(MSG_TICK, 1000);
        } else {
            fragment.taskStatus = 2;
            fragment.isAppActivated = true;
            fragment.callH5Action(fragment.webView, "receiveAppActivateComplete(" + fragment.openMode + ",1)");
        }
    }
}
