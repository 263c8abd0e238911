package app.api.paging;

/**
 * The customer's metadata object; it has no members, so none of its entries is read.
 */
public final class CustomerMetadata {
}
