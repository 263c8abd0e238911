package com.stripe.android;

/**
 * Stand-in for the Stripe Android SDK (com.stripe:stripe-android), fronting the card-payment
 * service: the outcome of an SDK request.
 */
public interface ApiResultCallback<ResultType> {

    void onSuccess(ResultType result);

    void onError(Exception e);
}
