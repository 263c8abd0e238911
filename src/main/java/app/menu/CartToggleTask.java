package app.menu;

/**
 * The cart count read for a RestaurantDetailFragment; CartBarToggle shows or hides the
 * cart bar from it.
 */
public final class CartToggleTask {
    public RestaurantDetailFragment this$0;
    public CartCount val$e;
}
