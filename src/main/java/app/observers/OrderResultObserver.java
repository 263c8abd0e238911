package app.observers;

import app.common.state.Error;
import app.common.state.Loading;
import app.common.state.Resource;
import app.common.state.Status;
import app.common.state.Success;
import app.common.state.callback.ApiMessageException;
import app.common.state.callback.ErrorReporter;
import app.model.PlaceOrderResult;

import com.a2l.drivethru.activities.YourOrderActivity;

/**
 * Observes the order-placement Resource and drives the progress dialog, cart clearing and error
 * reporting from its status.
 */
public final class OrderResultObserver<T> implements f.o.p_2 {
    public final YourOrderActivity activity;

    public OrderResultObserver(YourOrderActivity yourOrderActivity) {
        this.activity = yourOrderActivity;
    }

    @Override
    public void a(Object o) {
        Resource resource = (Resource) o;
        Status status;
        // A null resource leaves status null, so none of the branches below runs and the dialog is
        // left as it is.
        if (resource != null) {
            status = resource.status;
        } else {
            status = null;
        }
        if (status instanceof Success) {
            YourOrderActivity.getProgressDialog(this.activity).dismiss();
            PlaceOrderResult placeOrderResult = (PlaceOrderResult) resource.data;
            // Only the exact status string "success" counts; any other or missing status shows the
            // result message instead.
            if (m.j.b.e_2.a(placeOrderResult != null ? placeOrderResult.getStatus() : null, "success")) {
                // Resets the stored order restaurant id to 0 once the order is accepted.
                a.h.a.c.e.r.b.b("orderRestaurantId", 0);
                q.a.a.b.a(this.activity, null, new ClearCartCallback(this), 1);
            } else {
                String message;
                PlaceOrderResult res = (PlaceOrderResult) resource.data;
                if (res != null) {
                    message = res.getMessage();
                } else {
                    message = null;
                }
                // String.valueOf turns a missing message into the text "null" rather than failing.
                f.w.v.a(this.activity, "", String.valueOf(message), 0, 8).show();
            }
        } else if (status instanceof Error) {
            YourOrderActivity.getProgressDialog(this.activity).dismiss();
            ErrorReporter errorReporter = this.activity.presenter;
            Throwable throwable = resource.throwable;
            // Error reporting always gets a throwable, even when the resource carries none.
            if (throwable == null) {
                throwable = new ApiMessageException(null, 1);
            }
            errorReporter.a(throwable);
        } else if (status instanceof Loading) {
            // Loading shows the same dialog that Success and Error dismiss.
            YourOrderActivity.getProgressDialog(this.activity).show();
        }
    }
}
