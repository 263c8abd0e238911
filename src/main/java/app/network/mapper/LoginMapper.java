/*
 * Identity Function for LoginRegisterResult, shared through INSTANCE: a non-null result goes back
 * as the same object, and null triggers Kotlin's throwing check.
 */
package app.network.mapper;

import app.model.LoginRegisterResult;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class LoginMapper<T, R> implements Function<T, R> {
    public static final LoginMapper INSTANCE = new LoginMapper();

    public final LoginRegisterResult apply(LoginRegisterResult loginResult) {
        if (loginResult != null)
            return loginResult;
        Intrinsics.checkParameterIsNotNull(loginResult, "it");
        throw null;
    }

    @Override
    public Object apply(Object obj) {
        // Null casts cleanly and is then rejected by the typed method.
        return apply((LoginRegisterResult) obj);
    }
}
