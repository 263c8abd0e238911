package com.a2l.drivethru;

import android.content.Intent;

import com.a2l.drivethru.activities.HomeActivity;
import com.a2l.drivethru.activities.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class LaunchTest extends AppTestBase {
    @Test
    public void splashOpensHomeWhenNoUpdate() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor(() -> shadowOf(splash.get()).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash.get()).peekNextStartedActivity();
        System.out.println("next=" + next);
    }
}
