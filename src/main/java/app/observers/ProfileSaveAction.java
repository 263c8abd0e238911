/*
 * Runs on the UI thread after the Facebook profile has loaded and calls the welcome activity's
 * view model to register the user with the stored name, email, Facebook id, device token and
 * Base64 picture.
 */
package app.observers;

import app.common.state.AppSession;
import app.viewmodel.AuthViewModel;

import com.a2l.drivethru.activities.WelcomeActivity;
import com.a2l.drivethru.activities.FacebookLoginCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Registers the user with the loaded Facebook profile, run on the UI thread
 */
public final class ProfileSaveAction extends Lambda implements Function1 {
    public final FacebookProfileCallback.ProfileFetchBlock parent;

    public ProfileSaveAction(FacebookProfileCallback.ProfileFetchBlock parent) {
        super(1);
        this.parent = parent;
    }

    @Override
    public Object invoke(Object arg) {
        // Anko passes the login callback that was the doAsync receiver; the parameter is only
        // checked for null.
        FacebookLoginCallback it = (FacebookLoginCallback) arg;
        if (it == null) {
            throw null;
        } else {
            WelcomeActivity activity = this.parent.callback.loginScope.clickListener.activity;
            AuthViewModel viewModel = activity.viewModel;
            if (viewModel == null) {
                throw null;
            } else {
                // The third argument is an empty string, and the Facebook id is parsed again from
                // its stored text into a Long.
                viewModel.register(activity.userName, activity.userEmail, "", Long.valueOf(Long.parseLong(activity.facebookId)), AppSession.prefs.getDeviceToken(), this.parent.callback.loginScope.clickListener.activity.userProfile);
                return Unit.INSTANCE;
            }
        }
    }
}
