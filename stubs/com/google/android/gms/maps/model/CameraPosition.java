package com.google.android.gms.maps.model;

/**
 * Stand-in for the Maps SDK (com.google.android.gms:play-services-maps): the map renderer can't
 * run here. Where the map's camera looks: the centre of the map and the zoom.
 */
public final class CameraPosition {

    /**
     * Real positions also carry tilt and bearing, and these don't.
     */
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
