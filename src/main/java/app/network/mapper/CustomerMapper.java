package app.network.mapper;

import app.api.paging.CustomerResult;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

/**
 * Identity mapper for CustomerResult that rejects a null item by throwing.
 */
public final class CustomerMapper<T, R> implements Function<T, R> {
    public static final CustomerMapper INSTANCE = new CustomerMapper();

    public final CustomerResult apply(CustomerResult it) {
        if (it != null)
            return it;
        Intrinsics.checkParameterIsNotNull(it, "it");
        throw null;
    }

    /**
     * Casts before delegating; a non-CustomerResult item throws ClassCastException.
     */
    @Override
    public Object apply(Object obj) {
        return apply((CustomerResult) obj);
    }
}
