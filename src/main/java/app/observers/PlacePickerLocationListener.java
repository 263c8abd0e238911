/*
 * Handles a last-known-location result for the place picker. A non-null location is stored on the
 * activity, turned into a LatLng that is stored too, and the map camera animates there at zoom
 * level 12. A null location leaves the activity and map unchanged.
 */
package app.observers;

import android.location.Location;

import com.a2l.drivethru.activities.PlacePickerActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.internal.Intrinsics;

public final  class PlacePickerLocationListener implements OnSuccessListener<Location> {

    public final PlacePickerActivity activity;

    public PlacePickerLocationListener(PlacePickerActivity placePickerActivity) {
        this.activity = placePickerActivity;
    }

    @Override
    public void onSuccess(Location location) {
        if (location != null) {
            PlacePickerActivity.setLastLocation(this.activity, location);
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            PlacePickerActivity.setLatLng(this.activity, latLng);
            GoogleMap map = this.activity.map;
            // The map field must be assigned before a non-null location arrives, or this throws.
            if (map != null) {
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12.0f));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mMap");
                throw null;
            }
        }
    }
}
