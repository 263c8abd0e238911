package com.google.android.gms.internal.maps;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Stand-in for the Maps SDK's marker stub (com.google.android.gms:play-services-maps, obfuscated
 * name kept; the map renderer can't run here): zzg turns a marker binder into the marker
 * interface, a proxy (zzv) when the marker lives on the map side.
 */
public abstract class zzu extends zzb implements zzt {

    private zzu() {
        super(DESCRIPTOR);
    }

    public static zzt zzg(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof zzt ? (zzt) local : new zzv(binder);
    }
}
