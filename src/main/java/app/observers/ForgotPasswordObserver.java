package app.observers;

import android.util.Log;

import androidx.lifecycle.Observer;

import app.common.state.Error;
import app.common.state.Loading;
import app.common.state.Resource;
import app.common.state.Success;
import app.common.state.callback.ApiMessageException;
import app.extensions.ExtensionsKt;
import app.model.SuccessResult;

import com.a2l.drivethru.R;
import com.a2l.drivethru.activities.ForgotPasswordActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reacts to the forgot-password request: the Success branch carries the result data, Loading shows
 * the progress dialog, Error reports.
 */
public final  class ForgotPasswordObserver<T> implements Observer<T> {

    public final ForgotPasswordActivity activity;

    public ForgotPasswordObserver(ForgotPasswordActivity forgotPasswordActivity) {
        this.activity = forgotPasswordActivity;
    }

    @Override
    public void onChanged(Object obj) {
        Resource resource = (Resource) obj;
        String message = null;
        // Success is the branch that holds the response, so the progress dialog is dismissed here
        // before the result is shown.
        if ((resource != null ? resource.status : null) instanceof Success) {
            ForgotPasswordActivity.getProgressDialog(this.activity).dismiss();
            String title = this.activity.getString(R.string.lbl_reset_password);
            Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.lbl_reset_password)");
            SuccessResult successResult = (SuccessResult) resource.data;
            if (successResult != null) {
                // A missing result leaves str null, and String.valueOf then shows the text "null".
                message = successResult.getMessage();
            }
            ExtensionsKt.buildMessageDialog(this.activity, title, String.valueOf(message)).show();
        } else if ((resource != null ? resource.status : null) instanceof Error) {
            ForgotPasswordActivity.getProgressDialog(this.activity).dismiss();
            Throwable throwable = resource.throwable;
            // A null throwable is replaced by a placeholder exception so the reporter always gets
            // a non-null value.
            this.activity.errorReporter.report(throwable == null ? new ApiMessageException(null, 1) : throwable);
            Log.e("Failure ", String.valueOf(resource.throwable));
        } else if ((resource != null ? resource.status : null) instanceof Loading) {
            // The Loading branch shows the progress dialog.
            ForgotPasswordActivity.getProgressDialog(this.activity).show();
        }
    }
}
