package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

/**
 * Stand-in for the legacy Place Picker (com.google.android.gms:play-services-places): its picker
 * screen runs inside Play services, which this host does not have, so building its intent fails
 * the way it does on a device without Play services.
 */
public class PlacePicker {

    private PlacePicker() {
    }

    public static class IntentBuilder {

        public Intent build(Activity activity) throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            // This always throws, while the real builder can return an intent.
            throw new GooglePlayServicesNotAvailableException(ConnectionResult.SERVICE_MISSING);
        }
    }
}
