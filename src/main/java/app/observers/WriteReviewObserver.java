/*
 * Handles the review submission response on the write-review screen. A "success" body shows a
 * toast and closes the screen with RESULT_OK and an "orderReviewed" extra set to true; any other
 * body shows its message in a dialog. Error is reported through the activity's error reporter and
 * logged, and Loading shows the progress dialog.
 */
package app.observers;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.model.ReviewResult;
import app.common.state.Error;
import app.common.state.Loading;
import app.common.state.Resource;
import app.common.state.Status;
import app.common.state.Success;
import app.common.state.callback.ApiMessageException;
import app.common.state.callback.ErrorReporter;
import app.extensions.ExtensionsKt;

import com.a2l.drivethru.activities.WriteReviewActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the review submission response
 */
public final class WriteReviewObserver<T> implements Observer<T> {
    public final WriteReviewActivity activity;
    public WriteReviewObserver(WriteReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(@Nullable T t) {
        Resource resource = (Resource) t;
        String message = null;
        if (resource != null) {
            Status status = resource.status;

            if (status instanceof Success) {
                WriteReviewActivity.getProgressDialog(activity).dismiss();

                if (Intrinsics.areEqual(((ReviewResult) resource.data) != null ? ((ReviewResult) resource.data).getStatus() : null, "success")) {
                    // The toast uses the application context, so it can stay on screen after the
                    // activity finishes on the next lines.
                    Toast.makeText(activity.getApplicationContext(), "Review Submitted Successfully!", Toast.LENGTH_SHORT).show();

                    Intent intent = new Intent();
                    // The extra travels back to the caller's onActivityResult together with
                    // RESULT_OK.
                    intent.putExtra("orderReviewed", true);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                } else {
                    ReviewResult result = (ReviewResult) resource.data;
                    if (result != null) {
                        message = result.getMessage();
                    }
                    ExtensionsKt.buildMessageDialog(activity, "", String.valueOf(message)).show();
                }
            } else if (status instanceof Error) {
                WriteReviewActivity.getProgressDialog(activity).dismiss();
                ErrorReporter helper = activity.errorReporter;
                Throwable tr = resource.throwable;
                if (tr == null) {
                    tr = new ApiMessageException(null, 1);
                }
                helper.report(tr);
                // The log shows the original throwable, or "null" when the fallback exception was
                // reported.
                Log.e("Failure ", String.valueOf(resource.throwable));
            } else if (status instanceof Loading) {
                WriteReviewActivity.getProgressDialog(activity).show();
            }
        }
    }

}
