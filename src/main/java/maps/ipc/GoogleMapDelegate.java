/*
 * Binder interface type for the map delegate; it declares no methods.
 */
package maps.ipc;

import android.os.IInterface;

public interface GoogleMapDelegate extends IInterface {}
