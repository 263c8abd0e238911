/*
 * Returns each MyOrdersResult unchanged via the shared INSTANCE, and Kotlin's parameter check
 * throws when it is null.
 */
package app.network.mapper;

import app.model.MyOrdersResult;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class MyOrderListMapper<T, R> implements Function<T, R> {
    public static final MyOrderListMapper INSTANCE = new MyOrderListMapper();

    public final MyOrdersResult apply(MyOrdersResult it) {
        if (it != null)
            return it;
        Intrinsics.checkParameterIsNotNull(it, "it");
        throw null;
    }

    @Override
    public Object apply(Object obj) {
        // Casts before delegating, so any other item type throws ClassCastException.
        return apply((MyOrdersResult) obj);
    }
}
