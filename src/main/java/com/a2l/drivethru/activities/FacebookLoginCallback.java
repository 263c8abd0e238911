/*
 * Handles the Facebook login outcome. On success it stores the access token and user id on the
 * welcome activity, asks AuthViewModel for a social login with that id, then fetches the user's
 * Graph profile asynchronously. Cancel and error both log out of Facebook.
 */
package com.a2l.drivethru.activities;

import app.viewmodel.AuthViewModel;

import android.graphics.Bitmap;
import android.os.Bundle;

import app.observers.FacebookProfileCallback;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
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
        // A null user id becomes the empty string, so the activity field and loginSocial never see
        // null.
        activity.userId = sessionResult.getAccessToken().getUserId() != null ? sessionResult.getAccessToken().getUserId() : "";

        AuthViewModel model = activity.viewModel;
        String id = activity.userId;
        // The social login is sent without a photo.
        Bitmap photo = null;
        model.loginSocial(id, photo, "Facebook");

        // The profile fields are read from the Graph "me" request; FacebookProfileCallback stores
        // them on the activity and then signs the user up.
        GraphRequest request = GraphRequest.newMeRequest(sessionResult.getAccessToken(), new FacebookProfileCallback(this));
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,name,email,picture.type(large)");
        request.setParameters(parameters);
        request.executeAsync();
    }

    @Override
    public void onCancel() {
        // Logging out clears the current Facebook session, so a later click starts from nothing.
        LoginManager.getInstance().logOut();
    }

    @Override
    public void onError(FacebookException error) {
        LoginManager.getInstance().logOut();
    }

}
