package com.google.android.gms.location;

import android.location.Location;

/**
 * Stand-in for fused location (com.google.android.gms:play-services-location): hears of each new
 * position of the device.
 */
public interface LocationListener {

    void onLocationChanged(Location location);
}
