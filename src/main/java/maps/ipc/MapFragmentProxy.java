package maps.ipc;

import android.os.IBinder;

/**
 * Client proxy for the remote map fragment delegate.
 */
public final class MapFragmentProxy extends a.h.a.c.h.g.a_2 implements MapFragmentDelegate {
    public MapFragmentProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IMapFragmentDelegate");
    }
}
