package app.observers;

import java.util.List;

import app.common.state.AppSession;
import app.data.db.Order;
import app.data.db.OrderDao;

import com.a2l.drivethru.activities.PlateDetailActivity;
import com.a2l.drivethru.db.AppDatabase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;

/**
 * Background task of the plate screen's add action, started with doAsync on the activity: a plate
 * of another restaurant than the cart's shows the error toast, a plate already in the cart is
 * updated, and any other plate is added.
 */
public final class PlateOrderCallback extends Lambda implements Function1 {
    public final PlateDetailActivity activity;
    public final Order order;

    public PlateOrderCallback(PlateDetailActivity activity, Order order) {
        super(1);
        this.activity = activity;
        this.order = order;
    }

    @Override
    public Object invoke(Object obj) {
        AnkoAsyncContext asyncContext = (AnkoAsyncContext) obj;
        Intrinsics.checkParameterIsNotNull(asyncContext, "$receiver");
        OrderDao orderDao = AppDatabase.Companion.getInstance(this.activity.getApplicationContext()).getOrderDao();
        // The whole cart is read here on the doAsync background thread.
        List<Order> orders = orderDao.getAll();
        // The cart holds plates of one restaurant only; an emptied cart takes any restaurant.
        int orderRestaurantId = AppSession.prefs.getOrderRestaurantId();
        // Example: a cart with rows whose stored restaurant is 5, and a plate from restaurant 7,
        // gives the error. A stored id of 0, or an empty cart, lets any plate through.
        if (!orders.isEmpty() && orderRestaurantId != 0 && orderRestaurantId != this.activity.restaurantId) {
            // Nothing is written in this case; the toast is posted to the UI thread.
            this.activity.runOnUiThread(new ShowPlateErrorRunnable(this));
            return Unit.INSTANCE;
        }
        for (Order stored : orders) {
            // Rows match on plateId alone, so adding the same plate again updates that row instead
            // of adding a second one; the first match wins.
            if (stored.plateId == this.order.plateId) {
                // The step runs directly on this background thread, not as a new task.
                return new PlateUpdateStep(this, stored.orderId).invoke(asyncContext);
            }
        }
        return new PlateAddStep(this).invoke(asyncContext);
    }
}
