package app.menu;

import app.model.RestaurantList;

public final class RestaurantSelectHandler extends m.j.b.f_2 implements m.j.a.b {
    public final CuisineFragment fragment;

    public RestaurantSelectHandler(CuisineFragment cuisineFragment) {
        super(1);
        this.fragment = cuisineFragment;
    }

    @Override
    public Object a(Object obj) {
        RestaurantList restaurantList = (RestaurantList) obj;
        // Forwards a picked restaurant to CuisineFragment.selectRestaurant. A null restaurant
        // throws instead of being ignored.
        if (restaurantList != null) {
            CuisineFragment.selectRestaurant(this.fragment, restaurantList);
            return m.g_2.a;
        }
        m.j.b.e_2.a("restaurant");
        throw null;
    }
}
