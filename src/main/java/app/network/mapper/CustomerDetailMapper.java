/*
 * Lets CustomerResult items pass as an RxJava Function through one shared INSTANCE, without
 * reading or altering them.
 */
package app.network.mapper;

import app.api.paging.CustomerResult;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

/**
 * Returns the CustomerResult unchanged and throws if it is null.
 */
public final class CustomerDetailMapper<T, R> implements Function<T, R> {
    public static final CustomerDetailMapper INSTANCE = new CustomerDetailMapper();

    public final CustomerResult apply(CustomerResult it) {
        if (it != null)
            return it;
        Intrinsics.checkParameterIsNotNull(it, "it");
        throw null;
    }

    @Override
    public Object apply(Object obj) {
        // Casting first means a null item reaches the typed check, while any other type fails here
        // with ClassCastException.
        return apply((CustomerResult) obj);
    }
}
