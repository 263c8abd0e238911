/*
 * Starts Facebook sign-in when the welcome screen's button is clicked, then routes the login
 * outcome to FacebookLoginCallback.
 */
package com.a2l.drivethru.activities;

import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;

import android.view.View;

import java.util.Arrays;

/**
 * Login and signup with Facebook
 */
public final class FacebookClickListener implements View.OnClickListener {
    public final WelcomeActivity activity;

    public FacebookClickListener(WelcomeActivity act) {
        activity = act;
    }

    @Override
    public final void onClick(View it) {
        // A fresh manager per click; WelcomeActivity.onActivityResult hands Facebook's result to
        // whatever manager this field holds.
        activity.callbackManager = new CallbackManagerImpl();
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList(new String[]{"public_profile", "email"}));
        LoginManager.getInstance().registerCallback(activity.callbackManager, new FacebookLoginCallback(this));
    }
}
