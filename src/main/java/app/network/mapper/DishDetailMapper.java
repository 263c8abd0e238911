/*
 * Identity mapping for PlateDetailResult via a shared INSTANCE, returning the same reference it
 * receives.
 */
package app.network.mapper;

import app.model.PlateDetailResult;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class DishDetailMapper<T, R> implements Function<T, R> {
    public static final DishDetailMapper INSTANCE = new DishDetailMapper();

    public final PlateDetailResult apply(PlateDetailResult it) {
        if (it != null)
            return it;
        // For null, Kotlin's check throws, so null never leaves this method.
        Intrinsics.checkParameterIsNotNull(it, "it");
        throw null;
    }

    @Override
    public Object apply(Object obj) {
        return apply((PlateDetailResult) obj);
    }
}
