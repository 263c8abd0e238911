/*
 * Click handler for a nearby restaurant row. It ignores the clicked view and passes the restaurant
 * captured at bind time to a one-argument callback.
 */
package app.adapter;

import android.view.View;

import app.model.RestaurantList;
import kotlin.jvm.functions.Function1;

public final class NearbyRestaurantClickListener implements View.OnClickListener {
    public final Function1 callback;
    public final RestaurantList restaurant;

    public NearbyRestaurantClickListener(Function1 callback, RestaurantList restaurantList) {
        this.callback = callback;
        this.restaurant = restaurantList;
    }

    @Override
    public final void onClick(View view) {
        this.callback.invoke(this.restaurant);
    }
}
