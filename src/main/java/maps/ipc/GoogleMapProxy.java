package maps.ipc;

import android.os.IBinder;

/**
 * Client proxy for the remote map delegate.
 */
public final class GoogleMapProxy extends a.h.a.c.h.g.a_2 implements GoogleMapDelegate {
    public GoogleMapProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IGoogleMapDelegate");
    }

}
