/*
 * Passes a UserProfileResult through unchanged as an RxJava Function, reached via the shared
 * INSTANCE, and its typed method never returns null.
 */
package app.network.mapper;

import app.model.UserProfileResult;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class UserProfileFetchMapper<T, R> implements Function<T, R> {
    public static final UserProfileFetchMapper INSTANCE = new UserProfileFetchMapper();

    public final UserProfileResult apply(UserProfileResult it) {
        if (it != null)
            return it;
        Intrinsics.checkParameterIsNotNull(it, "it");
        throw null;
    }

    @Override
    public Object apply(Object obj) {
        // Null casts fine and is then rejected by the typed check.
        return apply((UserProfileResult) obj);
    }
}
