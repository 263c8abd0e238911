/*
 * Background step of a logout: deletes every stored order row through the order DAO, then queues
 * LogoutAction on the UI thread. It runs inside an Anko async block, because the DAO refuses calls
 * made on the main thread.
 */
package app.common.state.callback;

import com.a2l.drivethru.db.AppDatabase;

import app.data.db.OrderDaoImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;

public final class ClearDataAction extends Lambda implements Function1 {
    public final ErrorReporter host;

    @Override
    public Object invoke(Object o) {
        AnkoAsyncContext receiver = (AnkoAsyncContext) o;
        AppDatabase appDatabase = AppDatabase.Companion.getInstance(host.context);
        // A null database instance stops the logout with a NullPointerException before any rows
        // are removed or the UI step is queued.
        if (appDatabase == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        ((OrderDaoImpl) appDatabase.getOrderDao()).deleteAll();
        // Continue with the logout on the UI thread.
        AsyncKt.uiThread(receiver, new LogoutAction(this));
        return Unit.INSTANCE;
    }

    public ClearDataAction(ErrorReporter host) {
        super(1);
        this.host = host;
    }
}
