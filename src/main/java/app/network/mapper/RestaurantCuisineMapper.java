/*
 * Returns a CousinesResult exactly as received through the shared INSTANCE, acting as a no-op step
 * where an RxJava Function is needed.
 */
package app.network.mapper;

import app.model.CousinesResult;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class RestaurantCuisineMapper<T, R> implements Function<T, R> {
    public static final RestaurantCuisineMapper INSTANCE = new RestaurantCuisineMapper();

    public final CousinesResult apply(CousinesResult it) {
        if (it != null)
            return it;
        // Reached for null only: Kotlin's check throws, so null is never passed on.
        Intrinsics.checkParameterIsNotNull(it, "it");
        throw null;
    }

    /**
     * Type-erased bridge: a non-CousinesResult item throws ClassCastException.
     */
    @Override
    public Object apply(Object obj) {
        return apply((CousinesResult) obj);
    }
}
