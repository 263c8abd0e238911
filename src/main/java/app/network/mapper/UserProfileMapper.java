/*
 * Identity Function for UserProfileResult, shared through INSTANCE, where the reply object comes
 * back as the same reference.
 */
package app.network.mapper;

import app.model.UserProfileResult;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class UserProfileMapper<T, R> implements Function<T, R> {
    public static final UserProfileMapper INSTANCE = new UserProfileMapper();

    public final UserProfileResult apply(UserProfileResult it) {
        if (it != null)
            return it;
        // Only null reaches here, and the check throws for it.
        Intrinsics.checkParameterIsNotNull(it, "it");
        throw null;
    }

    @Override
    public Object apply(Object obj) {
        return apply((UserProfileResult) obj);
    }
}
