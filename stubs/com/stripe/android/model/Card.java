package com.stripe.android.model;

/**
 * Stand-in for the Stripe Android SDK (com.stripe:stripe-android), fronting the card-payment
 * service: card details as typed. The payment service checks them when a payment method is made.
 */
public final class Card {

    final String number;
    final Integer expMonth;
    final Integer expYear;
    final String cvc;

    private Card(String number, Integer expMonth, Integer expYear, String cvc) {
        this.number = number;
        this.expMonth = expMonth;
        this.expYear = expYear;
        this.cvc = cvc;
    }

    public static Card create(String number, Integer expMonth, Integer expYear, String cvc) {
        return new Card(number, expMonth, expYear, cvc);
    }

    public PaymentMethodCreateParams toPaymentMethodsParams() {
        return new PaymentMethodCreateParams(this);
    }
}
