/*
 * Handles the customer lookup on the profile screen. On success it saves the returned customer id
 * on the activity and under the "customerId" preference, then runs the form validation; errors are
 * only logged. Loading shows the progress dialog and the other two states dismiss it.
 */
package app.observers;

import android.util.Log;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.api.paging.CustomerResult;
import app.common.state.Error;
import app.common.state.Loading;
import app.common.state.Resource;
import app.common.state.Status;
import app.common.state.Success;

import com.a2l.drivethru.activities.EditProfileActivity;
import com.pixplicity.easyprefs.library.Prefs;

/**
 * Stores the id of the returned customer and then validates the profile form
 */
public final class EditProfileCustomerObserver<T> implements Observer<T> {
    public final EditProfileActivity activity;
    public EditProfileCustomerObserver(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(@Nullable T t) {
        Resource resource = (Resource) t;
        if (resource != null) {
            Status status = resource.status;
            if (status instanceof Success) {
                EditProfileActivity.getProgressDialog(activity).dismiss();
                CustomerResult customer = (CustomerResult) resource.data;
                // A missing customer leaves the id empty, the stored value for no customer yet.
                activity.userId = customer != null ? customer.getId() : "";
                // The id is read back through the activity's accessor, so the preference gets the
                // value just assigned, which may be empty.
                Prefs.putString("customerId", EditProfileActivity.getUserId(activity));

                // Runs after the id is stored, so reads of userId or the preference inside it get
                // the new value.
                EditProfileActivity.validateForm(activity);
            } else if (status instanceof Error) {
                EditProfileActivity.getProgressDialog(activity).dismiss();
                // Only logged, with no dialog or reporter, so the user just sees the progress
                // dialog close.
                Log.e("Failure ", String.valueOf(resource.throwable));
            } else if (status instanceof Loading) {
                EditProfileActivity.getProgressDialog(activity).show();
            }
        }
    }

}
