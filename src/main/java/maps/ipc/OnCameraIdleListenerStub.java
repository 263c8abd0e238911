/*
 * Receives camera-idle transactions. Code 1 calls onCameraIdle on the listener held in the zzx
 * subclass's zzaf field and writes an empty success reply, and any other code returns false.
 */
package maps.ipc;

import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder stub for camera-idle events; a subclass must be com.google.android.gms.maps.zzx.
 */
public abstract class OnCameraIdleListenerStub extends com.google.android.gms.internal.maps.zzb implements OnCameraIdleListener {
    public OnCameraIdleListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCameraIdleListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            ((com.google.android.gms.maps.zzx) this).zzaf.onCameraIdle();
            reply.writeNoException();
            return true;
        }
        // Returning false leaves every code other than 1 unhandled by this stub.
        return false;
    }
}
