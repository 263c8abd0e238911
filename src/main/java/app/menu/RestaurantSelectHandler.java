/*
 * Callback for a restaurant pick: invoke casts its argument to RestaurantList, passes it with the
 * held CuisineFragment to CuisineFragment.selectRestaurant, and returns Unit. A null argument
 * throws through checkParameterIsNotNull instead.
 */
package app.menu;

import app.model.RestaurantList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RestaurantSelectHandler extends Lambda implements Function1 {
    public final CuisineFragment fragment;

    public RestaurantSelectHandler(CuisineFragment cuisineFragment) {
        super(1);
        this.fragment = cuisineFragment;
    }

    @Override
    public Object invoke(Object obj) {
        // An argument of any other type fails here with a ClassCastException.
        RestaurantList restaurantList = (RestaurantList) obj;
        if (restaurantList != null) {
            CuisineFragment.selectRestaurant(this.fragment, restaurantList);
            return Unit.INSTANCE;
        }
        Intrinsics.checkParameterIsNotNull(restaurantList, "restaurant");
        throw null;
    }
}
