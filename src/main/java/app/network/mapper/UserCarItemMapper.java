/*
 * Pass-through Function for UserCarResult via the shared INSTANCE, where null input throws from
 * Kotlin's parameter check.
 */
package app.network.mapper;

import app.model.UserCarResult;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class UserCarItemMapper<T, R> implements Function<T, R> {
    public static final UserCarItemMapper INSTANCE = new UserCarItemMapper();

    public final UserCarResult apply(UserCarResult it) {
        if (it != null)
            return it;
        Intrinsics.checkParameterIsNotNull(it, "it");
        throw null;
    }

    @Override
    public Object apply(Object obj) {
        // Any other item type throws ClassCastException at this cast.
        return apply((UserCarResult) obj);
    }
}
