/*
 * Loads the user's cars into ChooseCarActivity from a Resource stream. On a "success" result the
 * car list is copied into the activity's cars field and handed to the CarsAdapter. Every car
 * flagged as default is written both to the activity's selected-car fields and to Prefs under
 * defaultCarId, defaultCarName and defaultCarImage. Other results show the server message, Error
 * reports the throwable, and Loading shows the progress dialog that Success and Error dismiss.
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
import app.model.CarDetail;
import app.model.UserCarResult;

import com.a2l.drivethru.activities.ChooseCarActivity;

import app.extensions.ExtensionsKt;
import com.pixplicity.easyprefs.library.Prefs;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ChooseCarLoadObserver<T> implements Observer {

    public final ChooseCarActivity chooseCarActivity;

    public ChooseCarLoadObserver(ChooseCarActivity chooseCarActivity) {
            this.chooseCarActivity = chooseCarActivity;
    }

    @Override
    public void onChanged(Object obj) {
        Resource resource = (Resource) obj;
        Status status = resource != null ? resource.status : null;
        if (status instanceof Success) {
            ChooseCarActivity.getProgressDialog(chooseCarActivity).dismiss();
            UserCarResult result = (UserCarResult) resource.data;
            if (Intrinsics.areEqual(result != null ? result.getStatus() : null, "success")) {
                // toMutableList builds a new list, so later edits to cars do not change the result
                // object's data.
                chooseCarActivity.cars = CollectionsKt.toMutableList(((UserCarResult) resource.data).getData());
                ChooseCarActivity chooseCarActivity = this.chooseCarActivity;
                CarsAdapter adapter = chooseCarActivity.adapter;
                // cars is assigned before this check, so even when the adapter is missing and the
                // NullPointerException below is thrown, the activity already holds the new list.
                if (adapter != null) {
                    adapter.setCars(chooseCarActivity.cars);

                    // remember the default car in the preferences
                    for (CarDetail carDetail : this.chooseCarActivity.cars) {
                        // Each default car overwrites the fields, so with several flagged the last
                        // one in list order wins. With none flagged, the earlier selection and
                        // stored preferences stay as they were.
                        if (carDetail.isDefault()) {
                            this.chooseCarActivity.selectedCarId = carDetail.getId();
                            this.chooseCarActivity.selectedCarName = carDetail.getName();
                            this.chooseCarActivity.selectedCarImage = carDetail.getImage();
                            // The Prefs writes happen inside the loop, once for each default car.
                            Prefs.putInt("defaultCarId", this.chooseCarActivity.selectedCarId);
                            Prefs.putString("defaultCarName", this.chooseCarActivity.selectedCarName);
                            Prefs.putString("defaultCarImage", this.chooseCarActivity.selectedCarImage);
                        }
                    }
                } else {
                    // A null adapter raises a NullPointerException here, after the list has been
                    // stored.
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                UserCarResult carResult = (UserCarResult) resource.data;
                String message = carResult != null ? carResult.getMessage() : null;
                // A missing message is shown as the text "null".
                ExtensionsKt.buildMessageDialog(chooseCarActivity, "", String.valueOf(message)).show();
            }
        } else if (status instanceof Error) {
            ChooseCarActivity.getProgressDialog(chooseCarActivity).dismiss();
            ErrorReporter presenter = ChooseCarActivity.getErrorReporter(chooseCarActivity);
            Throwable th = resource.throwable;
            if (th == null) {
                // A placeholder stands in for a missing throwable.
                th = new ApiMessageException(null, 1);
            }
            presenter.report(th);
        } else if (status instanceof Loading) {
            ChooseCarActivity.getProgressDialog(chooseCarActivity).show();
        }
    }
}
