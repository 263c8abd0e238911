/*
 * Runs on the UI thread after OrderDishDeleteTask has deleted an order from the database. It
 * receives the OrderAdapter, removes the same position from the adapter's list, animates the
 * removal, shows a toast and then reports to the adapter's listener.
 */
package app.adapter;

import com.a2l.drivethru.R;

import app.extensions.ExtensionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DeleteItemHandler extends Lambda implements Function1 {
    public final OrderDishDeleteTask task;

    public DeleteItemHandler(OrderDishDeleteTask orderDishDeleteTask) {
        super(1);
        this.task = orderDishDeleteTask;
    }

    @Override
    public Object invoke(Object obj) {
        OrderAdapter orderAdapter = (OrderAdapter) obj;
        if (orderAdapter != null) {
            // The list changes before notifyItemRemoved, so RecyclerView sees the item count
            // already reduced by one.
            this.task.adapter.orders.remove(this.task.position);
            this.task.adapter.notifyItemRemoved(this.task.position);
            ExtensionsKt.showToast(OrderAdapter.getContext(this.task.adapter), R.string.successfully_deleted);
            // The branch depends on whether that removal left the list empty.
            if (this.task.adapter.orders.size() == 0) {
                OrderAdapter.getListener(this.task.adapter).onSuccess();
            } else {
                OrderAdapter.getListener(this.task.adapter).onError();
            }
            return Unit.INSTANCE;
        }
        Intrinsics.checkParameterIsNotNull(orderAdapter, "it");
        throw null;
    }
}
