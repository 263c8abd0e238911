package app.common.state;

/**
 * Wraps a value with its status and an optional error; equality compares all three fields.
 */
public final class Resource<T> {
    public static final ResourceFactory Factory = new ResourceFactory(null);
    public final T data;
    public final Status2 status;
    public final Throwable throwable;

    public static final class ResourceFactory {
        public final <T> Resource<T> success(T t) {
            // Mask 4 drops the throwable, so success and loading never carry an error.
            return new Resource<>(Success.INSTANCE, t, null, 4);
        }

        public final <T> Resource<T> loading(T t) {
            return new Resource<>(Loading.INSTANCE, t, null, 4);
        }

        public final Resource error(Throwable th) {
            if (th != null) {
                // Error results never carry data, only the throwable.
                return new Resource<>(Error.INSTANCE, null, th);
            }
            m.j.b.e_2.a("throwable");
            throw null;
        }

        public ResourceFactory(m.j.b.c marker) {
        }

        // Bit 1 of the mask means the data argument was omitted
        public static Resource success$default(ResourceFactory resourceFactory, Object obj, int mask) {
            if ((mask & 1) != 0) {
                obj = null;
            }
            return resourceFactory.success(obj);
        }
    }

    public Resource(Status2 status2, T t, Throwable th) {
        if (status2 != null) {
            this.status = status2;
            this.data = t;
            this.throwable = th;
            return;
        }
        m.j.b.e_2.a("status");
        throw null;
    }

    // Bit 4 of the mask means the throwable argument was omitted
    @SuppressWarnings("unchecked")
    public Resource(Status2 status2, Object obj, Throwable th, int mask) {
        // Whatever throwable is passed is ignored when bit 4 is set.
        if ((mask & 4) != 0) {
            th = null;
        }
        if (status2 == null) {
            m.j.b.e_2.a("status");
            throw null;
        }
        this.status = status2;
        // Unchecked cast; a wrong type surfaces only when data is read.
        this.data = (T) obj;
        this.throwable = th;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Resource) {
                Resource resource = (Resource) obj;
                if (m.j.b.e_2.a(this.status, resource.status) && m.j.b.e_2.a((Object) this.data, (Object) resource.data) && m.j.b.e_2.a(this.throwable, resource.throwable)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Status2 status2 = this.status;
        int throwableHash = 0;
        // Combines field hashes as ((status*31)+data)*31+throwable, with 0 for null, matching
        // equals.
        int hashCode = (status2 != null ? status2.hashCode() : 0) * 31;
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
        return a.b.b.a.a_2.a("Resource(status=").append(this.status).append(", data=").append(this.data).append(", throwable=").append(this.throwable).append(")").toString();
    }
}
