/*
 * Handles the plus button of a cart dish row. It reads the current quantity and price back from
 * the row's text views, raises the quantity by one and the price by one unit price, and shows the
 * new values. It then saves them to the order in the local database on a background thread.
 * IncreaseSaveTask does the save and posts an IncreaseRefreshCallback, which calls onError on
 * cartListener once back on the UI thread. The row's TextViews are the only state the click and
 * the task share.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.a2l.drivethru.db.AppDatabase;

import java.text.DecimalFormat;

import app.listener.Callback;
import app.data.db.Order;
import app.data.db.OrderDao;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;

public final class QuantityIncreaseListener implements View.OnClickListener {
    public final Context context;
    public final DishViewHolder holder;
    public final double unitPrice;
    public final DecimalFormat priceFormat;
    public final Order order;
    public final Callback cartListener;

    public QuantityIncreaseListener(DishViewHolder holder, double unitPrice, DecimalFormat priceFormat, Context context, Order order, Callback cartListener) {
        this.holder = holder;
        this.unitPrice = unitPrice;
        this.priceFormat = priceFormat;
        this.context = context;
        this.order = order;
        this.cartListener = cartListener;
    }

    public final void onClick(View view) {
        TextView quantityText = this.holder.quantity;
        // A missing view or non-numeric text makes parseInt throw, since String.valueOf of a null
        // text yields the string "null".
        int quantity = Integer.parseInt(String.valueOf(quantityText != null ? quantityText.getText() : null));
        TextView priceText = this.holder.price;
        // The dollar sign is stripped before parsing, so $8.00 reads as 8.0; this value is the row
        // total, not the unit price.
        double total = Double.parseDouble(StringsKt.replace(String.valueOf(priceText != null ? priceText.getText() : null), "$", "", false));
        Ref.DoubleRef newPrice = new Ref.DoubleRef();
        newPrice.element = 0.0d;
        // Only a positive quantity grows; a row showing 0 ignores the click. Example: quantity 2,
        // shown price $8.00 and unitPrice 4.0 give 3 and 12.0, displayed as $ followed by
        // priceFormat's output.
        if (quantity > 0) {
            TextView updatedQuantity = this.holder.quantity;
            if (updatedQuantity != null) {
                updatedQuantity.setText(String.valueOf(quantity + 1));
            }
            newPrice.element = total + this.unitPrice;
            TextView updatedPrice = this.holder.price;
            if (updatedPrice != null) {
                updatedPrice.setText("$" + this.priceFormat.format(newPrice.element));
            }
            // The quantity text is set before the task starts because the task reads the new
            // quantity from the view, not from a local. Anko holds the holder weakly and skips the
            // UI-thread callback if the holder is gone.
            AsyncKt.doAsync(this.holder, null, new IncreaseSaveTask(this, newPrice));
        }
    }

    // Background task: stores the new quantity and price of the order, then posts back to the UI thread.
    public static final class IncreaseSaveTask extends Lambda implements Function1 {
        public final QuantityIncreaseListener outer;
        public final Ref.DoubleRef newPrice;

        public IncreaseSaveTask(QuantityIncreaseListener outer, Ref.DoubleRef newPrice) {
            super(1);
            this.outer = outer;
            this.newPrice = newPrice;
        }

        /**
         * Runs off the main thread; a null database or order id throws NullPointerException before
         * anything is written.
         */
        public Object invoke(Object obj) {
            AnkoAsyncContext asyncContext = (AnkoAsyncContext) obj;
            if (asyncContext == null) {
                Intrinsics.checkParameterIsNotNull(asyncContext, "$receiver");
                throw null;
            }
            AppDatabase database = AppDatabase.Companion.getInstance(outer.context);
            if (database == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            OrderDao orderDao = database.orderDao();
            Integer orderId = outer.order.id;
            if (orderId == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            TextView quantityText = outer.holder.quantity;
            String quantity = String.valueOf(quantityText != null ? quantityText.getText() : null);
            // The price is stored as Double.toString, for example 12.0, not as the formatted
            // display text.
            String price = String.valueOf(newPrice.element);
            orderDao.update(orderId, quantity, price);
            // IncreaseRefreshCallback receives the holder on the main thread and calls onError on
            // cartListener.
            AsyncKt.uiThread(asyncContext, new IncreaseRefreshCallback(this));
            return Unit.INSTANCE;
        }
    }
}
