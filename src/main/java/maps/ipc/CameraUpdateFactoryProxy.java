package maps.ipc;

import android.os.IBinder;

/**
 * Client proxy for the remote camera update factory descriptor.
 */
public final class CameraUpdateFactoryProxy extends a.h.a.c.h.g.a_2 implements CameraUpdateFactory {
    public CameraUpdateFactoryProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
    }
}
