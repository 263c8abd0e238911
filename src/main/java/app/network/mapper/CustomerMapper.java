package app.network.mapper;

import app.api.paging.Customer;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

/**
 * Identity mapper for Customer that rejects a null item by throwing.
 */
public final class CustomerMapper<T, R> implements Function<T, R> {
    public static final CustomerMapper INSTANCE = new CustomerMapper();

    public final Customer apply(Customer it) {
        if (it != null)
            return it;
        Intrinsics.throwParameterIsNullException("it");
        throw null;
    }

    /**
     * Casts before delegating; a non-Customer item throws ClassCastException.
     */
    @Override
    public Object apply(Object obj) {
        return apply((Customer) obj);
    }
}
