package maps.ipc;

import android.os.IBinder;

/**
 * Client proxy for the remote UI settings delegate.
 */
public final class UiSettingsProxy extends a.h.a.c.h.g.a_2 implements UiSettingsDelegate {
    public UiSettingsProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IUiSettingsDelegate");
    }
}
