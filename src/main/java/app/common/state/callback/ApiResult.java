/*
 * Marker interface with no methods; implementers only share this type.
 */
package app.common.state.callback;

public interface ApiResult {
}
