package app.adapter;

import app.data.db.Order;
import app.data.db.OrderDao;
import app.data.db.OrderDaoImpl;

import com.a2l.drivethru.db.AppDatabase;

/**
 * Deletes the order at a given adapter position from the database, then hands the UI update to
 * DeleteItemHandler.
 */
public final class OrderDishDeleteTask extends m.j.b.f_2 implements m.j.a.b {
    public final OrderAdapter adapter;
    public final int position;

    public OrderDishDeleteTask(OrderAdapter orderAdapter, int position) {
        super(1);
        this.adapter = orderAdapter;
        this.position = position;
    }

    @Override
    public Object a(Object obj) {
        q.a.a.a_2 asyncContext = (q.a.a.a_2) obj;
        if (asyncContext == null) {
            m.j.b.e_2.a("$receiver");
            throw null;
        }
        AppDatabase database = AppDatabase.Companion.getDatabase(OrderAdapter.getContext(this.adapter));
        if (database == null) {
            m.j.b.e_2.a();
            throw null;
        }
        OrderDao orderDao = database.getOrderDao();
        // Reads the order before deleting, so the position must still be valid here.
        Order order = (Order) this.adapter.orders.get(this.position);
        OrderDaoImpl orderDaoImpl = (OrderDaoImpl) orderDao;
        orderDaoImpl.__db.b();
        orderDaoImpl.__db.c();
        try {
            f.t.k_2 deletionAdapter = orderDaoImpl.__deletionAdapterOfOrder;
            f.u.a.f_2 statement = deletionAdapter.a();
            try {
                Integer orderId = order.orderId;
                // A null order id binds SQL NULL to the first parameter.
                if (orderId == null) {
                    statement.a(1);
                } else {
                    statement.a(1, orderId.intValue());
                }
            } catch (Throwable t) {
                // On a failed bind the statement is released before the error is rethrown.
                deletionAdapter.a(statement);
                throw t;
            }
            f.u.a.g.e_2 frameworkStatement = (f.u.a.g.e_2) statement;
            try {
                frameworkStatement.a();
            } catch (Throwable t) {
                deletionAdapter.a(statement);
                throw t;
            }
            // Releases the shared statement after a successful delete
            if (statement == deletionAdapter.c) {
                deletionAdapter.a.set(false);
            }
            // Marks the transaction successful; the finally block ends it either way, so a failure
            // rolls it back.
            orderDaoImpl.__db.k();
        } finally {
            orderDaoImpl.__db.e();
        }
        // The adapter is changed only after the database commit.
        q.a.a.b.a(asyncContext, new DeleteItemHandler(this));
        return m.g_2.a;
    }
}
