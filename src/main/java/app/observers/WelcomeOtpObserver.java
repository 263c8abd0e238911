/*
 * Handles the response to the OTP code request on the welcome screen. A "success" body opens the
 * verify screen for a result, passing the toLogin flag, the phone number and the request code. Any
 * other body shows its message in a dialog, Error goes to the error reporter, and Loading shows
 * the progress dialog.
 */
package app.observers;

import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.model.EasyLoginSuccessResult;
import app.common.state.Error;
import app.common.state.Loading;
import app.common.state.Resource;
import app.common.state.Status;
import app.common.state.Success;
import app.common.state.callback.ApiMessageException;
import app.common.state.callback.ErrorReporter;
import app.extensions.ExtensionsKt;

import com.a2l.drivethru.activities.VerifyOtpActivity;
import com.a2l.drivethru.activities.WelcomeActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the OTP verification screen after a successful code request
 */
public final class WelcomeOtpObserver<T> implements Observer<T> {
    public final WelcomeActivity activity;
    public WelcomeOtpObserver(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(@Nullable T t) {
        Resource resource = (Resource) t;

        String message = null;
        if (resource != null) {
            Status status = resource.status;
            if (status instanceof Success) {
                WelcomeActivity.getProgressDialog(activity).dismiss();

                // areEqual is null-safe: a missing body compares null with "success" and shows a
                // dialog reading "null".
                if (Intrinsics.areEqual(((EasyLoginSuccessResult) resource.data) != null ? ((EasyLoginSuccessResult) resource.data).getStatus() : null, "success")) {
                    Intent intent = new Intent(activity, VerifyOtpActivity.class);
                    intent.putExtra("toLogin", WelcomeActivity.isToLogin(activity));
                    intent.putExtra("userNumber", WelcomeActivity.getPhoneNumber(activity));
                    // The request code is sent both as an extra the verify screen can read and as
                    // the code this screen's result arrives under.
                    intent.putExtra("requestCode", activity.requestCode);
                    activity.startActivityForResult(intent, activity.requestCode);
                } else {
                    EasyLoginSuccessResult result = (EasyLoginSuccessResult) resource.data;
                    if (result != null) {
                        message = result.getMessage();
                    }
                    ExtensionsKt.buildMessageDialog(activity, "", String.valueOf(message)).show();
                }
            } else if (status instanceof Error) {
                WelcomeActivity.getProgressDialog(activity).dismiss();
                ErrorReporter helper = WelcomeActivity.getErrorReporter(activity);
                Throwable tr = resource.throwable;
                if (tr == null) {
                    tr = new ApiMessageException(null, 1);
                }
                // A missing throwable is replaced by an ApiMessageException first.
                helper.report(tr);
            } else if (status instanceof Loading) {
                WelcomeActivity.getProgressDialog(activity).show();
            }
        }
    }

}
