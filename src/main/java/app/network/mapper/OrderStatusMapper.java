/*
 * Identity Function over ArrivedResult, reached through the shared INSTANCE, which returns the
 * object without inspecting it.
 */
package app.network.mapper;

import app.model.ArrivedResult;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class OrderStatusMapper<T, R> implements Function<T, R> {
    public static final OrderStatusMapper INSTANCE = new OrderStatusMapper();

    public final ArrivedResult apply(ArrivedResult it) {
        if (it != null)
            return it;
        // Reached with null only, and the check throws.
        Intrinsics.checkParameterIsNotNull(it, "it");
        throw null;
    }

    @Override
    public Object apply(Object obj) {
        return apply((ArrivedResult) obj);
    }
}
