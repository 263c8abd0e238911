package com.google.android.gms.internal.maps;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for the Maps SDK's marker proxy (com.google.android.gms:play-services-maps, obfuscated
 * name kept; the map renderer can't run here): reads a marker's title over its binder.
 */
public final class zzv extends zza implements zzt {

    zzv(IBinder binder) {
        super(binder, DESCRIPTOR);
    }

    @Override
    public String getTitle() throws RemoteException {
        Parcel reply = zza(6, zza());
        String title = reply.readString();
        reply.recycle();
        return title;
    }
}
