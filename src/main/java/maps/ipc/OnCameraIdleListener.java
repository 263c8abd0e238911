/*
 * Binder interface type for camera-idle callbacks; it declares no methods.
 */
package maps.ipc;

import android.os.IInterface;

public interface OnCameraIdleListener extends IInterface {

}
