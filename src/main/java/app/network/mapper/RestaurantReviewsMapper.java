/*
 * Returns each RestaurantReviewsResult unchanged, used through the shared INSTANCE.
 */
package app.network.mapper;

import app.model.RestaurantReviewsResult;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class RestaurantReviewsMapper<T, R> implements Function<T, R> {
    public static final RestaurantReviewsMapper INSTANCE = new RestaurantReviewsMapper();

    public final RestaurantReviewsResult apply(RestaurantReviewsResult it) {
        if (it != null)
            return it;
        // Only null gets here, and Kotlin's check throws, so nothing null is returned.
        Intrinsics.checkParameterIsNotNull(it, "it");
        throw null;
    }

    @Override
    public Object apply(Object obj) {
        // A wrong item type throws ClassCastException on this cast.
        return apply((RestaurantReviewsResult) obj);
    }
}
