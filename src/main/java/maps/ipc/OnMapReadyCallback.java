/*
 * Binder interface type for the map-ready callback, with no methods.
 */
package maps.ipc;

import android.os.IInterface;

public interface OnMapReadyCallback extends IInterface {}
