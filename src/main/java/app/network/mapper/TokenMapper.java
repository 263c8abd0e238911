/*
 * Identity Function for OauthToken, shared through INSTANCE, where a null token makes Kotlin's
 * parameter check throw.
 */
package app.network.mapper;

import app.model.OauthToken;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class TokenMapper<T, R> implements Function<T, R> {
    public static final TokenMapper INSTANCE = new TokenMapper();

    public final OauthToken apply(OauthToken it) {
        if (it != null)
            return it;
        Intrinsics.checkParameterIsNotNull(it, "it");
        throw null;
    }

    @Override
    public Object apply(Object obj) {
        // Casts first, so a non-OauthToken item throws ClassCastException.
        return apply((OauthToken) obj);
    }
}
