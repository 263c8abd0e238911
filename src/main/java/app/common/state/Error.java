/*
 * Singleton failure status. Use INSTANCE, because Status has no equals and compares by identity.
 */
package app.common.state;

public final class Error extends Status {
    public static final Error INSTANCE = new Error();

    public Error() {
        super(null);
    }
}
