/*
 * Loads one order's details into UpcomingOrderActivity from a Resource stream; Loading shows the
 * progress dialog and Success or Error dismiss it. A "success" result stores its data in the
 * activity's orderData and passes it to showOrderDetails. Any other status shows the server
 * message. Error reports the throwable, or a placeholder when none is set, and logs it.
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
import app.model.OrderDetailResult;
import app.model.OrdersData;

import com.a2l.drivethru.activities.UpcomingOrderActivity;

import app.extensions.ExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class UpcomingOrderObserver<T> implements Observer {

    public final UpcomingOrderActivity activity;

    public UpcomingOrderObserver(UpcomingOrderActivity upcomingOrderActivity) {
        activity = upcomingOrderActivity;
    }


    @Override
    public void onChanged(Object obj) {
        Resource resource = (Resource) obj;
        Status status = resource != null ? resource.status : null;
        if (status instanceof Success) {
            UpcomingOrderActivity.getProgressDialog(activity).dismiss();
            OrderDetailResult orderDetailResult = (OrderDetailResult) resource.data;
            // A null result under Success throws instead of showing a message.
            if (orderDetailResult == null) {
                Intrinsics.throwNpe();
                throw null;
            } else if (Intrinsics.areEqual(orderDetailResult.getStatus(), "success")) {
                // orderData is stored on the activity before it is shown, so the activity keeps
                // the last loaded order.
                activity.orderData = ((OrderDetailResult) resource.data).getData();
                UpcomingOrderActivity upcomingOrderActivity = activity;
                OrdersData ordersData = upcomingOrderActivity.orderData;
                // The value is read back from the activity; a success without data has already set
                // orderData to null before the NullPointerException below.
                if (ordersData != null) {
                    upcomingOrderActivity.showOrderDetails(ordersData);
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                String message = ((OrderDetailResult) resource.data).getMessage();
                // As in the other observers, a missing message shows as "null".
                ExtensionsKt.buildMessageDialog(activity, "", String.valueOf(message)).show();
            }
        } else if (status instanceof Error) {
            UpcomingOrderActivity.getProgressDialog(activity).dismiss();
            ErrorReporter errorReporter = activity.errorReporter;
            Throwable th = resource.throwable;
            if (th == null) {
                // A placeholder stands in for a missing throwable, so the reporter never receives
                // null.
                th = new ApiMessageException(null, 1);
            }
            errorReporter.report(th);
            // The log uses the original throwable, so it prints "null" when the placeholder was
            // reported.
            Log.e("Failure ", String.valueOf(resource.throwable));
        } else if (status instanceof Loading) {
            UpcomingOrderActivity.getProgressDialog(activity).show();
        }
    }
}
