package com.google.android.gms.location;

import android.location.Location;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for fused location (com.google.android.gms:play-services-location): the device's
 * position (see LocationServices.setLocation), handed over through real Play services Tasks and
 * to update callbacks.
 */
public class FusedLocationProviderClient {

    FusedLocationProviderClient() {
    }

    /** Completes with the device's position, or null when none is known yet. */
    public Task<Location> getLastLocation() {
        return Tasks.forResult(DeviceLocation.get().location);
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        DeviceLocation.get().subscribe(looper, callback, location -> callback.onLocationResult(new LocationResult(location)));
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        DeviceLocation.get().unsubscribe(callback);
        return Tasks.forResult(null);
    }
}
