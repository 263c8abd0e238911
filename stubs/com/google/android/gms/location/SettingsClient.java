package com.google.android.gms.location;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.provider.Settings;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for location settings (com.google.android.gms:play-services-location): the check
 * succeeds unless a test has said the settings are not satisfied
 * (LocationServices.setLocationSettingsSatisfied); then it fails with a resolvable error whose
 * resolution opens the system location settings.
 */
public class SettingsClient {

    /** The status code of settings that the user can change to satisfy the request. */
    private static final int RESOLUTION_REQUIRED = 6;

    private final Activity activity;

    SettingsClient(Activity activity) {
        this.activity = activity;
    }

    /**
     * The request is ignored here, while the real client checks it against the device's location
     * settings.
     */
    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        if (DeviceLocation.get().settingsSatisfied) {
            return Tasks.forResult(new LocationSettingsResponse());
        }
        PendingIntent resolution = PendingIntent.getActivity(activity, 0,
                new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
        return Tasks.forException(new ResolvableApiException(new Status(RESOLUTION_REQUIRED, "Location settings are off", resolution)));
    }
}
