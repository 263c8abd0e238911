/*
 * Passes a SuccessResult on unchanged as an RxJava Function, via the shared INSTANCE.
 */
package app.network.mapper;

import app.model.SuccessResult;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class ForgotPasswordMapper<T, R> implements Function<T, R> {
    public static final ForgotPasswordMapper INSTANCE = new ForgotPasswordMapper();

    public final SuccessResult apply(SuccessResult it) {
        if (it != null)
            return it;
        // Null input lands here, and the check throws, naming the parameter it.
        Intrinsics.checkParameterIsNotNull(it, "it");
        throw null;
    }

    @Override
    public Object apply(Object obj) {
        return apply((SuccessResult) obj);
    }
}
