package com.stripe.android.model;

/**
 * Stand-in for the Stripe Android SDK (com.stripe:stripe-android), fronting the card-payment
 * service: what a new card payment method is made from.
 */
public final class PaymentMethodCreateParams {

    final Card card;

    PaymentMethodCreateParams(Card card) {
        this.card = card;
    }

    /** The form fields the payment service takes for a new card payment method. */
    public String[][] toFormFields() {
        return new String[][]{
                {"type", "card"},
                {"card[number]", card.number},
                {"card[exp_month]", String.valueOf(card.expMonth)},
                {"card[exp_year]", String.valueOf(card.expYear)},
                {"card[cvc]", card.cvc}};
    }
}
