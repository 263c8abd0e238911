package com.google.android.gms.internal.maps;

import android.os.IInterface;
import android.os.Parcel;

/**
 * Stand-in for the Maps SDK's parcel helpers (com.google.android.gms:play-services-maps,
 * obfuscated name kept; the map renderer can't run here).
 */
public class zzc {

    public static void writeBoolean(Parcel parcel, boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }

    public static void zza(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value != null ? value.asBinder() : null);
    }
}
