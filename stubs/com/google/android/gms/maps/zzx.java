package com.google.android.gms.maps;

import maps.ipc.OnCameraIdleListenerStub;

/**
 * Stand-in for the Maps SDK's camera-idle wrapper (com.google.android.gms:play-services-maps,
 * obfuscated name kept): the app's OnCameraIdleListenerStub receives the map side's call for the
 * listener zzaf.
 */
public final class zzx extends OnCameraIdleListenerStub {

    public final GoogleMap.OnCameraIdleListener zzaf;

    zzx(GoogleMap.OnCameraIdleListener listener) {
        this.zzaf = listener;
    }
}
