package com.facebook;

/**
 * Stand-in for the Facebook SDK (com.facebook.android:facebook-core; the SDK fails aapt here and
 * its sign-in needs Facebook's servers): a failed Facebook request.
 */
public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
