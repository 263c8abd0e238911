/*
 * Drives ArrivedActivity from the Resource updates of the pick-up request, and Success and Error
 * both dismiss the progress dialog first. A result status of "success" shows a toast and then the
 * activity's rating dialog. Any other status, including a missing result, shows the server message
 * in a dialog. Error passes the throwable, or a placeholder when there is none, to the activity's
 * ErrorReporter.
 */
package app.observers;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.common.state.Error;
import app.common.state.Loading;
import app.common.state.Resource;
import app.common.state.Status;
import app.common.state.Success;
import app.common.state.callback.ApiMessageException;
import app.common.state.callback.ErrorReporter;
import app.model.ArrivedResult;

import com.a2l.drivethru.activities.ArrivedActivity;

import app.extensions.ExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Observes the arrival request; the result arrives under the Success status, while Loading only
 * opens the progress dialog.
 */
public final class ArrivedStateObserver<T> implements Observer<T>
{
    public final ArrivedActivity activity;

    public ArrivedStateObserver(ArrivedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object obj) {
        Resource resource = (Resource) obj;
        // A null resource gives a null status, which matches no branch, so the update is ignored.
        Status status = resource != null ? resource.status : null;
        if (status instanceof Success) {
            ArrivedActivity.getProgressDialog(activity).dismiss();
            ArrivedResult result = (ArrivedResult) resource.data;
            // areEqual accepts null on either side, so a missing result simply takes the else
            // branch.
            if (Intrinsics.areEqual(result != null ? result.getStatus() : null, "success")) {
                Toast.makeText(activity.getApplicationContext(), "Order Picked Up Successfully!", Toast.LENGTH_SHORT).show();
                activity.showRatingDialog();
            } else {
                ArrivedResult arrivedResult = (ArrivedResult) resource.data;
                String message = arrivedResult != null ? arrivedResult.getMessage() : null;
                // String.valueOf shows a missing message as the text "null".
                ExtensionsKt.buildMessageDialog(activity, "", String.valueOf(message)).show();
            }
        } else if (status instanceof Error) {
            ArrivedActivity.getProgressDialog(activity).dismiss();
            ErrorReporter errorReporter = ArrivedActivity.getErrorReporter(activity);
            Throwable th = resource.throwable;
            if (th == null) {
                // Reporting a placeholder keeps the reporter from receiving null.
                th = new ApiMessageException(null, 1);
            }
            errorReporter.report(th);
        } else if (status instanceof Loading) {
            ArrivedActivity.getProgressDialog(activity).show();
        }
    }
}
