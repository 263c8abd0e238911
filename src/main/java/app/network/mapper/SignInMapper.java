/*
 * Hands back a LoginRegisterResult unchanged via the shared INSTANCE, as LoginMapper's typed
 * method also does for the same type.
 */
package app.network.mapper;

import app.model.LoginRegisterResult;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class SignInMapper<T, R> implements Function<T, R> {
    public static final SignInMapper INSTANCE = new SignInMapper();

    public final LoginRegisterResult apply(LoginRegisterResult signInResult) {
        if (signInResult != null)
            return signInResult;
        Intrinsics.checkParameterIsNotNull(signInResult, "it");
        throw null;
    }

    @Override
    public Object apply(Object obj) {
        // Null casts and is then rejected by the typed check.
        return apply((LoginRegisterResult) obj);
    }
}
