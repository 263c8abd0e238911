/*
 * Handles the profile update response on the profile edit screen. A Success with body status
 * "success" opens the home screen when the activity's showHome flag is set, or otherwise returns
 * RESULT_OK; in both cases the screen closes. Any other body shows its message in a dialog. Error
 * hands the throwable to the activity's error reporter and logs it, and Loading shows the progress
 * dialog.
 */
package app.observers;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.model.UserProfileResult;
import app.common.state.Error;
import app.common.state.Loading;
import app.common.state.Resource;
import app.common.state.Status;
import app.common.state.Success;
import app.common.state.callback.ApiMessageException;
import app.common.state.callback.ErrorReporter;
import app.extensions.ExtensionsKt;

import com.a2l.drivethru.activities.EditProfileActivity;
import com.a2l.drivethru.activities.HomeActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the profile update response
 */
public final class EditProfileObserver<T> implements Observer<T> {
    public final EditProfileActivity activity;
    public EditProfileObserver(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(@Nullable T t) {
        Resource resource = (Resource) t;
        String message = null;
        if (resource != null) {
            Status status = resource.status;

            if (status instanceof Success) {
                EditProfileActivity.getProgressDialog(activity).dismiss();

                if (Intrinsics.areEqual(((UserProfileResult) resource.data) != null ? ((UserProfileResult) resource.data).getStatus() : null, "success")) {
                    if (activity.showHome) {
                        // HomeActivity is started and this screen then finishes, so no result is
                        // set for the caller on this path.
                        activity.startActivity(new Intent(activity, HomeActivity.class));
                    } else {
                        activity.setResult(Activity.RESULT_OK);
                    }

                    activity.finish();
                } else {
                    UserProfileResult result = (UserProfileResult) resource.data;
                    if (result != null) {
                        message = result.getMessage();
                    }
                    // A null body or message becomes the text "null" in the dialog.
                    ExtensionsKt.buildMessageDialog(activity, "", String.valueOf(message)).show();
                }
            } else if (status instanceof Error) {
                EditProfileActivity.getProgressDialog(activity).dismiss();
                ErrorReporter presenter = activity.errorReporter;
                Throwable tr = resource.throwable;
                if (tr == null) {
                    // The fallback exception keeps the report call from receiving null.
                    tr = new ApiMessageException(null, 1);
                }
                presenter.report(tr);
                // Logs the original throwable, which prints "null" when the fallback was used.
                Log.e("Failure ", String.valueOf(resource.throwable));
            } else if (status instanceof Loading) {
                EditProfileActivity.getProgressDialog(activity).show();
            }
        }
    }

}
