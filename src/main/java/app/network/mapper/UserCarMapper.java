/*
 * Hands each UserCarResult straight back as an RxJava Function, used through the shared INSTANCE.
 */
package app.network.mapper;

import app.model.UserCarResult;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class UserCarMapper<T, R> implements Function<T, R> {
    public static final UserCarMapper INSTANCE = new UserCarMapper();

    public final UserCarResult apply(UserCarResult it) {
        if (it != null)
            return it;
        Intrinsics.checkParameterIsNotNull(it, "it");
        throw null;
    }

    @Override
    public Object apply(Object obj) {
        // Null passes the cast and then fails the typed check.
        return apply((UserCarResult) obj);
    }
}
