/*
 * Returns a UserProfileResult without reading or changing it, via the shared INSTANCE, and
 * Kotlin's parameter check throws on null.
 */
package app.network.mapper;

import app.model.UserProfileResult;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class UserProfileUpdateMapper<T, R> implements Function<T, R> {
    public static final UserProfileUpdateMapper INSTANCE = new UserProfileUpdateMapper();

    public final UserProfileResult apply(UserProfileResult it) {
        if (it != null)
            return it;
        Intrinsics.checkParameterIsNotNull(it, "it");
        throw null;
    }

    @Override
    public Object apply(Object obj) {
        // Any other item type throws ClassCastException on this cast.
        return apply((UserProfileResult) obj);
    }
}
