package app.menu;

/**
 * The cart count read again each time RestaurantsFragment resumes; CartSummaryRefresher shows or
 * hides the cart bar from it on the UI thread.
 */
public final class CartCountRefreshTask {
    public final RestaurantsFragment fragment;
    public final CartCountTask.Cart cart;

    /**
     * Wraps the count in an immutable CartCountTask.Cart, the same type CartCountTask uses.
     */
    public CartCountRefreshTask(RestaurantsFragment fragment, int itemCount) {
        this.fragment = fragment;
        this.cart = new CartCountTask.Cart(itemCount);
    }
}
