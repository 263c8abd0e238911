package app.common.state.callback;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.pixplicity.easyprefs.library.Prefs;

import app.api.model.ErrorResponse;
import app.common.state.AppSession;
import app.extensions.ExtensionsKt;
import app.viewmodel.ActivityViewModel;

import okhttp3.ResponseBody;

import org.jetbrains.anko.AsyncKt;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Shows a failed request's message in a dialog on the screen it was made from. An HTTP error shows
 * the message of its ErrorResponse body. An authorisation failure (401) shows nothing: while a user
 * is signed in, the token is refreshed when a refresh token is stored, else the session ends
 * (ClearDataAction, LogoutAction), as it does when the refresh itself is refused.
 */
public final class ErrorReporter {
    /**
     * If the context is not an Activity, the token refresh is given null in place of an Activity.
     */
    public final Context context;

    public ErrorReporter(Context context) {
        this.context = context;
    }

    public final void report(Throwable error) {
        // This is the dialog text unless an ErrorResponse body supplies a message. It can be null.
        String message = error.getMessage();
        if (error instanceof HttpException) {
            HttpException httpError = (HttpException) error;
            Response<?> response = httpError.response();
            // A refused refresh request (the token endpoint answers 400 invalid_grant) means the
            // refresh token itself is no longer valid.
            boolean refreshRefused = response != null && response.raw().request().url().encodedPath().endsWith("/token");
            if (httpError.code() == 401 || refreshRefused) {
                if (AppSession.prefs.getUserId() == 0) {
                    // Nobody is signed in: there is no session to end.
                    return;
                }
                // A refused refresh always ends the session, even with a refresh token stored, so
                // the same token is not tried again.
                if (!refreshRefused && !AppSession.prefs.getRefreshToken().isEmpty()) {
                    new ActivityViewModel(context instanceof Activity ? (Activity) context : null).refreshAuthToken();
                } else {
                    logout();
                }
                return;
            }
            ResponseBody body = response != null ? response.errorBody() : null;
            try {
                // string() consumes the body, so it can be read only once.
                ErrorResponse errorResponse = body != null ? new Gson().fromJson(body.string(), ErrorResponse.class) : null;
                if (errorResponse != null && errorResponse.message != null) {
                    message = errorResponse.message;
                }
            } catch (Exception e) {
                // A body that is not an ErrorResponse leaves the HTTP status message.
            }
        }
        // The dialog title is always empty.
        ExtensionsKt.buildMessageDialog(context, "", message).show();
    }

    // Ends the session: the keys the sign-in stores for the user go (the device's own stay), then
    // the cart is wiped and the app restarts at the splash screen. Also the profile screen's logout.
    public final void logout() {
        // Only these keys are removed. Prefs outside this list keep their values.
        for (String key : new String[]{"authToken", "refreshToken", "fullName", "email", "phoneNumber", "facebookId", "avatar",
                "userId", "showVerifyEmail", "customerId", "carsList", "defaultCarId", "defaultCarName", "defaultCarImage"}) {
            Prefs.remove(key);
        }
        // The cart wipe and restart run in ClearDataAction on a background thread, after the keys
        // are removed.
        AsyncKt.doAsync(this, null, new ClearDataAction(this));
    }
}
