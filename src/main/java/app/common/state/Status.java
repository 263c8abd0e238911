/*
 * Base type for Resource states; the marker argument is ignored.
 */
package app.common.state;

public abstract class Status {
    public Status(kotlin.jvm.internal.DefaultConstructorMarker marker) {
    }
}
