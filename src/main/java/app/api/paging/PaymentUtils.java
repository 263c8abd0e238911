package app.api.paging;

/**
 * Final class with no members; it declares nothing that callers can use.
 */
public final class PaymentUtils {
}
