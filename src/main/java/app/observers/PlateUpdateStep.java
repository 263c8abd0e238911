package app.observers;

import com.a2l.drivethru.db.AppDatabase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;

/**
 * Background step of updating a plate already in the cart: stores its new quantity and price,
 * then finishes on the UI thread with PlateUpdatedHandler.
 */
public final class PlateUpdateStep extends Lambda implements Function1 {
    public final PlateOrderCallback host;
    // The cart row (its id column) that holds the same plate.
    public final int rowId;

    public PlateUpdateStep(PlateOrderCallback host, int rowId) {
        super(1);
        this.host = host;
        this.rowId = rowId;
    }

    @Override
    public Object invoke(Object obj) {
        AnkoAsyncContext asyncContext = (AnkoAsyncContext) obj;
        Intrinsics.checkParameterIsNotNull(asyncContext, "$receiver");
        AppDatabase database = AppDatabase.Companion.getInstance(this.host.activity.getApplicationContext());
        // Only the new quantity and price reach the DAO for this row; no other field of the new
        // order is written.
        database.getOrderDao().update(this.rowId, this.host.order.plateQuantity, this.host.order.platePrice);
        // Posted only after the update returns, so PlateUpdatedHandler sees the stored values.
        AsyncKt.uiThread(asyncContext, new PlateUpdatedHandler(this));
        return Unit.INSTANCE;
    }
}
