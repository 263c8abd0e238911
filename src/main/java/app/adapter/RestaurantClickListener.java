/*
 * Hands the restaurant captured when the row was bound to the given function each time the row is
 * clicked.
 */
package app.adapter;

import android.view.View;

import app.model.RestaurantList;
import kotlin.jvm.functions.Function1;

public final class RestaurantClickListener implements View.OnClickListener {
    public final Function1 onClick;
    public final RestaurantList restaurant;

    public RestaurantClickListener(Function1 onClick, RestaurantList restaurantList) {
        this.onClick = onClick;
        this.restaurant = restaurantList;
    }

    @Override
    public final void onClick(View view) {
        this.onClick.invoke(this.restaurant);
    }
}
