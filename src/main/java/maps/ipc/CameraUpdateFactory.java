/*
 * Declares the camera update factory binder interface type, with no methods.
 */
package maps.ipc;

import android.os.IInterface;

public interface CameraUpdateFactory extends IInterface {}
