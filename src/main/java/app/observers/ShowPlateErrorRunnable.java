package app.observers;

import android.content.Context;

import app.extensions.ExtensionsKt;

import com.a2l.drivethru.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the duplicate-plate error toast through the application context, so it does not depend on
 * an activity window.
 */
public final class ShowPlateErrorRunnable implements Runnable {
    public final PlateOrderCallback outer;

    public ShowPlateErrorRunnable(PlateOrderCallback callback) {
        this.outer = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The context is reached through the callback's activity, so that activity must still be
        // set when this runs.
        Context applicationContext = this.outer.activity.getApplicationContext();
        Intrinsics.checkExpressionValueIsNotNull(applicationContext, "applicationContext");
        ExtensionsKt.showToast(applicationContext, R.string.same_order_plate_error);
    }
}
