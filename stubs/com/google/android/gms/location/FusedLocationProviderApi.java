package com.google.android.gms.location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;

/**
 * Stand-in for the older fused location API (com.google.android.gms:play-services-location), used
 * with a GoogleApiClient: updates of the device's position (see LocationServices.setLocation) go
 * to the listener on the main thread until it is removed.
 */
public class FusedLocationProviderApi {

    FusedLocationProviderApi() {
    }

    /**
     * Works with an unconnected client, while the SDK throws IllegalStateException then.
     */
    public PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        DeviceLocation.get().subscribe(null, listener, listener::onLocationChanged);
        return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
    }

    /** The listener hears of no further position. */
    public PendingResult<Status> removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        DeviceLocation.get().unsubscribe(listener);
        return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
    }
}
