package com.google.android.gms.maps;

/**
 * Stand-in for the Maps SDK (com.google.android.gms:play-services-maps): the map renderer can't
 * run here. The map's own controls; the stand-in map draws none, so the setting is only kept.
 */
public final class UiSettings {

    private boolean zoomControlsEnabled;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
        // The setting is only stored, while the real setting shows or hides zoom buttons.
        zoomControlsEnabled = enabled;
    }
}
