/*
 * Holds a PaymentClient and the PaymentApi taken from it.
 */
package app.network.mapper;

import app.network.api.PaymentApi;
import app.network.api.PaymentClient;

public final class PaymentRepository {
    public final PaymentClient paymentClient = new PaymentClient();
    /**
     * Runs after paymentClient is set, because field initializers run in order.
     */
    public final PaymentApi api = paymentClient.api;
}
