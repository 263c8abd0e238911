/*
 * Binder interface type for the creator object; it declares no methods.
 */
package maps.ipc;

import android.os.IInterface;

public interface Creator extends IInterface {
}
