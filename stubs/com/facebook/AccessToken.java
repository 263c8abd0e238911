package com.facebook;

/**
 * Stand-in for the Facebook SDK (com.facebook.android:facebook-core), not usable here: the token
 * of a signed-in Facebook user.
 */
public final class AccessToken {

    private final String token;
    private final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
