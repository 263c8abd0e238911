package com.google.android.gms.maps;

import maps.ipc.OnMapReadyCallbackStub;

/**
 * Stand-in for the Maps SDK's map-ready wrapper (com.google.android.gms:play-services-maps,
 * obfuscated name kept): the app's OnMapReadyCallbackStub receives the map side's call and hands
 * the map to zzbc.
 */
public final class zzak extends OnMapReadyCallbackStub {

    public final OnMapReadyCallback zzbc;

    zzak(OnMapReadyCallback callback) {
        this.zzbc = callback;
    }
}
