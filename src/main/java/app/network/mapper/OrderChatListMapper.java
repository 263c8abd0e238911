/*
 * Identity step over ReportProblemResult through a shared INSTANCE: the item comes back as the
 * same reference, and null makes Kotlin's check throw.
 */
package app.network.mapper;

import app.model.ReportProblemResult;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class OrderChatListMapper<T, R> implements Function<T, R> {
    public static final OrderChatListMapper INSTANCE = new OrderChatListMapper();

    public final ReportProblemResult apply(ReportProblemResult it) {
        if (it != null)
            return it;
        Intrinsics.checkParameterIsNotNull(it, "it");
        throw null;
    }

    @Override
    public Object apply(Object obj) {
        // Any other item type fails on the cast here.
        return apply((ReportProblemResult) obj);
    }
}
