/*
 * Handles the OTP verification response on the verify screen. A "success" body either opens the
 * profile form for a result, or returns RESULT_OK and closes the screen; a failed body shows its
 * message and an Error is reported. After a failed body or an Error the activity's otpSubmitted
 * flag is reset, while success and Loading return first and leave it unchanged.
 */
package app.observers;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.model.LoginRegisterResult;
import app.common.state.AppSession;
import app.common.state.Error;
import app.common.state.Loading;
import app.common.state.Resource;
import app.common.state.Status;
import app.common.state.Success;
import app.common.state.callback.ApiMessageException;
import app.common.state.callback.ErrorReporter;
import app.extensions.ExtensionsKt;

import com.a2l.drivethru.activities.EditProfileActivity;
import com.a2l.drivethru.activities.VerifyOtpActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the OTP verification response and opens the profile form when the profile is incomplete
 */
public final class VerifyOtpNavigationObserver<T> implements Observer<T> {
    public final VerifyOtpActivity activity;
    public VerifyOtpNavigationObserver(VerifyOtpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(@Nullable T t) {
        Resource resource = (Resource) t;

        String message = null;
        if (resource == null) {
            // A null resource leaves the flag and the dialog untouched.
            return;
        }
        Status status = resource.status;
        if (status instanceof Success) {
            VerifyOtpActivity.getProgressDialog(activity).dismiss();

            if (Intrinsics.areEqual(((LoginRegisterResult) resource.data) != null ? ((LoginRegisterResult) resource.data).getStatus() : null, "success")) {
                // An empty name or phone number means the account has no usable profile yet, so
                // the profile form opens first.
                if (Intrinsics.areEqual(AppSession.prefs.getUserName(), "") || Intrinsics.areEqual(AppSession.prefs.getUserPhone(), "")) {
                    Intent intent = new Intent(activity, EditProfileActivity.class);
                    // Passes the activity's toLogin flag on and starts the form with the
                    // activity's own requestCode, so the form's result comes back to this screen
                    // under that code.
                    intent.putExtra("toLogin", activity.toLogin);
                    activity.startActivityForResult(intent, activity.requestCode);
                } else {
                    // RESULT_OK tells the caller the login finished.
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
                // Returning here skips the otpSubmitted reset, so the flag stays set after a
                // success.
                return;
            } else {
                LoginRegisterResult result = (LoginRegisterResult) resource.data;
                if (result != null) {
                    message = result.getMessage();
                }
                // A null body gives a dialog reading "null"; the code then falls through to reset
                // otpSubmitted.
                ExtensionsKt.buildMessageDialog(activity, "", String.valueOf(message)).show();
            }
        } else if (status instanceof Error) {
            VerifyOtpActivity.getProgressDialog(activity).dismiss();
            ErrorReporter helper = VerifyOtpActivity.getErrorReporter(activity);
            Throwable tr = resource.throwable;
            if (tr == null) {
                tr = new ApiMessageException(null, 1);
            }
            helper.report(tr);
        } else {
            if (status instanceof Loading) {
                VerifyOtpActivity.getProgressDialog(activity).show();
            }
            // Loading, and any other status, returns early so only failures reach the reset below.
            return;
        }

        // Reached only when the verification failed
        activity.otpSubmitted = false;
    }

}
