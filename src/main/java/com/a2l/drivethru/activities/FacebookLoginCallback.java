package com.a2l.drivethru.activities;

import app.viewmodel.AuthViewModel;

import android.graphics.Bitmap;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

public final class FacebookLoginCallback implements FacebookCallback<LoginResult> {
    public final FacebookClickListener clickListener;

    public FacebookLoginCallback(FacebookClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onSuccess(LoginResult sessionResult) {
        WelcomeActivity activity = this.clickListener.activity;
        activity.userToken = sessionResult.getAccessToken().getToken();
        activity.userId = sessionResult.getAccessToken().getUserId() != null ? sessionResult.getAccessToken().getUserId() : "";

        AuthViewModel model = activity.viewModel;
        String id = activity.userId;
        Bitmap photo = null;
        model.loginSocial(id, photo, "Facebook");
    }

    @Override
    public void onCancel() {
        LoginManager.getInstance().logOut();
    }

    @Override
    public void onError(FacebookException error) {
        LoginManager.getInstance().logOut();
    }

}
