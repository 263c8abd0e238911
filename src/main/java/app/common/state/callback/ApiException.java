package app.common.state.callback;

/**
 * Base for errors raised from API calls; the second argument is ignored.
 */
public abstract class ApiException extends Exception {
    public ApiException(String message, m.j.b.c marker) {
        super(message);
    }
}
