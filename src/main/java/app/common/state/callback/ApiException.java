/*
 * Checked exception base; its constructor ignores the marker and keeps the message.
 */
package app.common.state.callback;

public abstract class ApiException extends Exception {
    public ApiException(String message, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        super(message);
    }
}
