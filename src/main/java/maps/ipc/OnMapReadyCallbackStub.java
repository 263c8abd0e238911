/*
 * Receives the map-ready transaction and hands the app a GoogleMap built from the delegate binder
 * that the transaction carries. Code 1 reads the binder and resolves it to either a local delegate
 * or a new GoogleMapProxy. It then wraps the result and calls onMapReady on the zzbc listener of
 * the zzak subclass, while other codes return false.
 */
package maps.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder stub receiving the map-ready call; a subclass must be com.google.android.gms.maps.zzak.
 */
public abstract class OnMapReadyCallbackStub extends com.google.android.gms.internal.maps.zzb implements OnMapReadyCallback {
    public OnMapReadyCallbackStub() {
        super("com.google.android.gms.maps.internal.IOnMapReadyCallback");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        GoogleMapDelegate googleMapProxy;
        if (code == 1) {
            IBinder readStrongBinder = data.readStrongBinder();
            // A null binder is still passed on, so the GoogleMap is then built with a null
            // delegate.
            if (readStrongBinder == null) {
                googleMapProxy = null;
            } else {
                IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
                if (queryLocalInterface instanceof GoogleMapDelegate) {
                    googleMapProxy = (GoogleMapDelegate) queryLocalInterface;
                } else {
                    googleMapProxy = new GoogleMapProxy(readStrongBinder);
                }
            }
            com.google.android.gms.maps.GoogleMap googleMap = new com.google.android.gms.maps.GoogleMap(googleMapProxy);
            ((com.google.android.gms.maps.zzak) this).zzbc.onMapReady(googleMap);

            // This runs only after onMapReady returns, so an exception thrown by the listener
            // leaves the reply unwritten.
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
