package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for the Maps SDK (com.google.android.gms:play-services-maps): the map renderer can't
 * run here. A camera move: a new centre, and a new zoom unless it is NaN.
 */
public final class CameraUpdate {

    private final LatLng target;
    private final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    CameraPosition applyTo(CameraPosition camera) {
        return new CameraPosition(target, Float.isNaN(zoom) ? camera.zoom : zoom);
    }
}
