/*
 * Client-side proxy for the creator binder: each method makes a call through the inherited
 * zza(int, Parcel) and turns the strong binder in the reply into a typed delegate. A binder that
 * already has a local object implementing the interface is used as is. Any other binder is wrapped
 * in the matching proxy class, and a null binder gives null.
 */
package maps.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class CreatorProxy extends com.google.android.gms.internal.maps.zza implements Creator {
    public CreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.ICreator");
    }

    public final MapFragmentDelegate createMapFragmentDelegate(com.google.android.gms.dynamic.IObjectWrapper wrapper) throws RemoteException {
        MapFragmentDelegate mapFragmentProxy;
        Parcel data = zza();
        // The wrapper is handed to the zzc helper together with the request parcel before the call
        // with code 2.
        com.google.android.gms.internal.maps.zzc.zza(data, wrapper);
        Parcel reply = zza(2, data);
        IBinder readStrongBinder = reply.readStrongBinder();
        if (readStrongBinder == null) {
            mapFragmentProxy = null;
        } else {
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.internal.IMapFragmentDelegate");
            if (queryLocalInterface instanceof MapFragmentDelegate) {
                mapFragmentProxy = (MapFragmentDelegate) queryLocalInterface;
            } else {
                mapFragmentProxy = new MapFragmentProxy(readStrongBinder);
            }
        }
        // The reply is recycled only after the binder has been read from it, because a recycled
        // parcel must not be read again.
        reply.recycle();
        return mapFragmentProxy;
    }

    public final CameraUpdateFactory getCameraUpdateFactoryDelegate() throws RemoteException {
        CameraUpdateFactory cameraUpdateFactoryProxy;
        Parcel reply = zza(4, zza());
        IBinder readStrongBinder = reply.readStrongBinder();
        if (readStrongBinder == null) {
            cameraUpdateFactoryProxy = null;
        } else {
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
            if (queryLocalInterface instanceof CameraUpdateFactory) {
                cameraUpdateFactoryProxy = (CameraUpdateFactory) queryLocalInterface;
            } else {
                cameraUpdateFactoryProxy = new CameraUpdateFactoryProxy(readStrongBinder);
            }
        }
        reply.recycle();
        return cameraUpdateFactoryProxy;
    }
}
