package app.menu;

/**
 * The cart count read for a RestaurantDetailFragment; CartBarHideShow shows or hides the
 * cart bar from it.
 */
public final class CartHideShowTask {
    /**
     * Both fields start null and stay null until a caller assigns them.
     */
    public RestaurantDetailFragment fragment;
    public CartCount cartCount;
}
