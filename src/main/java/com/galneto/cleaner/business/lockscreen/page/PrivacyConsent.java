package com.galneto.cleaner.business.lockscreen.page;

import android.app.Activity;
import android.app.AlertDialog;

import com.galneto.extreme.R;

import app.framework.base.storage.Prefs;

/**
 * The user's acceptance of the privacy terms ("sp_accept_lds_privacy_code" in "app", 1 once
 * accepted). A page shown before it was given asks for it; declining closes the page.
 */
public final class PrivacyConsent {

    private PrivacyConsent() {
    }

    public static boolean isGranted() {
        return Prefs.getInt("sp_accept_lds_privacy_code", 0, "app") >= 1;
    }

    public static void request(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.lock_privacy_title)
                .setMessage(R.string.lock_privacy_message)
                .setCancelable(false)
                .setPositiveButton(R.string.lock_privacy_agree,
                        (dialog, which) -> Prefs.putInt("sp_accept_lds_privacy_code", 1, "app"))
                .setNegativeButton(R.string.lock_privacy_disagree, (dialog, which) -> activity.finish())
                .show();
    }
}
