/*
 * Handles the response to a request for a new OTP code on the verify screen. A "success" body
 * restarts the activity's countdown timer, clears the code field and shows the server message as a
 * short toast; any other body shows its message in a dialog. An Error is reported and re-enables
 * the resend button, and Loading shows the progress dialog.
 */
package app.observers;

import android.os.CountDownTimer;
import android.text.Editable;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.resources.ViewIds;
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
import com.vicmikhailau.maskededittext.MaskedEditText;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the response of a request for a new OTP code
 */
public final class VerifyOtpObserver<T> implements Observer<T> {
    public final VerifyOtpActivity activity;
    public VerifyOtpObserver(VerifyOtpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(@Nullable T t) {
        Resource resource = (Resource) t;

        String message = null;
        if (resource != null) {
            Status status = resource.status;
            if (status instanceof Success) {
                VerifyOtpActivity.getProgressDialog(activity).dismiss();

                if (Intrinsics.areEqual(((EasyLoginSuccessResult) resource.data) != null ? ((EasyLoginSuccessResult) resource.data).getStatus() : null, "success")) {
                    CountDownTimer countDownTimer = activity.countDownTimer;
                    // The timer is a late-initialised property; reading it before it is set throws
                    // UninitializedPropertyAccessException naming countDownTimer, so the throw
                    // null that follows is never reached.
                    if (countDownTimer == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("countDownTimer");
                        throw null;
                    }

                    // start() on a CountDownTimer begins the countdown again from its full
                    // duration.
                    countDownTimer.start();

                    // The field comes from the activity's view cache by id;
                    // checkNotNullExpressionValue throws if it is missing.
                    MaskedEditText etOTPCode = (MaskedEditText) activity.findCachedView(ViewIds.etOTPCode);
                    Intrinsics.checkNotNullExpressionValue(etOTPCode, "etOTPCode");
                    Editable text = etOTPCode.getText();
                    if (text != null) {
                        // Clearing the Editable empties the old code so a new one can be typed.
                        text.clear();
                    }

                    // The body is non-null here, since its status matched "success".
                    ExtensionsKt.showToast(activity, ((EasyLoginSuccessResult) resource.data).getMessage(), Toast.LENGTH_SHORT);
                } else {
                    EasyLoginSuccessResult result = (EasyLoginSuccessResult) resource.data;
                    if (result != null) {
                        message = result.getMessage();
                    }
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

                Button btnResend = (Button) activity.findCachedView(ViewIds.btnResend);
                Intrinsics.checkNotNullExpressionValue(btnResend, "btnResend");
                // Only the Error path re-enables resend; success leaves the button state as it is.
                btnResend.setEnabled(true);
            } else if (status instanceof Loading) {
                VerifyOtpActivity.getProgressDialog(activity).show();
            }
        }
    }

}
