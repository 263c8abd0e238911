package app.network.mapper;

import app.model.LoginRegisterResult;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

/**
 * Returns the registration result unchanged. A null item throws with the parameter named "it".
 */
public final class RegisterMapper<T, R> implements Function<T, R> {
    /**
     * A single stateless instance; its raw type lets it fit any Function slot without a cast at
     * the call site.
     */
    public static final RegisterMapper INSTANCE = new RegisterMapper();

    /**
     * RxJava 2 forbids null emissions, so the null branch is not taken in a stream.
     */
    public final LoginRegisterResult apply(LoginRegisterResult registerResult) {
        if (registerResult != null)
            return registerResult;
        Intrinsics.checkParameterIsNotNull(registerResult, "it");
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
