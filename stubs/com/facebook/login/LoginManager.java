package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;

import java.util.Collection;

/**
 * Stand-in for the Facebook SDK (com.facebook.android:facebook-login): the SDK fails aapt here and
 * Facebook's sign-in can't be reached. Login opens the stand-in FacebookActivity for a result; that
 * result reaches the registered callback through the activity's CallbackManager: RESULT_OK gives
 * the account supplied with setLoginAccount (onSuccess) or the error supplied with setLoginError
 * (onError); any other result is a cancel (onCancel).
 */
public class LoginManager {

    /** The request code of the login screen. */
    private static final int LOGIN_REQUEST_CODE = 0xface;

    private static LoginManager instance;
    private static AccessToken loginAccount;
    private static String loginError;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /** The account the Facebook login screen signs in with; null means the user cancels. */
    public static void setLoginAccount(AccessToken account) {
        loginAccount = account;
    }

    /** A failure the Facebook login screen reports instead; null means none. */
    public static void setLoginError(String message) {
        loginError = message;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        // Permissions are ignored here, while the SDK asks the user to grant them.
        activity.startActivityForResult(new Intent(activity, FacebookActivity.class), LOGIN_REQUEST_CODE);
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(LOGIN_REQUEST_CODE, (resultCode, data) -> {
            if (resultCode != Activity.RESULT_OK) {
                callback.onCancel();
            } else if (loginError != null) {
                callback.onError(new FacebookException(loginError));
            } else if (loginAccount != null) {
                callback.onSuccess(new LoginResult(loginAccount));
            } else {
                callback.onCancel();
            }
            return true;
        });
    }

    /** No Facebook session is kept here, so there is nothing to end. */
    public void logOut() {
    }
}
