/*
 * Builds the account screen in code as a text line over a single button. showAccount refreshes
 * both from UserManager's login state, once after creation and again after every click. The button
 * toggles that state, so one click signs out when a user is signed in and signs in otherwise.
 */
package com.galneto.cleaner.business.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galneto.extreme.R;
import com.ludashi.framework.base.BaseFrameActivity;

import modules.cleaner.app.user.login.UserManager;

/**
 * The user's account: who is signed in, and the button that signs in or out. Signing in answers
 * the screen that opened this one with result 5555.
 */
public class AccountActivity extends BaseFrameActivity implements View.OnClickListener {
    public static final int RESULT_LOGGED_IN = 5555;

    public TextView accountText;
    public Button loginButton;

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setTitle(R.string.account_title);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        accountText = new TextView(this);
        loginButton = new Button(this);
        loginButton.setOnClickListener(this);
        root.addView(accountText);
        root.addView(loginButton);
        setContentView(root);
        showAccount();
    }

    /**
     * Reads the state fresh on each call, so the screen follows UserManager rather than any copy
     * kept here.
     */
    public void showAccount() {
        UserManager user = UserManager.getInstance();
        if (user.isLoggedIn()) {
            accountText.setText(getString(R.string.account_user_id, user.userId));
            loginButton.setText(R.string.account_logout);
        } else {
            accountText.setText(R.string.account_not_logged_in);
            loginButton.setText(R.string.account_login);
        }
    }

    @Override
    public void onClick(View v) {
        UserManager user = UserManager.getInstance();
        if (user.isLoggedIn()) {
            user.logout();
        } else {
            user.login();
            // Set only on the sign-in branch, right after login() returns; signing out leaves the
            // result as it was.
            setResult(RESULT_LOGGED_IN);
        }
        showAccount();
    }
}
