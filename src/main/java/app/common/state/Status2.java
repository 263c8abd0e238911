package app.common.state;

/**
 * Base of the fixed status singletons; the marker argument is unused.
 */
public abstract class Status2 {
    public Status2(kotlin.jvm.internal.DefaultConstructorMarker marker) {
    }
}
