package app.network.mapper;

import app.api.paging.Customer;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

/**
 * Returns the Customer unchanged and throws if it is null.
 */
public final class CustomerDetailMapper<T, R> implements Function<T, R> {
    public static final CustomerDetailMapper INSTANCE = new CustomerDetailMapper();

    public final Customer apply(Customer it) {
        if (it != null)
            return it;
        Intrinsics.throwParameterIsNullException("it");
        throw null;
    }

    /**
     * Bridge for the erased Function; the cast rejects other classes.
     */
    @Override
    public Object apply(Object obj) {
        return apply((Customer) obj);
    }
}
