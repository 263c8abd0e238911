package com.google.android.gms.location;

import android.location.Location;

/**
 * Stand-in for fused location (com.google.android.gms:play-services-location): one position
 * update.
 */
public final class LocationResult {

    private final Location location;

    LocationResult(Location location) {
        this.location = location;
    }

    public Location getLastLocation() {
        return location;
    }
}
