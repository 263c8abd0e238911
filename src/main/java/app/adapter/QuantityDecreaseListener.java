package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.a2l.drivethru.db.AppDatabase;

import java.text.DecimalFormat;

import app.listener.Callback;
import app.data.db.Order;
import app.data.db.OrderDao;
import app.db.OrderDao_Impl;

/**
 * Lowers a cart row's quantity by one, updates the shown total and saves both to the order.
 */
public final class QuantityDecreaseListener implements View.OnClickListener {
    public final Context context;
    public final DishViewHolder holder;
    public final double unitPrice;
    public final DecimalFormat priceFormat;
    public final Order cart;
    public final Callback repository;

    public QuantityDecreaseListener(DishViewHolder holder, double unitPrice, DecimalFormat priceFormat, Context context, Order cart, Callback repository) {
        this.holder = holder;
        this.unitPrice = unitPrice;
        this.priceFormat = priceFormat;
        this.context = context;
        this.cart = cart;
        this.repository = repository;
    }

    public final void onClick(View view) {
        TextView quantityText = this.holder.quantity;
        // If the quantity view is missing, the text becomes "null" and parseInt throws.
        int parseInt = Integer.parseInt(String.valueOf(quantityText != null ? quantityText.getText() : null));
        TextView priceText = this.holder.price;
        // The new total is based on the total shown in the row, not on the stored order.
        double parseDouble = Double.parseDouble(a.h.a.c.e.r.b.a(String.valueOf(priceText != null ? priceText.getText() : null), "$", "", false, 4));
        m.j.b.g_2 newPrice = new m.j.b.g_2();
        newPrice.d = 0.0d;
        // The quantity never goes below 1; at 1 the click does nothing. Example: quantity 3, total
        // 15.0, unitPrice 5.0 gives quantity 2 and total 10.0.
        if (parseInt > 1) {
            TextView updatedQuantity = this.holder.quantity;
            if (updatedQuantity != null) {
                updatedQuantity.setText(String.valueOf(parseInt - 1));
            }
            newPrice.d = parseDouble - this.unitPrice;
            TextView updatedPrice = this.holder.price;
            if (updatedPrice != null) {
                updatedPrice.setText("$" + this.priceFormat.format(newPrice.d));
            }
            // The task reads the quantity view again when it runs, so it saves whatever the view
            // holds then.
            q.a.a.b.a(this.holder, null, new DecreaseSaveTask(this, newPrice), 1);
        }
    }

    // Background task: stores the new quantity and price of the order, then posts back to the UI thread.
    public static final class DecreaseSaveTask extends m.j.b.f_2 implements m.j.a.b {
        public final QuantityDecreaseListener outer;
        public final m.j.b.g_2 newPrice;

        public DecreaseSaveTask(QuantityDecreaseListener outer, m.j.b.g_2 newPrice) {
            super(1);
            this.outer = outer;
            this.newPrice = newPrice;
        }

        public Object a(Object obj) {
            q.a.a.a_2 asyncContext = (q.a.a.a_2) obj;
            if (asyncContext == null) {
                m.j.b.e_2.a("$receiver");
                throw null;
            }
            // Saving needs a database and an order id; a null one ends in an exception and nothing
            // is saved.
            AppDatabase database = AppDatabase.Companion.getInstance(outer.context);
            if (database == null) {
                m.j.b.e_2.a();
                throw null;
            }
            OrderDao orderDao = database.orderDao();
            Integer orderId = outer.cart.id;
            if (orderId == null) {
                m.j.b.e_2.a();
                throw null;
            }
            int intValue = orderId;
            TextView quantityText = outer.holder.quantity;
            String quantity = String.valueOf(quantityText != null ? quantityText.getText() : null);
            // Stored unformatted, e.g. 10.0 becomes "10.0", while the row shows priceFormat's
            // text.
            String price = String.valueOf(newPrice.d);
            ((OrderDao_Impl) orderDao).updateQuantity(intValue, quantity, price);
            q.a.a.b.a(asyncContext, new DecreaseRefreshCallback(this));
            return m.g_2.a;
        }
    }
}
