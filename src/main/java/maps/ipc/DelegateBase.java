/*
 * Empty marker interface with no members and no supertype.
 */
package maps.ipc;

public interface DelegateBase {
}
