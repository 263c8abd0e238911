package com.facebook;

/**
 * Stand-in for the Facebook SDK (com.facebook.android:facebook-core), not usable here: the reply
 * of a Graph request (its JSON goes to the callback directly).
 */
public class GraphResponse {

    GraphResponse() {
    }
}
