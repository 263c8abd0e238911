/*
 * Immutable result holding a Status, optional data and an optional Throwable, built through the
 * static Factory. success and loading carry data and no throwable, while error carries only a
 * throwable. equals and hashCode cover all three fields, so two results match only when status,
 * data and throwable all match.
 */
package app.common.state;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Resource<T> {
    public static final ResourceFactory Factory = new ResourceFactory(null);
    public final T data;
    public final Status status;
    public final Throwable throwable;

    public static final class ResourceFactory {
        public final <T> Resource<T> success(T t) {
            // Mask 4 makes the constructor discard the throwable argument. For example,
            // success("x") yields status Success, data "x" and throwable null.
            return new Resource<>(Success.INSTANCE, t, null, 4);
        }

        public final <T> Resource<T> loading(T t) {
            return new Resource<>(Loading.INSTANCE, t, null, 4);
        }

        public final Resource error(Throwable th) {
            if (th != null) {
                // Data is always null here, and a null throwable throws from the Kotlin check
                // instead.
                return new Resource<>(Error.INSTANCE, null, th);
            }
            Intrinsics.checkParameterIsNotNull(th, "throwable");
            throw null;
        }

        public ResourceFactory(DefaultConstructorMarker marker) {
        }
    }

    /**
     * Sets each field directly; only status has to be non-null.
     */
    public Resource(Status status, T t, Throwable th) {
        if (status != null) {
            this.status = status;
            this.data = t;
            this.throwable = th;
            return;
        }
        Intrinsics.checkParameterIsNotNull(status, "status");
        throw null;
    }

    // Bit 4 of the mask means the throwable argument was omitted
    @SuppressWarnings("unchecked")
    public Resource(Status status, Object obj, Throwable th, int mask) {
        if ((mask & 4) != 0) {
            th = null;
        }
        if (status == null) {
            Intrinsics.checkParameterIsNotNull(status, "status");
            throw null;
        }
        this.status = status;
        // This cast is unchecked, so a wrong data type fails only when a caller reads data as T.
        this.data = (T) obj;
        this.throwable = th;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Resource) {
                Resource resource = (Resource) obj;
                // Status instances compare by identity, so only results sharing the same INSTANCE
                // can be equal.
                if (Intrinsics.areEqual(this.status, resource.status) && Intrinsics.areEqual(this.data, resource.data) && Intrinsics.areEqual(this.throwable, resource.throwable)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Status status = this.status;
        int throwableHash = 0;
        // The hash combines the three parts as (status*31 + data)*31 + throwable, counting null as
        // 0. For example, part hashes 1, 2 and 0 give (31+2)*31 = 1023.
        int hashCode = (status != null ? status.hashCode() : 0) * 31;
        T t = this.data;
        int hashCode2 = (hashCode + (t != null ? t.hashCode() : 0)) * 31;
        Throwable th = this.throwable;
        if (th != null) {
            throwableHash = th.hashCode();
        }
        return hashCode2 + throwableHash;
    }

    @Override
    public String toString() {
        return new StringBuilder().append("Resource(status=").append(this.status).append(", data=").append(this.data).append(", throwable=").append(this.throwable).append(")").toString();
    }
}
