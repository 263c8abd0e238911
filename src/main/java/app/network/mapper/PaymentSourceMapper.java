/*
 * Pass-through for CardResult items as an RxJava Function, shared through INSTANCE, which returns
 * the same reference it receives.
 */
package app.network.mapper;

import app.api.paging.CardResult;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentSourceMapper<T, R> implements Function<T, R> {
    public static final PaymentSourceMapper INSTANCE = new PaymentSourceMapper();

    public final CardResult apply(CardResult it) {
        if (it != null)
            return it;
        // Only null reaches here, and the check throws.
        Intrinsics.checkParameterIsNotNull(it, "it");
        throw null;
    }

    @Override
    public Object apply(Object obj) {
        return apply((CardResult) obj);
    }
}
