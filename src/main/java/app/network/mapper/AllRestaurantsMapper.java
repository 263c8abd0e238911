/*
 * Returns each GetRestaurantResult unchanged through the Function interface, via a shared
 * INSTANCE, and a null input throws from Kotlin's parameter check instead of being passed on.
 */
package app.network.mapper;

import app.model.GetRestaurantResult;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class AllRestaurantsMapper<T, R> implements Function<T, R> {
    public static final AllRestaurantsMapper INSTANCE = new AllRestaurantsMapper();

    public final GetRestaurantResult apply(GetRestaurantResult it) {
        if (it != null)
            return it;
        Intrinsics.checkParameterIsNotNull(it, "it");
        throw null;
    }

    @Override
    public Object apply(Object obj) {
        // Casting null succeeds, so a null item still reaches that check.
        return apply((GetRestaurantResult) obj);
    }
}
