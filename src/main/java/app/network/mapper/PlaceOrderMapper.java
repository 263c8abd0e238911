/*
 * Identity Function for PlaceOrderResult via the shared INSTANCE, which hands the result back
 * without reading or copying it.
 */
package app.network.mapper;

import app.model.PlaceOrderResult;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class PlaceOrderMapper<T, R> implements Function<T, R> {
    public static final PlaceOrderMapper INSTANCE = new PlaceOrderMapper();

    public final PlaceOrderResult apply(PlaceOrderResult it) {
        if (it != null)
            return it;
        Intrinsics.checkParameterIsNotNull(it, "it");
        throw null;
    }

    @Override
    public Object apply(Object obj) {
        // Null casts and then meets the typed check, while any other type throws.
        return apply((PlaceOrderResult) obj);
    }
}
