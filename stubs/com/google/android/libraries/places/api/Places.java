package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

/**
 * Stand-in for the Places SDK (com.google.android.libraries.places:places), which the registry
 * does not serve in a version that builds here. Initialising only records that it was done; the
 * stand-in places come from the platform Geocoder (see AutocompleteSupportFragment).
 */
public final class Places {

    private static boolean initialized;

    private Places() {
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }

    public static synchronized void initialize(Context context, String apiKey) {
        // apiKey goes unused here, while the real SDK sends it with its requests.
        initialized = true;
    }

    public static PlacesClient createClient(Context context) {
        if (!isInitialized()) {
            throw new IllegalStateException("Places must be initialized first.");
        }
        return new PlacesClient() {
        };
    }
}
