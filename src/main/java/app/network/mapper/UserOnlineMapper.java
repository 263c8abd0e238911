/*
 * Returns an IsOnlineResult exactly as received, via the shared INSTANCE, and null makes Kotlin's
 * parameter check throw.
 */
package app.network.mapper;

import app.model.IsOnlineResult;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class UserOnlineMapper<T, R> implements Function<T, R> {
    public static final UserOnlineMapper INSTANCE = new UserOnlineMapper();

    public final IsOnlineResult apply(IsOnlineResult it) {
        if (it != null)
            return it;
        Intrinsics.checkParameterIsNotNull(it, "it");
        throw null;
    }

    @Override
    public Object apply(Object obj) {
        // Casts before delegating, so a wrong type throws ClassCastException.
        return apply((IsOnlineResult) obj);
    }
}
