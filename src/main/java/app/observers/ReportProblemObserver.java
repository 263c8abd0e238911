/*
 * Handles the Resource updates of the report-problem request in ReportProblemActivity; Loading
 * shows the progress dialog and Success or Error dismiss it. A Success whose status is "success"
 * does nothing more, while any other status shows the server message. Error passes the throwable,
 * or a placeholder ApiMessageException when none is set, to the activity's errorReporter, and also
 * logs it.
 */
package app.observers;

import android.util.Log;

import androidx.lifecycle.Observer;

import app.common.state.Error;
import app.common.state.Loading;
import app.common.state.Resource;
import app.common.state.Status;
import app.common.state.Success;
import app.common.state.callback.ApiMessageException;
import app.common.state.callback.ErrorReporter;
import app.model.IsOnlineResult;

import com.a2l.drivethru.activities.ReportProblemActivity;

import app.extensions.ExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class ReportProblemObserver<T> implements Observer
{
    public final ReportProblemActivity activity;

    public ReportProblemObserver(ReportProblemActivity reportProblemActivity) {
        this.activity = reportProblemActivity;
    }


    @Override
    public void onChanged(Object obj) {
        Resource resource = (Resource) obj;
        Status status = resource != null ? resource.status : null;
        if (status instanceof Success) {
            ReportProblemActivity.getProgressDialog(activity).dismiss();
            IsOnlineResult isOnlineResult = (IsOnlineResult) resource.data;
            // A null result under Success ends in a NullPointerException rather than a dialog.
            if (isOnlineResult == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // Only a non-"success" status gives visible feedback here.
            if (!Intrinsics.areEqual(isOnlineResult.getStatus(), "success")) {
                String message = ((IsOnlineResult) resource.data).getMessage();
                // The message goes to the dialog as it is, without String.valueOf.
                ExtensionsKt.buildMessageDialog(activity, "", message).show();
            }
        } else if (status instanceof Error) {
            ReportProblemActivity.getProgressDialog(activity).dismiss();
            ErrorReporter errorReporter = activity.errorReporter;
            Throwable th = resource.throwable;
            if (th == null) {
                th = new ApiMessageException(null, 1);
            }
            errorReporter.report(th);
            // The log reads the original throwable, so it prints "null" when the placeholder was
            // the one reported.
            Log.e("Failure ", String.valueOf(resource.throwable));
        } else if (status instanceof Loading) {
            ReportProblemActivity.getProgressDialog(activity).show();
        }
    }
}
