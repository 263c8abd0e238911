/*
 * Empty interface for input callbacks; it declares no methods at all.
 */
package app.input;

public interface InputCallback {
}
