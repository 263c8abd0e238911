/*
 * Identity mapping for SearchRestaurantResult through the shared INSTANCE: a non-null result
 * returns as the same object, and null makes Kotlin's check throw.
 */
package app.network.mapper;

import app.model.SearchRestaurantResult;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class RestaurantListMapper<T, R> implements Function<T, R> {
    public static final RestaurantListMapper INSTANCE = new RestaurantListMapper();

    public final SearchRestaurantResult apply(SearchRestaurantResult it) {
        if (it != null)
            return it;
        Intrinsics.checkParameterIsNotNull(it, "it");
        throw null;
    }

    @Override
    public Object apply(Object obj) {
        // Any other item type fails on this cast.
        return apply((SearchRestaurantResult) obj);
    }
}
