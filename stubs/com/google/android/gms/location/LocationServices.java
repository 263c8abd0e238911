package com.google.android.gms.location;

import android.app.Activity;
import android.location.Location;

import com.google.android.gms.common.api.Api;

/**
 * Stand-in for fused location and location settings (com.google.android.gms:play-services-location):
 * there is no device and no Play services here. The device's position is whatever a run or test
 * sets with setLocation; the location settings are satisfied unless a test says otherwise with
 * setLocationSettingsSatisfied(false).
 */
public class LocationServices {

    public static final Api<Api.ApiOptions.NoOptions> API = DeviceLocationClient.API;

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

    private LocationServices() {
    }

    /** Moves the device; every location request hears of it. */
    public static void setLocation(Location location) {
        DeviceLocation.get().set(location);
    }

    public static void setLocationSettingsSatisfied(boolean satisfied) {
        DeviceLocation.get().settingsSatisfied = satisfied;
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient();
    }

    public static SettingsClient getSettingsClient(Activity activity) {
        return new SettingsClient(activity);
    }
}
