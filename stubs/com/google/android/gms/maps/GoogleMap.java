package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import maps.ipc.GoogleMapDelegate;

/**
 * Stand-in for the Maps SDK (com.google.android.gms:play-services-maps): the map renderer can't
 * run here. The app's handle on a map whose state (markers, camera) lives on the map side,
 * MapService. Listeners are wrapped in the binder stubs of the app's maps.ipc package, and the
 * map side calls them over their binders, as Play services does.
 */
public class GoogleMap {

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_TERRAIN = 3;

    private final MapService map;

    /** delegate is the map side's binder, as handed to a map-ready callback. */
    public GoogleMap(GoogleMapDelegate delegate) {
        this.map = (MapService) delegate.asBinder();
    }

    public final CameraPosition getCameraPosition() {
        return map.camera;
    }

    public final void moveCamera(CameraUpdate update) {
        map.moveCamera(update);
    }

    /**
     * This moves at once with no animation, unlike the real map. Camera idle still follows later.
     */
    public final void animateCamera(CameraUpdate update) {
        map.moveCamera(update);
    }

    public final Marker addMarker(MarkerOptions options) {
        return map.addMarker(options);
    }

    public final void setMapType(int type) {
        map.mapType = type;
    }

    public final void setMyLocationEnabled(boolean enabled) {
        map.myLocationEnabled = enabled;
    }

    public final UiSettings getUiSettings() {
        return map.uiSettings;
    }

    public final void setOnCameraIdleListener(OnCameraIdleListener listener) {
        map.cameraIdleListener = listener != null ? new zzx(listener) : null;
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        map.markerClickListener = listener != null ? new zzb(listener) : null;
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }
}
