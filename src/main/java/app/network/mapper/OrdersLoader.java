/*
 * Reads the order list through the app database's order DAO via getAll, on whichever thread
 * invokes call.
 */
package app.network.mapper;

import com.a2l.drivethru.DriveThruApp;
import com.a2l.drivethru.db.AppDatabase;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

public final class OrdersLoader<V> implements Callable {
    public static final OrdersLoader INSTANCE = new OrdersLoader();

    @Override
    public final List call() {
        // The database is fetched anew on every call, from the application instance.
        AppDatabase database = AppDatabase.companion.getInstance(DriveThruApp.Companion.getInstance());
        if (database != null) {
            return database.orderDao().getAll();
        }
        // When the database is null, throwNpe throws a NullPointerException.
        Intrinsics.throwNpe();
        throw null;
    }
}
