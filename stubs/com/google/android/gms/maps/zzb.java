package com.google.android.gms.maps;

import maps.ipc.OnMarkerClickListenerStub;

/**
 * Stand-in for the Maps SDK's marker-click wrapper (com.google.android.gms:play-services-maps,
 * obfuscated name kept): the app's OnMarkerClickListenerStub receives the map side's marker
 * click for the listener zzj.
 */
public final class zzb extends OnMarkerClickListenerStub {

    public final GoogleMap.OnMarkerClickListener zzj;

    zzb(GoogleMap.OnMarkerClickListener listener) {
        this.zzj = listener;
    }
}
