package com.google.android.gms.maps;

/**
 * Stand-in for the Maps SDK (com.google.android.gms:play-services-maps): the map renderer can't
 * run here. Called once the map can be used.
 */
public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
