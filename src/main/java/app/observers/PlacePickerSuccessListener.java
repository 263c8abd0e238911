/*
 * Marks the place-picker activity's map as ready when the observed task succeeds; the result value
 * is ignored.
 */
package app.observers;

import com.a2l.drivethru.activities.PlacePickerActivity;
import com.google.android.gms.tasks.OnSuccessListener;

public final  class PlacePickerSuccessListener<TResult> implements OnSuccessListener<TResult> {

    public final PlacePickerActivity activity;

    public PlacePickerSuccessListener(PlacePickerActivity placePickerActivity) {
        this.activity = placePickerActivity;
    }

    @Override
    public void onSuccess(Object result) {
        this.activity.isMapReady = true;
    }
}
