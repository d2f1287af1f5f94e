package com.galneto.cleaner.business.result.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galneto.extreme.R;
import com.ludashi.framework.base.BaseFragment;
import com.ludashi.framework.base.BaseFragmentActivity;

import ad.model.AdResult;
import app.result.config.ResultAdManager;
import app.result.ui.ScreenAdShowRunnable;
import framework.thread.MainThread;

/**
 * Shows the interstitial preloaded for the result page over the whole screen; when the user
 * closes it, the result list takes its place.
 */
public class ScreenAdFragment extends BaseFragment {

    public int pageType;
    public AdResult adResult;
    public ViewGroup adContainer;
    public boolean adShown;

    public static BaseFragment newInstance(Bundle bundle) {
        ScreenAdFragment fragment = new ScreenAdFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static BaseFragmentActivity getHostActivity(ScreenAdFragment fragment) {
        return fragment.activity;
    }

    /**
     * Leaves the ad for the result list, with the same arguments.
     */
    public static void dismissAd(ScreenAdFragment fragment) {
        if (fragment.activity == null || fragment.activity.destroyed) {
            return;
        }
        fragment.activity.switchFragment(CommonResultFragment.newInstance(fragment.getArguments()),
                R.anim.right_enter_anim, R.anim.left_exit_anim, true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        adContainer = new FrameLayout(inflater.getContext());
        Bundle arguments = getArguments();
        pageType = arguments == null ? -1 : arguments.getInt("extra_page_type", -1);
        // The preloaded ad is shown once: it is taken from the manager here.
        ResultAdManager manager = ResultAdManager.getInstance();
        adResult = manager.loadedAd;
        manager.loadedAd = null;
        if (adResult == null) {
            MainThread.handler.post(new Runnable() {
                @Override
                public void run() {
                    dismissAd(ScreenAdFragment.this);
                }
            });
        } else {
            MainThread.handler.post(new ScreenAdShowRunnable(this));
        }
        return adContainer;
    }
}
