/*
 * Returns each CardResult unchanged via the shared INSTANCE, and Kotlin's parameter check throws
 * on null instead.
 */
package app.network.mapper;

import app.api.paging.CardResult;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentMethodMapper<T, R> implements Function<T, R> {
    public static final PaymentMethodMapper INSTANCE = new PaymentMethodMapper();

    public final CardResult apply(CardResult it) {
        if (it != null)
            return it;
        Intrinsics.checkParameterIsNotNull(it, "it");
        throw null;
    }

    @Override
    public Object apply(Object obj) {
        // Object-typed entry that casts and then defers to the typed method.
        return apply((CardResult) obj);
    }
}
