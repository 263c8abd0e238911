/*
 * Reacts to the Resource updates of the arrival-sharing request for ArrivedActivity. Loading shows
 * the activity's progress dialog, and Success and Error dismiss it. A Success whose result status
 * is "success" or "true" shows a toast, returns RESULT_OK with the activity's order type under
 * "userFacing", and finishes the activity. Any other Success shows the server message in a dialog,
 * and Error hands the throwable to the activity's ErrorReporter.
 */
package app.observers;

import android.app.Activity;
import android.content.Intent;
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

public final class ArrivedShareObserver<T> implements Observer<T> {

    public final ArrivedActivity activity;

    public ArrivedShareObserver(ArrivedActivity arrivedActivity) {
            this.activity = arrivedActivity;
    }


    @Override
    public void onChanged(Object obj) {
        Resource resource = (Resource) obj;
        // status is non-null only when resource is, so each branch below can read resource fields
        // without a null test.
        Status status = resource != null ? resource.status : null;
        if (status instanceof Success) {
            ArrivedActivity.getProgressDialog(activity).dismiss();
            ArrivedResult arrivedResult = (ArrivedResult) resource.data;
            String resultStatus = arrivedResult != null ? arrivedResult.getStatus() : null;
            if (resultStatus != null) {
                // string switch on the status: "success" or "true"
                int hashCode = resultStatus.hashCode();
                Intent intent;
                // The hash comparison only narrows the case and the equals call decides, so a
                // different string with an equal hash falls through to the message dialog.
                if (hashCode == -1867169789) {
                    if (resultStatus.equals("success")) {
                        Toast.makeText(activity.getApplicationContext(), "Location shared successfully", Toast.LENGTH_SHORT).show();
                        intent = new Intent();
                        intent.putExtra("userFacing", ArrivedActivity.getOrderType(activity));
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                        return;
                    }
                } else if (hashCode == 3569038 && resultStatus.equals("true")) {
                    // Unlike the "success" case, the toast text here comes from the server message
                    // rather than a fixed string.
                    Toast.makeText(activity.getApplicationContext(), ((ArrivedResult) resource.data).getMessage(), Toast.LENGTH_SHORT).show();
                    intent = new Intent();
                    intent.putExtra("userFacing", ArrivedActivity.getOrderType(activity));
                    // The "true" case adds a fixed orderStatus of 7 to the result, which the
                    // "success" case leaves out.
                    intent.putExtra("orderStatus", 7);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                    return;
                }
            }
            // Reached for a null or unmatched status; String.valueOf turns a missing message into
            // the text "null".
            ArrivedResult result = (ArrivedResult) resource.data;
            String message = result != null ? result.getMessage() : null;
            ExtensionsKt.buildMessageDialog(activity, "", String.valueOf(message)).show();
        } else if (status instanceof Error) {
            ArrivedActivity.getProgressDialog(activity).dismiss();
            ErrorReporter errorReporter = ArrivedActivity.getErrorReporter(activity);
            Throwable th = resource.throwable;
            if (th == null) {
                // When the Error carries no throwable, a placeholder ApiMessageException is
                // reported, so the reporter always gets an object.
                th = new ApiMessageException(null, 1);
            }
            errorReporter.report(th);
        } else if (status instanceof Loading) {
            ArrivedActivity.getProgressDialog(activity).show();
        }
    }
}
