package com.google.android.gms.location;

/**
 * Stand-in for fused location (com.google.android.gms:play-services-location): hears of each new
 * position of the device.
 */
public abstract class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }
}
