package app.common.state.callback;

/**
 * API error carrying a message from the server.
 */
public final class ApiMessageException extends ApiException {
    // Bit 0 of defaults set means no message was given.
    public ApiMessageException(String message, int defaults) {
        super((defaults & 1) != 0 ? null : message, null);
    }

    public ApiMessageException() {
        this(null, 1);
    }
}
