/*
 * Proxy that wraps a remote map delegate binder, passing its descriptor string to the zza base.
 */
package maps.ipc;

import android.os.IBinder;

public final class GoogleMapProxy extends com.google.android.gms.internal.maps.zza implements GoogleMapDelegate {
    public GoogleMapProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IGoogleMapDelegate");
    }

}
