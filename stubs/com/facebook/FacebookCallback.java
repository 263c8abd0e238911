package com.facebook;

/**
 * Stand-in for the Facebook SDK (com.facebook.android:facebook-core), not usable here: the outcome
 * of a Facebook operation.
 */
public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
