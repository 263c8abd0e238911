/*
 * Proxy wrapping a remote UI settings delegate binder, passing its descriptor string to the zza
 * base.
 */
package maps.ipc;

import android.os.IBinder;

public final class UiSettingsProxy extends com.google.android.gms.internal.maps.zza implements UiSettingsDelegate {
    public UiSettingsProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IUiSettingsDelegate");
    }
}
