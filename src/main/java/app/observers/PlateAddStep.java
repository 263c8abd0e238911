/*
 * Runs on the doAsync worker thread when PlateOrderCallback finds that the plate is new to the
 * cart. It inserts the host's order row through the Room DAO and only after that queues
 * PlateAddedHandler on the UI thread, so the handler runs once the row is stored.
 */
package app.observers;

import com.a2l.drivethru.db.AppDatabase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;

/**
 * Background step of adding a plate: stores the order row, then finishes on the UI thread with
 * PlateAddedHandler.
 */
public final class PlateAddStep extends Lambda implements Function1 {
    public final PlateOrderCallback host;

    public PlateAddStep(PlateOrderCallback host) {
        super(1);
        this.host = host;
    }

    @Override
    public Object invoke(Object obj) {
        AnkoAsyncContext asyncContext = (AnkoAsyncContext) obj;
        Intrinsics.checkParameterIsNotNull(asyncContext, "$receiver");
        AppDatabase database = AppDatabase.Companion.getInstance(this.host.activity.getApplicationContext());
        database.getOrderDao().insert(this.host.order);
        AsyncKt.uiThread(asyncContext, new PlateAddedHandler(this));
        return Unit.INSTANCE;
    }
}
