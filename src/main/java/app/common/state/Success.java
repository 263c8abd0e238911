/*
 * Singleton success status. Use INSTANCE, because Status compares by identity.
 */
package app.common.state;

public final class Success extends Status {
    public static final Success INSTANCE = new Success();

    public Success() {
        super(null);
    }
}
