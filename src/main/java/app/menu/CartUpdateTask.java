package app.menu;

/**
 * The cart count read for a RestaurantDetailFragment; CartBarUpdate shows or hides the
 * cart bar from it.
 */
public final class CartUpdateTask {
    /**
     * Both fields start null and stay null until a caller assigns them.
     */
    public RestaurantDetailFragment fragment;
    public CartCount cartCount;
}
