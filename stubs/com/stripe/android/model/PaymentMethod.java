package com.stripe.android.model;

/**
 * Stand-in for the Stripe Android SDK (com.stripe:stripe-android), fronting the card-payment
 * service: a payment method the service created, known by its id. Nothing here is ever charged.
 */
public final class PaymentMethod {

    public final String id;

    public PaymentMethod(String id) {
        this.id = id;
    }
}
