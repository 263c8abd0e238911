/*
 * Offers the locally stored orders as an Observable, and getOrders does not use the ApiClient
 * field.
 */
package app.network.mapper;

import app.data.db.Order;
import app.network.api.ApiClient;

import io.reactivex.Observable;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class OrdersRepository {
    public final ApiClient apiClient = new ApiClient();

    public final Observable<List<Order>> getOrders() {
        // fromCallable defers the query: it runs on each subscription, not when getOrders is
        // called.
        Observable observable = Observable.fromCallable(OrdersLoader.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.fromCallable …o().getOrders()\n        }");
        return observable;
    }
}
