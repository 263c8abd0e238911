package com.google.android.libraries.places.api.net;

/**
 * Stand-in for the Places SDK (com.google.android.libraries.places:places), not served: the
 * client for place requests; the app makes none through it.
 */
public interface PlacesClient {
}
