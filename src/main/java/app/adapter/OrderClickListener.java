/*
 * Forwards a tap on an order row to the one-argument callback with the order bound to that row.
 */
package app.adapter;

import android.view.View;

import app.model.OrdersListData;
import kotlin.jvm.functions.Function1;

public final class OrderClickListener implements View.OnClickListener {

    public final Function1 onItemClick;
    public final OrdersListData order;

    public OrderClickListener(Function1 onItemClick, OrdersListData order) {
        this.onItemClick = onItemClick;
        this.order = order;
    }

    @Override
    public final void onClick(View view) {
        // Whatever the callback returns is ignored.
        this.onItemClick.invoke(this.order);
    }
}
