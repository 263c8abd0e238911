/*
 * Passes a CarsInfoResult through untouched via the shared INSTANCE, and for null, Kotlin's
 * parameter check throws rather than returning.
 */
package app.network.mapper;

import app.model.CarsInfoResult;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class CarsInfoMapper<T, R> implements Function<T, R> {
    public static final CarsInfoMapper INSTANCE = new CarsInfoMapper();

    public final CarsInfoResult apply(CarsInfoResult it) {
        if (it != null)
            return it;
        Intrinsics.checkParameterIsNotNull(it, "it");
        throw null;
    }

    @Override
    public Object apply(Object obj) {
        // Untyped entry point, where any other item type throws ClassCastException.
        return apply((CarsInfoResult) obj);
    }
}
