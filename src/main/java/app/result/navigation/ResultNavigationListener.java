/*
 * Handles navigation bar taps on the common result page: the left button acts as back, and the
 * right button logs an event and opens cooling settings only when the result type is 6.
 */
package app.result.navigation;

import com.galneto.cleaner.business.clean.cooling.CoolingSettingActivity;
import com.galneto.cleaner.business.result.CommonResultActivity;
import com.ludashi.framework.view.NaviBar;

import core.framework.function.stats.EventTracker;

public class ResultNavigationListener implements NaviBar.Listener {
    public final CommonResultActivity activity;

    public ResultNavigationListener(CommonResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.onBackPressed();
    }

    @Override
    public void onRightClick() {
        // Every other result type ignores the right button.
        if (activity.resultType == 6) {
            EventTracker.getInstance().onEvent("cooling", "set");
            activity.startActivity(CoolingSettingActivity.createIntent());
        }
    }
}
