package app.adapter;

import com.a2l.drivethru.R;

/**
 * Updates the list on the UI side after the database delete in OrderDishDeleteTask has run.
 */
public final class DeleteItemHandler extends m.j.b.f_2 implements m.j.a.b {
    public final OrderDishDeleteTask task;

    public DeleteItemHandler(OrderDishDeleteTask orderDishDeleteTask) {
        super(1);
        this.task = orderDishDeleteTask;
    }

    @Override
    public Object a(Object obj) {
        OrderAdapter orderAdapter = (OrderAdapter) obj;
        if (orderAdapter != null) {
            // The position is the one captured when the task was created; the list must not have
            // shifted since then.
            this.task.adapter.orders.remove(this.task.position);
            this.task.adapter.notifyItemRemoved(this.task.position);
            f.w.v.a(OrderAdapter.getContext(this.task.adapter), R.string.successfully_deleted, 0, 4);
            // An empty list after removal switches the listener to the empty state.
            if (this.task.adapter.orders.size() == 0) {
                OrderAdapter.getListener(this.task.adapter).showEmpty();
            } else {
                OrderAdapter.getListener(this.task.adapter).showContent();
            }
            return m.g_2.a;
        }
        m.j.b.e_2.a("it");
        throw null;
    }
}
