/*
 * Identity step over UserCarResult through a shared INSTANCE, returning the same reference for
 * non-null input.
 */
package app.network.mapper;

import app.model.UserCarResult;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class UserCarResultMapper<T, R> implements Function<T, R> {
    public static final UserCarResultMapper INSTANCE = new UserCarResultMapper();

    public final UserCarResult apply(UserCarResult it) {
        if (it != null)
            return it;
        // For null, Kotlin's check throws here.
        Intrinsics.checkParameterIsNotNull(it, "it");
        throw null;
    }

    @Override
    public Object apply(Object obj) {
        return apply((UserCarResult) obj);
    }
}
