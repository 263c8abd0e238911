package app.menu;

/**
 * The cart count read for RestaurantsFragment when its view is created; CartSummaryUpdater shows or
 * hides the cart bar from it on the UI thread.
 */
public final class CartCountTask {
    public final RestaurantsFragment fragment;
    public final Cart cart;

    /**
     * The count is captured once here, so a later change to the cart needs a new task.
     */
    public CartCountTask(RestaurantsFragment fragment, int itemCount) {
        this.fragment = fragment;
        this.cart = new Cart(itemCount);
    }

    /**
     * The number of items in the stored cart.
     */
    public static final class Cart {
        /**
         * Final, so a Cart always reports the count it was built with.
         */
        public final int itemCount;

        public Cart(int itemCount) {
            this.itemCount = itemCount;
        }
    }
}
