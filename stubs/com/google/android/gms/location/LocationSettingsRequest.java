package com.google.android.gms.location;

/**
 * Stand-in for location settings (com.google.android.gms:play-services-location): the location
 * requests whose needs the device settings must meet.
 */
public final class LocationSettingsRequest {

    private LocationSettingsRequest() {
    }

    public static final class Builder {

        public Builder addLocationRequest(LocationRequest request) {
            // The request is not kept.
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest();
        }
    }
}
