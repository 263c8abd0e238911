package app.common.state.callback;

/**
 * API error tied to a response status.
 */
public final class ApiStatusException extends ApiException {
    // Bit 0 of defaults set means no message was given.
    public ApiStatusException(String message, int defaults) {
        super((defaults & 1) != 0 ? null : message, null);
    }
}
