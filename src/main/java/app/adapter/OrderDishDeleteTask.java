/*
 * Deletes the order at one position of an OrderAdapter's list. The work runs in two steps. invoke
 * runs on the background thread of an Anko async context: it gets the database, reads the order at
 * the stored position and deletes it through Room's deletion adapter inside a transaction. It then
 * posts DeleteItemHandler to the UI thread, which removes the same position from the adapter's
 * list, so that position must still point to the same order when the UI step runs.
 */
package app.adapter;

import app.data.db.Order;
import app.data.db.OrderDao;
import app.data.db.OrderDaoImpl;

import com.a2l.drivethru.db.AppDatabase;

import androidx.room.EntityDeletionOrUpdateAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;

public final class OrderDishDeleteTask extends Lambda implements Function1 {
    public final OrderAdapter adapter;
    /**
     * Both steps use this index: first to pick the order to delete, then to remove the row.
     */
    public final int position;

    public OrderDishDeleteTask(OrderAdapter orderAdapter, int position) {
        super(1);
        this.adapter = orderAdapter;
        this.position = position;
    }

    @Override
    public Object invoke(Object obj) {
        AnkoAsyncContext asyncContext = (AnkoAsyncContext) obj;
        if (asyncContext == null) {
            Intrinsics.checkParameterIsNotNull(asyncContext, "$receiver");
            throw null;
        }
        AppDatabase database = AppDatabase.Companion.getDatabase(OrderAdapter.getContext(this.adapter));
        // A null database throws a NullPointerException here, before any order is read.
        if (database == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        OrderDao orderDao = database.getOrderDao();
        Order order = this.adapter.orders.get(this.position);
        OrderDaoImpl orderDaoImpl = (OrderDaoImpl) orderDao;
        // Room's check throws if this runs on the main thread.
        orderDaoImpl.__db.assertNotMainThread();
        orderDaoImpl.__db.beginTransaction();
        // If handle throws, endTransaction runs without the success flag set, so the deletion is
        // rolled back and the UI step is never posted.
        try {
            EntityDeletionOrUpdateAdapter deletionAdapter = orderDaoImpl.__deletionAdapterOfOrder;
            deletionAdapter.handle(order);
            orderDaoImpl.__db.setTransactionSuccessful();
        } finally {
            orderDaoImpl.__db.endTransaction();
        }
        // The async context's receiver is passed to the handler, and DeleteItemHandler casts it to
        // OrderAdapter.
        AsyncKt.uiThread(asyncContext, new DeleteItemHandler(this));
        return Unit.INSTANCE;
    }
}
