package com.google.android.gms.maps.model;

import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzt;

/**
 * Stand-in for the Maps SDK (com.google.android.gms:play-services-maps): the map renderer can't
 * run here. A marker on the map; its state lives on the map side and is read over its binder.
 */
public final class Marker {

    private final zzt delegate;

    public Marker(zzt delegate) {
        this.delegate = delegate;
    }

    public String getTitle() {
        try {
            return delegate.getTitle();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
