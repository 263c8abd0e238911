/*
 * Watches the place-order result for YourOrderActivity and changes the screen according to its
 * state. Loading shows the activity's progress dialog. Success and Error both dismiss it. A
 * success whose result status is "success" clears the stored order restaurant and clears the cart
 * in the background; any other result shows its message. An error goes to the activity's error
 * reporter.
 */
package app.observers;

import app.common.state.Error;
import app.common.state.Loading;
import app.common.state.Resource;
import app.common.state.Status;
import app.common.state.Success;
import app.common.state.callback.ApiMessageException;
import app.common.state.callback.ErrorReporter;
import app.extensions.ExtensionsKt;
import app.model.PlaceOrderResult;

import com.a2l.drivethru.activities.YourOrderActivity;
import com.pixplicity.easyprefs.library.Prefs;

import androidx.lifecycle.Observer;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.anko.AsyncKt;

public final class OrderResultObserver<T> implements Observer<T> {
    public final YourOrderActivity activity;

    public OrderResultObserver(YourOrderActivity yourOrderActivity) {
        this.activity = yourOrderActivity;
    }

    @Override
    public void onChanged(Object o) {
        Resource resource = (Resource) o;
        Status status;
        // A null resource leaves the status null, none of the branches below match, and the call
        // does nothing.
        if (resource != null) {
            status = resource.status;
        } else {
            status = null;
        }
        if (status instanceof Success) {
            YourOrderActivity.getProgressDialog(this.activity).dismiss();
            PlaceOrderResult placeOrderResult = (PlaceOrderResult) resource.data;
            // areEqual accepts null, so a missing result or status takes the message branch
            // instead of throwing.
            if (Intrinsics.areEqual(placeOrderResult != null ? placeOrderResult.getStatus() : null, "success")) {
                // Resets the shared order-restaurant id that PlateAddedHandler sets when a plate
                // is added.
                Prefs.putInt("orderRestaurantId", 0);
                // Runs ClearCartCallback off the main thread; the handler only prints the stack
                // trace of any exception.
                AsyncKt.doAsync(this.activity, throwable -> { throwable.printStackTrace(); return Unit.INSTANCE; }, new ClearCartCallback(this));
            } else {
                String message;
                PlaceOrderResult res = (PlaceOrderResult) resource.data;
                if (res != null) {
                    message = res.getMessage();
                } else {
                    message = null;
                }
                // String.valueOf turns a null message into the text "null", so the dialog then
                // reads "null"; the title is empty.
                ExtensionsKt.buildMessageDialog(this.activity, "", String.valueOf(message)).show();
            }
        } else if (status instanceof Error) {
            YourOrderActivity.getProgressDialog(this.activity).dismiss();
            ErrorReporter errorReporter = this.activity.errorReporter;
            Throwable throwable = resource.throwable;
            if (throwable == null) {
                // Without a throwable, the reporter still gets an ApiMessageException, so it is
                // never passed null.
                throwable = new ApiMessageException(null, 1);
            }
            errorReporter.report(throwable);
        } else if (status instanceof Loading) {
            // Loading only shows the dialog; the Success and Error branches are what dismiss it.
            YourOrderActivity.getProgressDialog(this.activity).show();
        }
    }
}
