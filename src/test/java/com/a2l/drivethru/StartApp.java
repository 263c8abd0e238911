package com.a2l.drivethru;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;

import com.a2l.drivethru.activities.SplashActivity;
import com.google.android.gms.location.LocationServices;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import backend.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): runs the stand-in backend and the app in Robolectric, its host. Creates
 * the Application, launches SplashActivity as the launcher would, follows the screens the app opens,
 * idles the main looper, and prints the screen it reached. Not part of the test run (no Test suffix).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Listens on the port in base_url, so the app's requests reach it.
        StandInServer server = StandInServer.start(android.net.Uri.parse(app.getString(R.string.base_url)).getPort());
        // Picasso takes its context from this provider, so it is set up before any screen loads
        // images.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // The device: location permission granted, and a position (downtown Houston).
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location("device");
        here.setLatitude(29.7604);
        here.setLongitude(-95.3698);
        LocationServices.setLocation(here);

        Activity screen = Robolectric.buildActivity(SplashActivity.class, launcherIntent(app)).setup().get();
        // About 5 seconds in 100 steps of 50 ms; each step runs posted work, then opens the screen
        // the current one started, if any.
        for (int step = 0; step < 100; step++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
        }
        // One more pass lets the last screen finish its posted work before it is read.
        ShadowLooper.idleMainLooper();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        for (String text : AppTestBase.texts(screen)) {
            System.out.println("  " + text);
        }
        server.stop();
    }

    private static Intent launcherIntent(Application app) {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(app, SplashActivity.class.getName());
    }
}
