package maps.ipc;

import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder stub for camera-idle events; a subclass must be a.h.a.c.j.l_2.
 */
public abstract class OnCameraIdleListenerStub extends a.h.a.c.h.g.b implements OnCameraIdleListener {
    public OnCameraIdleListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCameraIdleListener");
    }

    @Override
    public final boolean a(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Code 1 forwards to the listener with no payload; other codes return false.
        if (i == 1) {

            ((a.h.a.c.j.l_2) this).d.c();


            parcel2.writeNoException();
            return true;
        }
        return false;
    }
}
