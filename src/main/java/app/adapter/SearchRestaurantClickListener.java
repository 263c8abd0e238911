/*
 * Forwards a tap on a search result row to the one-argument callback with the restaurant bound to
 * that row.
 */
package app.adapter;

import android.view.View;

import app.model.RestaurantList;
import kotlin.jvm.functions.Function1;

public final class SearchRestaurantClickListener implements View.OnClickListener {

    public final Function1 onItemClick;
    public final RestaurantList restaurant;

    public SearchRestaurantClickListener(Function1 onItemClick, RestaurantList restaurant) {
        this.onItemClick = onItemClick;
        this.restaurant = restaurant;
    }

    @Override
    public final void onClick(View view) {
        // The restaurant is the one captured at bind time; the row's current position plays no
        // part.
        this.onItemClick.invoke(this.restaurant);
    }
}
