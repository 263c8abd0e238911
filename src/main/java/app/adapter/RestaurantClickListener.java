package app.adapter;

import android.view.View;

import app.model.RestaurantList;

/**
 * Passes the restaurant bound to a row to the adapter's click callback.
 */
public final class RestaurantClickListener implements View.OnClickListener {
    public final m.j.a.b onClick;
    public final RestaurantList restaurant;

    public RestaurantClickListener(m.j.a.b onClick, RestaurantList restaurantList) {
        this.onClick = onClick;
        this.restaurant = restaurantList;
    }

    @Override
    public final void onClick(View view) {
        this.onClick.a(this.restaurant);
    }
}
