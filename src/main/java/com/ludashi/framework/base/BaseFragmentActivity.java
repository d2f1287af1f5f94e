package com.ludashi.framework.base;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

import module.common.base.AppHooks;

/**
 * Base of the app's activities. Its onCreate asks the launch gate first and then hands over to
 * onSafeCreate; it applies the status-bar and full-screen hooks to the window, swaps fragments
 * and lets the shown fragment handle the back key first.
 */
public abstract class BaseFragmentActivity extends FragmentActivity {

    /**
     * True from the start of onDestroy on. Late callbacks check it before touching views.
     */
    public boolean destroyed;

    /**
     * True while the page is in full-screen mode. isFullScreen() returns it, so a page that
     * sets it in onSafeCreate is laid out over the whole screen.
     */
    public boolean fullScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The gate may refuse the page (for example before the privacy terms are accepted); it
        // then starts what should be shown instead, and this page closes before building views.
        if (AppHooks.launchGate != null && !AppHooks.launchGate.interceptActivity(this)) {
            finish();
            return;
        }
        onSafeCreate(savedInstanceState);
        applyWindowMode();
    }

    /**
     * Builds the page. Called from onCreate once the launch gate has let the page start.
     */
    public abstract void onSafeCreate(Bundle savedInstanceState);

    /**
     * Whether the status bar is hidden on this page. By default the window's own setting (its
     * theme's windowFullscreen) decides.
     */
    public boolean isStatusBarHidden() {
        return (getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    /**
     * Whether the page covers the whole screen, under the status and navigation bars.
     */
    public boolean isFullScreen() {
        return fullScreen;
    }

    /**
     * Applies isStatusBarHidden() and isFullScreen() to the window, after onSafeCreate has set
     * the page up.
     */
    private void applyWindowMode() {
        Window window = getWindow();
        if (isStatusBarHidden()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (isFullScreen()) {
            fullScreen = true;
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * Paints the status bar in the given colour (an ARGB value).
     */
    public void setSysBarColor(int color) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * Paints the status bar in a colour resource.
     */
    public void setSysBarColorRes(int colorRes) {
        setSysBarColor(ContextCompat.getColor(this, colorRes));
    }

    /**
     * Shows fragment in place of the fragment shown now (in the same container; the content
     * view when none is shown), with the given enter and exit animations. With allowStateLoss
     * the switch also goes through after the state was saved, as it may when it is run from an
     * animation or a delayed callback.
     */
    public void switchFragment(BaseFragment fragment, int enterAnim, int exitAnim, boolean allowStateLoss) {
        if (destroyed || isFinishing()) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        Fragment shown = findShownFragment();
        int containerId = shown != null && shown.getId() != 0 ? shown.getId() : android.R.id.content;
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.setCustomAnimations(enterAnim, exitAnim);
        transaction.replace(containerId, fragment);
        if (allowStateLoss) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }

    /**
     * The last added fragment that is visible now, or null.
     */
    private Fragment findShownFragment() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment != null && fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * The shown fragment gets the back key first; only when it does not use it does the page
     * go back.
     */
    @Override
    public void onBackPressed() {
        Fragment shown = findShownFragment();
        if (shown instanceof BaseFragment && ((BaseFragment) shown).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }
}
