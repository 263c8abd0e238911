package app.menu;

/**
 * The number of items a cart task counted in the stored cart.
 */
public final class CartCount {
    /**
     * Public and mutable, so any holder of this object can change the count.
     */
    public int count;
}
