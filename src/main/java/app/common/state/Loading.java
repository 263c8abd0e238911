/*
 * Singleton in-progress status. Use INSTANCE, because Status compares by identity.
 */
package app.common.state;

public final class Loading extends Status {
    public static final Loading INSTANCE = new Loading();

    public Loading() {
        super(null);
    }
}
