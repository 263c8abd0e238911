/*
 * Wraps a remote binder as a CameraUpdateFactory, passing its interface descriptor string to the
 * zza base.
 */
package maps.ipc;

import android.os.IBinder;

public final class CameraUpdateFactoryProxy extends com.google.android.gms.internal.maps.zza implements CameraUpdateFactory {
    public CameraUpdateFactoryProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
    }
}
