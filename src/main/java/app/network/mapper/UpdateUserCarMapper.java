/*
 * Returns a UserCarResult unchanged through the shared INSTANCE, neither reading nor copying it.
 */
package app.network.mapper;

import app.model.UserCarResult;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateUserCarMapper<T, R> implements Function<T, R> {
    public static final UpdateUserCarMapper INSTANCE = new UpdateUserCarMapper();

    public final UserCarResult apply(UserCarResult it) {
        if (it != null)
            return it;
        // Reached for null only: the check throws instead of returning null.
        Intrinsics.checkParameterIsNotNull(it, "it");
        throw null;
    }

    @Override
    public Object apply(Object obj) {
        return apply((UserCarResult) obj);
    }
}
