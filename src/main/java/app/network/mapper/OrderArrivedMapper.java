/*
 * Pass-through Function for ArrivedResult, used through the shared INSTANCE, which neither reads
 * nor changes the result.
 */
package app.network.mapper;

import app.model.ArrivedResult;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class OrderArrivedMapper<T, R> implements Function<T, R> {
    public static final OrderArrivedMapper INSTANCE = new OrderArrivedMapper();

    public final ArrivedResult apply(ArrivedResult it) {
        if (it != null)
            return it;
        // Reached for null only, where Kotlin's check throws instead of returning.
        Intrinsics.checkParameterIsNotNull(it, "it");
        throw null;
    }

    @Override
    public Object apply(Object obj) {
        return apply((ArrivedResult) obj);
    }
}
