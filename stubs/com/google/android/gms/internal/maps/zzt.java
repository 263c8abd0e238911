package com.google.android.gms.internal.maps;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the Maps SDK's marker interface (com.google.android.gms:play-services-maps,
 * obfuscated name kept; the map renderer can't run here): a marker on the map side.
 */
public interface zzt extends IInterface {

    String DESCRIPTOR = "com.google.android.gms.maps.model.internal.IMarkerDelegate";

    /** Transaction 6. */
    String getTitle() throws RemoteException;
}
