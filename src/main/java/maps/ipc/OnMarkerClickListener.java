/*
 * Binder interface type for marker-click callbacks; it declares no methods.
 */
package maps.ipc;

import android.os.IInterface;

public interface OnMarkerClickListener extends IInterface {
}
