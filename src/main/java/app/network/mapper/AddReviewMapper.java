/*
 * Identity step for ReviewResult streams, used through the shared INSTANCE: it hands back the same
 * object it receives.
 */
package app.network.mapper;

import app.model.ReviewResult;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class AddReviewMapper<T, R> implements Function<T, R> {
    public static final AddReviewMapper INSTANCE = new AddReviewMapper();

    public final ReviewResult apply(ReviewResult it) {
        if (it != null)
            return it;
        // Reached only for null, where Kotlin's check throws, so the mapper never returns null.
        Intrinsics.checkParameterIsNotNull(it, "it");
        throw null;
    }

    @Override
    public Object apply(Object obj) {
        return apply((ReviewResult) obj);
    }
}
