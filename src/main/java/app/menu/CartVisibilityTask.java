package app.menu;

/**
 * The cart count read for a RestaurantMenuFragment; CartBarVisibility shows or hides the
 * cart bar from it.
 */
public final class CartVisibilityTask {
    /**
     * Both fields start null and stay null until a caller assigns them.
     */
    public RestaurantMenuFragment fragment;
    public CartCount cartCount;
}
