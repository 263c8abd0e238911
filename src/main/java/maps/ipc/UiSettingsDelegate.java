/*
 * Binder interface type for map UI settings, with no methods.
 */
package maps.ipc;

import android.os.IInterface;

public interface UiSettingsDelegate extends IInterface {}
