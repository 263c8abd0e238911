/*
 * Returns a ReportProblemResult as received, via the shared INSTANCE, so callers get the reply
 * object itself.
 */
package app.network.mapper;

import app.model.ReportProblemResult;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class OrderChatMapper<T, R> implements Function<T, R> {
    public static final OrderChatMapper INSTANCE = new OrderChatMapper();

    public final ReportProblemResult apply(ReportProblemResult it) {
        if (it != null)
            return it;
        // When it is null this check throws, so no null is returned.
        Intrinsics.checkParameterIsNotNull(it, "it");
        throw null;
    }

    @Override
    public Object apply(Object obj) {
        return apply((ReportProblemResult) obj);
    }
}
