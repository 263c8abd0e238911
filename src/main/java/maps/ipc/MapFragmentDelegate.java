/*
 * Binder interface type for the map fragment delegate, with no methods.
 */
package maps.ipc;

import android.os.IInterface;

public interface MapFragmentDelegate extends IInterface {
}
