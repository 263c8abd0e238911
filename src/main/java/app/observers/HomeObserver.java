/*
 * Handles the customer lookup on the home screen. On Success it stores the customer id on the
 * activity and also writes it to Prefs under "customerId". It then asks the profile view model to
 * load that customer's profile. Error results are only logged, and Loading does nothing.
 */
package app.observers;

import android.util.Log;

import androidx.lifecycle.Observer;

import app.common.state.Error;
import app.common.state.Loading;
import app.common.state.Resource;
import app.common.state.Success;
import app.api.paging.CustomerResult;
import app.viewmodel.ProfileViewModel;

import com.a2l.drivethru.activities.HomeActivity;
import com.pixplicity.easyprefs.library.Prefs;

import kotlin.jvm.internal.Intrinsics;

public final  class HomeObserver<T> implements Observer {

    public final HomeActivity activity;

    public HomeObserver(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onChanged(Object obj) {
        Resource resource = (Resource) obj;
        if ((resource != null ? resource.status : null) instanceof Success) {
            // Success is the branch that carries the customer; null data throws instead of being
            // skipped.
            Object customer = resource.data;
            if (customer != null) {
                // The id is saved on the activity first, so the Prefs write and the profile load
                // below both read that same value back through the activity.
                this.activity.customerId = ((CustomerResult) customer).getId();
                Prefs.putString("customerId", HomeActivity.getCustomerId(this.activity));
                ProfileViewModel profileViewModel = this.activity.userViewModel;
                if (profileViewModel != null) {
                    profileViewModel.loadProfile(HomeActivity.getCustomerId(this.activity));
                    return;
                } else {
                    // The view model must be set before any Success result arrives, or this
                    // throws.
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else if ((resource != null ? resource.status : null) instanceof Error) {
            // No dialog or error report is shown here; the throwable only goes to the log, and a
            // null throwable logs "null".
            Log.e("Failure ", String.valueOf(resource.throwable));
        } else {
            // Nothing is done for Loading.
            if ((resource != null ? resource.status : null) instanceof Loading) {
            }
        }
    }
}
