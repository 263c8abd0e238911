/*
 * Handles the Resource updates of a car-deletion request for ChooseCarActivity; Loading shows the
 * progress dialog, and Success and Error dismiss it. A "success" result removes the row at the
 * activity's selectedPosition from the CarsAdapter list and notifies the adapter of that single
 * removal. Any other result shows the server message. Error hands the throwable, or a placeholder,
 * to the activity's ErrorReporter.
 */
package app.observers;

import androidx.lifecycle.Observer;

import app.adapter.CarsAdapter;
import app.common.state.Error;
import app.common.state.Loading;
import app.common.state.Resource;
import app.common.state.Status;
import app.common.state.Success;
import app.common.state.callback.ApiMessageException;
import app.common.state.callback.ErrorReporter;
import app.model.UserCarResult;

import com.a2l.drivethru.activities.ChooseCarActivity;

import app.extensions.ExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class ChooseCarDeleteObserver<T> implements Observer {
    public final ChooseCarActivity activity;

    public ChooseCarDeleteObserver(ChooseCarActivity chooseCarActivity) {
        this.activity = chooseCarActivity;
    }


    @Override
    public void onChanged(Object obj) {
        Resource resource = (Resource) obj;
        Status status = resource != null ? resource.status : null;
        if (status instanceof Success) {
            ChooseCarActivity.getProgressDialog(activity).dismiss();
            UserCarResult result = (UserCarResult) resource.data;
            if (Intrinsics.areEqual(result != null ? result.getStatus() : null, "success")) {
                ChooseCarActivity chooseCarActivity = activity;
                // Without an adapter nothing is removed and no error is raised.
                CarsAdapter adapter = chooseCarActivity.adapter;
                if (adapter != null) {
                    // selectedPosition must still point at the deleted car. The removal and
                    // notifyItemRemoved use the same index so the list and the shown rows stay in
                    // step; for example, removing index 2 of 5 leaves 4 rows, with the later ones
                    // shifted up by one.
                    int position = chooseCarActivity.selectedPosition;
                    adapter.cars.remove(position);
                    adapter.notifyItemRemoved(position);
                }
            } else {
                UserCarResult carResult = (UserCarResult) resource.data;
                String message = carResult != null ? carResult.getMessage() : null;
                // A missing message is shown as the text "null".
                ExtensionsKt.buildMessageDialog(activity, "", String.valueOf(message)).show();
            }
        } else if (status instanceof Error) {
            ChooseCarActivity.getProgressDialog(activity).dismiss();
            ErrorReporter presenter = ChooseCarActivity.getErrorReporter(activity);
            Throwable th = resource.throwable;
            if (th == null) {
                // A placeholder stands in for a missing throwable, so the reporter never receives
                // null.
                th = new ApiMessageException(null, 1);
            }
            presenter.report(th);
        } else if (status instanceof Loading) {
            ChooseCarActivity.getProgressDialog(activity).show();
        }
    }
}
