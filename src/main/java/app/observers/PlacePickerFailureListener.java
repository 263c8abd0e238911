package app.observers;

import android.content.IntentSender;

import com.a2l.drivethru.activities.PlacePickerActivity;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles a failed location settings check by offering the user the resolution screen.
 */
public final  class PlacePickerFailureListener implements OnFailureListener {

    public final PlacePickerActivity activity;

    public PlacePickerFailureListener(PlacePickerActivity placePickerActivity) {
        this.activity = placePickerActivity;
    }

    @Override
    public final void onFailure(Exception exc) {
        Intrinsics.checkParameterIsNotNull(exc, "e");
        // Failures without a resolution are dropped with no feedback.
        if (exc instanceof ResolvableApiException) {
            try {
                // Let the user resolve the failure when a resolution is available. Request code 2
                // is the value the activity's result handling has to match.
                ((ResolvableApiException) exc).startResolutionForResult(this.activity, 2);
            } catch (IntentSender.SendIntentException unused) {
            }
        }
    }
}
