/*
 * Drives the add-car screen from the state of its save request. Loading shows the activity's
 * progress dialog, and success or error dismisses it. A success whose payload status is "success"
 * closes the activity with RESULT_OK; any other success payload shows its message in a dialog; an
 * error is passed to the activity's error reporter.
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

import com.a2l.drivethru.activities.AddCarActivity;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class AddCarResultObserver<T> implements Observer {
    /**
     * Activity whose progress dialog, error reporter and result are used on each change.
     */
    public final AddCarActivity activity;

    public AddCarResultObserver(AddCarActivity addCarActivity) {
        this.activity = addCarActivity;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object obj) {
        Resource response = (Resource) obj;
        ErrorReporter errorReporter;
        Throwable th;
        // A null resource matches no branch and leaves the progress dialog as it is.
        Status status = response != null ? response.status : null;
        if (status instanceof Success) {
            // Dismissed before the payload is checked, so both outcomes of a success leave the
            // dialog closed.
            AddCarActivity.getProgressDialog(this.activity).dismiss();
            UserCarResult userCarResult = (UserCarResult) response.data;
            if (Intrinsics.areEqual(userCarResult != null ? userCarResult.getStatus() : null, "success")) {
                // RESULT_OK tells the caller that a car was added.
                this.activity.setResult(Activity.RESULT_OK);
                this.activity.finish();
                // Returns so that the failure dialog below is not shown after the activity
                // finishes.
                return;
            }
            // A null payload or message is shown as the text "null", and the activity stays open.
            ExtensionsKt.buildMessageDialog(this.activity, "", String.valueOf(userCarResult != null ? userCarResult.getMessage() : null)).show();
        } else if (status instanceof Error) {
            AddCarActivity.getProgressDialog(this.activity).dismiss();
            errorReporter = AddCarActivity.getErrorReporter(this.activity);
            th = response.throwable;
            // Reports the response's throwable, or a fresh ApiMessageException when there is none.
            errorReporter.report(th == null ? new ApiMessageException(null, 1) : th);
        } else if (status instanceof Loading) {
            AddCarActivity.getProgressDialog(this.activity).show();
        }
    }
}
