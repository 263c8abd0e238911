package app.adapter;

import android.view.View;

import app.model.RestaurantList;

/**
 * Passes the tapped restaurant, fixed when the row was bound, to the callback.
 */
public final class RestaurantClickListener3 implements View.OnClickListener {
    public final m.j.a.b callback;
    public final RestaurantList restaurant;

    public RestaurantClickListener3(m.j.a.b callback, RestaurantList restaurantList) {
        this.callback = callback;
        this.restaurant = restaurantList;
    }

    @Override
    public final void onClick(View view) {
        this.callback.a(this.restaurant);
    }
}
