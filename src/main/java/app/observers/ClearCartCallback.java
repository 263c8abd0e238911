/*
 * Supplies the body of an Anko async block. It deletes every stored order through the order DAO,
 * then passes control to OrderPlacedCallback on the UI thread. The app context comes from the
 * activity held by the parent OrderResultObserver, and OrderPlacedCallback reaches that same
 * activity through this object's parent field.
 */
package app.observers;

import android.content.Context;

import app.data.db.OrderDaoImpl;

import com.a2l.drivethru.db.AppDatabase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;

public final  class ClearCartCallback extends Lambda implements Function1 {

    public final OrderResultObserver parent;

    public ClearCartCallback(OrderResultObserver parent) {
        super(1);
        this.parent = parent;
    }

    @Override
    public Object invoke(Object obj) {
        AnkoAsyncContext asyncContext = (AnkoAsyncContext) obj;
        Intrinsics.checkParameterIsNotNull(asyncContext, "$receiver");
        AppDatabase.Companion companion = AppDatabase.companion;
        Context applicationContext = this.parent.activity.getApplicationContext();
        Intrinsics.checkExpressionValueIsNotNull(applicationContext, "applicationContext");
        AppDatabase database = companion.getInstance(applicationContext);
        // A null database instance throws a NullPointerException instead of skipping the delete.
        if (database != null) {
            ((OrderDaoImpl) database.getOrderDao()).deleteAll();
            // Anko runs this on the main thread only while the async context's target is still
            // held.
            AsyncKt.uiThread(asyncContext, new OrderPlacedCallback(this));
            return Unit.INSTANCE;
        }
        Intrinsics.throwNpe();
        throw null;
    }
}
