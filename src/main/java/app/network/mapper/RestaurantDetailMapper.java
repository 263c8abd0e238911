/*
 * Passes a RestaurantDetailResult through unchanged as an RxJava Function, shared via INSTANCE.
 */
package app.network.mapper;

import app.model.RestaurantDetailResult;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class RestaurantDetailMapper<T, R> implements Function<T, R> {
    public static final RestaurantDetailMapper INSTANCE = new RestaurantDetailMapper();

    public final RestaurantDetailResult apply(RestaurantDetailResult restaurantDetailResult) {
        if (restaurantDetailResult != null)
            return restaurantDetailResult;
        // For null input this check throws, naming the parameter it.
        Intrinsics.checkParameterIsNotNull(restaurantDetailResult, "it");
        throw null;
    }

    @Override
    public Object apply(Object obj) {
        // Casting first lets null reach that check, while a wrong type throws ClassCastException.
        return apply((RestaurantDetailResult) obj);
    }
}
