package com.google.firebase.iid;

/**
 * Stand-in for Firebase instance id (com.google.firebase:firebase-iid): the result of an instance
 * id request, carrying the push token.
 */
public interface InstanceIdResult {

    String getToken();
}
