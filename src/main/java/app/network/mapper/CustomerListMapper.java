package app.network.mapper;

import app.api.paging.Customer;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

/**
 * Pass-through for Customer items that throws on null.
 */
public final class CustomerListMapper<T, R> implements Function<T, R> {
    public static final CustomerListMapper INSTANCE = new CustomerListMapper();

    public final Customer apply(Customer it) {
        if (it != null)
            return it;
        Intrinsics.throwParameterIsNullException("it");
        throw null;
    }

    /**
     * Erased bridge; it casts to Customer, and other types throw.
     */
    @Override
    public Object apply(Object obj) {
        return apply((Customer) obj);
    }
}
