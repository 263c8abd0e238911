/*
 * Proxy wrapping a map fragment delegate binder; CreatorProxy builds one when the binder has no
 * matching local object.
 */
package maps.ipc;

import android.os.IBinder;

public final class MapFragmentProxy extends com.google.android.gms.internal.maps.zza implements MapFragmentDelegate {
    public MapFragmentProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IMapFragmentDelegate");
    }
}
