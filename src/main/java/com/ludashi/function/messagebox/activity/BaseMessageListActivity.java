package com.ludashi.function.messagebox.activity;

import com.ludashi.framework.base.BaseFragmentActivity;
import com.ludashi.framework.view.NaviBar;

/**
 * Base of the pages that list the collected notification messages above the result list. The
 * result fragments hide the title bar and the message box while an animation or an ad covers the
 * page, and show them again afterwards.
 */
public abstract class BaseMessageListActivity extends BaseFragmentActivity {

    public NaviBar titleBar;

    /**
     * Shows or hides the list of collected messages.
     */
    public abstract void setMessageBoxVisible(boolean visible);

    /**
     * Shows or hides the header above the result list.
     */
    public abstract void showHeader(boolean show);
}
