/*
 * Hands each CustomerResult straight back as an RxJava Function, used through the shared INSTANCE,
 * and nothing in the result is inspected or changed.
 */
package app.network.mapper;

import app.api.paging.CustomerResult;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class CustomerListMapper<T, R> implements Function<T, R> {
    public static final CustomerListMapper INSTANCE = new CustomerListMapper();

    public final CustomerResult apply(CustomerResult it) {
        if (it != null)
            return it;
        // Only a null item gets here, and this check throws for it.
        Intrinsics.checkParameterIsNotNull(it, "it");
        throw null;
    }

    /**
     * Erased bridge; it casts to CustomerResult, and other types throw.
     */
    @Override
    public Object apply(Object obj) {
        return apply((CustomerResult) obj);
    }
}
