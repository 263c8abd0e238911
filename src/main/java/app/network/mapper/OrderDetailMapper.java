/*
 * Passes an OrderDetailResult through unchanged as an RxJava Function, and null input throws from
 * Kotlin's parameter check.
 */
package app.network.mapper;

import app.model.OrderDetailResult;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class OrderDetailMapper<T, R> implements Function<T, R> {
    public static final OrderDetailMapper INSTANCE = new OrderDetailMapper();

    public final OrderDetailResult apply(OrderDetailResult it) {
        if (it != null)
            return it;
        Intrinsics.checkParameterIsNotNull(it, "it");
        throw null;
    }

    @Override
    public Object apply(Object obj) {
        // Null survives the cast and hits that check, while a wrong type throws
        // ClassCastException.
        return apply((OrderDetailResult) obj);
    }
}
