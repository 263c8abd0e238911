/*
 * Runs with the PlateDetailActivity after a plate has been added. It shows a toast and stores the
 * activity's restaurant id, name, image, location, tax and fee under the shared orderRestaurant
 * keys, so the order is tied to that restaurant; OrderResultObserver later resets the id to 0. It
 * then calls onPlateAdded and closes the screen with RESULT_OK.
 */
package app.observers;

import android.app.Activity;
import android.content.Context;

import app.extensions.ExtensionsKt;

import com.a2l.drivethru.R;
import com.a2l.drivethru.activities.PlateDetailActivity;
import com.pixplicity.easyprefs.library.Prefs;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PlateAddedHandler extends Lambda implements Function1 {
    public final PlateAddStep step;

    public PlateAddedHandler(PlateAddStep plateAddStep) {
        super(1);
        this.step = plateAddStep;
    }

    @Override
    public Object invoke(Object obj) {
        PlateDetailActivity plateDetailActivity = (PlateDetailActivity) obj;
        if (plateDetailActivity != null) {
            // The toast uses the application context, so it does not depend on the activity that
            // is about to finish.
            Context applicationContext = this.step.host.activity.getApplicationContext();
            Intrinsics.checkExpressionValueIsNotNull(applicationContext, "applicationContext");
            ExtensionsKt.showToast(applicationContext, R.string.successfully_added);
            // All six values are written before finish, so whatever reads them after this screen
            // closes sees the restaurant of the plate just added.
            Prefs.putInt("orderRestaurantId", this.step.host.activity.restaurantId);
            Prefs.putString("orderRestaurantName", this.step.host.activity.restaurantName);
            Prefs.putString("orderRestaurantImage", this.step.host.activity.restaurantImage);
            Prefs.putString("orderRestaurantLocation", this.step.host.activity.restaurantLocation);
            Prefs.putString("orderRestaurantTax", this.step.host.activity.restaurantTax);
            Prefs.putString("orderRestaurantFee", this.step.host.activity.restaurantFee);
            // The activity is still open when onPlateAdded runs, because finish comes two calls
            // later.
            this.step.host.activity.onPlateAdded();
            // The result is set before finish, because a result set after the activity is
            // finishing would not reach the caller.
            this.step.host.activity.setResult(Activity.RESULT_OK);
            this.step.host.activity.finish();
            return Unit.INSTANCE;
        }
        Intrinsics.checkParameterIsNotNull(plateDetailActivity, "it");
        throw null;
    }
}
