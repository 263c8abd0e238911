/*
 * Returns an EasyLoginSuccessResult exactly as received, through the shared INSTANCE, and a null
 * reply is rejected by Kotlin's parameter check, which throws.
 */
package app.network.mapper;

import app.model.EasyLoginSuccessResult;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class EasyLoginMapper<T, R> implements Function<T, R> {
    public static final EasyLoginMapper INSTANCE = new EasyLoginMapper();

    public final EasyLoginSuccessResult apply(EasyLoginSuccessResult it) {
        if (it != null)
            return it;
        Intrinsics.checkParameterIsNotNull(it, "it");
        throw null;
    }

    @Override
    public Object apply(Object obj) {
        // Bridge for callers typed on Object, where a non-matching item throws ClassCastException.
        return apply((EasyLoginSuccessResult) obj);
    }
}
