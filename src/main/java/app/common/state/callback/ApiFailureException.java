package app.common.state.callback;

/**
 * API error for a failed request.
 */
public final class ApiFailureException extends ApiException {
    // Bit 0 of defaults set means no message was given.
    public ApiFailureException(String message, int defaults) {
        super((defaults & 1) != 0 ? null : message, null);
    }
}
