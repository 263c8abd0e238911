/*
 * Reacts to each state of the car-save request on the edit-car screen: Loading shows the progress
 * dialog, and Success and Error dismiss it. A success whose body status equals "success" returns
 * RESULT_OK and closes the screen; any other body, including a missing one, shows its message in a
 * dialog. An Error goes to the screen's error reporter.
 */
package app.observers;

import android.app.Activity;

import app.model.UserCarResult;
import app.common.state.Error;
import app.common.state.Loading;
import app.common.state.Resource;
import app.common.state.Status;
import app.common.state.Success;
import app.common.state.callback.ApiMessageException;
import app.common.state.callback.ErrorReporter;
import app.extensions.ExtensionsKt;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.a2l.drivethru.activities.EditCarActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Observer that handles loading and success or failure
 */
public final class EditCarSaveObserver<T> implements Observer<T> {
    public final EditCarActivity activity;
    public EditCarSaveObserver(EditCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(@Nullable T t) {
        Resource resource = (Resource) t;
        String message = null;
        if (resource != null) {
            Status status = resource.status;

            if (status instanceof Success) {
                EditCarActivity.getProgressDialog(activity).dismiss();

                // Intrinsics.areEqual is null-safe, so a null body compares its null status with
                // "success" and falls to the message branch.
                if (Intrinsics.areEqual(((UserCarResult) resource.data) != null ? ((UserCarResult) resource.data).getStatus() : null, "success")) {
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                } else {
                    UserCarResult result = (UserCarResult) resource.data;
                    if (result != null) {
                        message = result.getMessage();
                    }
                    // String.valueOf turns a missing message into the text "null" rather than
                    // failing.
                    ExtensionsKt.buildMessageDialog(activity, "", String.valueOf(message)).show();
                }
            } else if (status instanceof Error) {
                EditCarActivity.getProgressDialog(activity).dismiss();
                ErrorReporter helper = EditCarActivity.getErrorReporter(activity);
                Throwable tr = resource.throwable;
                if (tr == null) {
                    // Without a throwable, the reporter still gets an ApiMessageException built
                    // with a null message, so this branch always reports something.
                    tr = new ApiMessageException(null, 1);
                }
                helper.report(tr);
            } else if (status instanceof Loading) {
                EditCarActivity.getProgressDialog(activity).show();
            }
        }
    }

}
