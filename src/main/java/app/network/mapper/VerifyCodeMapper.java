package app.network.mapper;

import app.model.LoginRegisterResult;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

/**
 * Returns the verification result unchanged. A null item throws with the parameter named "it".
 */
public final class VerifyCodeMapper<T, R> implements Function<T, R> {
    public static final VerifyCodeMapper INSTANCE = new VerifyCodeMapper();

    public final LoginRegisterResult apply(LoginRegisterResult loginResult) {
        if (loginResult != null)
            return loginResult;
        Intrinsics.checkParameterIsNotNull(loginResult, "it");
        throw null;
    }

    /**
     * Bridge method; the cast throws if the item is not a LoginRegisterResult.
     */
    @Override
    public Object apply(Object obj) {
        return apply((LoginRegisterResult) obj);
    }
}
