/*
 * Fills the add-car spinners from a car info response. Loading shows the activity's progress
 * dialog, while success and error dismiss it. A success whose payload status is "success" gives
 * the colour spinner the returned colours and the make spinner the returned makes plus a last
 * "Other" entry; any other success payload shows its message in a dialog, and an error goes to the
 * activity's error reporter.
 */
package app.observers;

import android.widget.ArrayAdapter;
import android.widget.Spinner;

import app.resources.ViewIds;
import app.model.CarsInfoResult;
import app.common.state.Error;
import app.common.state.Loading;
import app.common.state.Resource;
import app.common.state.Status;
import app.common.state.Success;
import app.common.state.callback.ApiMessageException;
import app.common.state.callback.ErrorReporter;
import app.extensions.ExtensionsKt;

import com.a2l.drivethru.R;
import com.a2l.drivethru.activities.AddCarActivity;

import androidx.lifecycle.Observer;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AddCarSpinnerObserver<T> implements Observer {
    /**
     * Activity that owns the spinners, the progress dialog and the error reporter used here.
     */
    public final AddCarActivity activity;

    public AddCarSpinnerObserver(AddCarActivity addCarActivity) {
        this.activity = addCarActivity;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object obj) {
        Resource response = (Resource) obj;
        ErrorReporter errorReporter;
        Throwable th;
        Status status = response != null ? response.status : null;
        if (status instanceof Success) {
            // Closed before the payload is checked, so the dialog is gone on both success
            // outcomes.
            AddCarActivity.getProgressDialog(this.activity).dismiss();
            CarsInfoResult carsInfoResult = (CarsInfoResult) response.data;
            if (Intrinsics.areEqual(carsInfoResult != null ? carsInfoResult.getStatus() : null, "success")) {
                // toMutableList copies the makes, so appending does not change the response's own
                // list; makes ["A", "B"] give the spinner ["A", "B", "Other"].
                List makes = CollectionsKt.toMutableList(((CarsInfoResult) response.data).getData().getMake());
                makes.add("Other");
                // Colours are used as returned, with no extra entry appended.
                List<String> colors = ((CarsInfoResult) response.data).getData().getColors();
                Spinner colorSpinner = (Spinner) this.activity.findCachedViewById(ViewIds.spinnerCarColor);
                // Both spinners must be found in the activity's view cache, or these checks throw.
                Intrinsics.checkExpressionValueIsNotNull(colorSpinner, "spinnerCarColor");
                colorSpinner.setAdapter(new ArrayAdapter(this.activity, R.layout.support_simple_spinner_dropdown_item, colors));
                Spinner makeSpinner = (Spinner) this.activity.findCachedViewById(ViewIds.spinnerCarMake);
                Intrinsics.checkExpressionValueIsNotNull(makeSpinner, "spinnerCarMake");
                makeSpinner.setAdapter(new ArrayAdapter(this.activity, R.layout.support_simple_spinner_dropdown_item, makes));
                // Returns so that the failure dialog below is skipped once the spinners are
                // filled.
                return;
            }
            CarsInfoResult carsInfoResult2 = (CarsInfoResult) response.data;
            // A null payload or message is shown as the text "null".
            ExtensionsKt.buildMessageDialog(this.activity, "", String.valueOf(carsInfoResult2 != null ? carsInfoResult2.getMessage() : null)).show();
        } else if (status instanceof Error) {
            AddCarActivity.getProgressDialog(this.activity).dismiss();
            errorReporter = AddCarActivity.getErrorReporter(this.activity);
            th = response.throwable;
            if (th == null) {
                // Stands in for a missing throwable so the reporter is always given one.
                th = new ApiMessageException(null, 1);
            }
            errorReporter.report(th);
        } else if (status instanceof Loading) {
            AddCarActivity.getProgressDialog(this.activity).show();
        }
    }
}
