/*
 * Runs with the PlateDetailActivity after a plate has been updated. It shows a toast, calls the
 * activity's onPlateUpdated, sets the result and finishes. Unlike PlateAddedHandler, it writes no
 * order-restaurant preferences.
 */
package app.observers;

import android.app.Activity;
import android.content.Context;

import app.extensions.ExtensionsKt;

import com.a2l.drivethru.R;
import com.a2l.drivethru.activities.PlateDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PlateUpdatedHandler extends Lambda implements Function1 {
    public final PlateUpdateStep step;

    public PlateUpdatedHandler(PlateUpdateStep plateUpdateStep) {
        super(1);
        this.step = plateUpdateStep;
    }

    @Override
    public Object invoke(Object obj) {
        PlateDetailActivity plateDetailActivity = (PlateDetailActivity) obj;
        if (plateDetailActivity != null) {
            Context applicationContext = this.step.host.activity.getApplicationContext();
            Intrinsics.checkExpressionValueIsNotNull(applicationContext, "applicationContext");
            ExtensionsKt.showToast(applicationContext, R.string.successfully_updated);
            // onPlateUpdated runs while the activity is still open, before the result is set and
            // finish is called.
            PlateDetailActivity.onPlateUpdated(this.step.host.activity);
            // RESULT_OK lets the caller tell the update went through.
            this.step.host.activity.setResult(Activity.RESULT_OK);
            // finish comes after setResult; a result set once the activity is finishing would not
            // reach the caller.
            this.step.host.activity.finish();
            return Unit.INSTANCE;
        }
        Intrinsics.checkParameterIsNotNull(plateDetailActivity, "it");
        throw null;
    }
}
