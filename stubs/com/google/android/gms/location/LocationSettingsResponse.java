package com.google.android.gms.location;

/**
 * Stand-in for location settings (com.google.android.gms:play-services-location): the answer when
 * the device settings meet the requests.
 */
public class LocationSettingsResponse {

    LocationSettingsResponse() {
    }
}
