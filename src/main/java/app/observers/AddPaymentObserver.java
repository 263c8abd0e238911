/*
 * Handles the state of an add-card request on the payment screen. Loading shows the activity's
 * progress dialog; success dismisses it, shows a confirmation toast and finishes the activity; an
 * error dismisses it, enables the toolbar's right-hand text again and logs the throwable. The
 * response data is never read, so only the status decides what happens.
 */
package app.observers;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import app.resources.ViewIds;
import app.common.state.Error;
import app.common.state.Loading;
import app.common.state.Resource;
import app.common.state.Status;
import app.common.state.Success;
import app.extensions.ExtensionsKt;

import com.a2l.drivethru.activities.AddPaymentMethodActivity;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class AddPaymentObserver<T> implements Observer {
    /**
     * Activity whose progress dialog, toolbar text and lifecycle are driven here.
     */
    public final AddPaymentMethodActivity activity;

    public AddPaymentObserver(AddPaymentMethodActivity addPaymentMethodActivity) {
        this.activity = addPaymentMethodActivity;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object obj) {
        Resource resource = (Resource) obj;
        // A null resource has no status and takes no branch.
        Status status = resource != null ? resource.status : null;
        if (status instanceof Success) {
            AddPaymentMethodActivity.getProgressDialog(this.activity).dismiss();
            // The toast is shown with the application context, and the activity is then finished.
            Context applicationContext = this.activity.getApplicationContext();
            Intrinsics.checkExpressionValueIsNotNull(applicationContext, "applicationContext");
            ExtensionsKt.showToast(applicationContext, "Card Added Successfully!");
            this.activity.finish();
        } else if (status instanceof Error) {
            AddPaymentMethodActivity.getProgressDialog(this.activity).dismiss();
            TextView textView = (TextView) this.activity.findCachedViewById(ViewIds.toolbarRightText);
            Intrinsics.checkExpressionValueIsNotNull(textView, "toolbarRightText");
            // Enabled again after a failure so the toolbar text can be tapped once more.
            textView.setEnabled(true);
            // The throwable is logged only; with none, the text "null" is logged, and no dialog is
            // shown to the user.
            Log.e("Failure ", String.valueOf(resource.throwable));
        } else if (status instanceof Loading) {
            AddPaymentMethodActivity.getProgressDialog(this.activity).show();
        }
    }
}
