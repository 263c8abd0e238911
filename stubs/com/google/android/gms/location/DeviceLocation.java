package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in for fused location (com.google.android.gms:play-services-location): the
 * device, whose position a run or test sets through LocationServices.setLocation. Each update
 * request gets the current position at once (when there is one) and every later one, on its
 * looper. The device state belongs to the running application: a new application (as each
 * Robolectric test makes) starts with no position, satisfied settings and no requests.
 */
final class DeviceLocation {

    interface Receiver {
        void onLocation(Location location);
    }

    private static DeviceLocation current;

    private final Context application;
    private final List<Subscription> subscriptions = new ArrayList<>();
    Location location;
    boolean settingsSatisfied = true;

    private DeviceLocation(Context application) {
        this.application = application;
    }

    static synchronized DeviceLocation get() {
        Context application = currentApplication();
        if (current == null || current.application != application) {
            current = new DeviceLocation(application);
        }
        return current;
    }

    synchronized void set(Location newLocation) {
        location = newLocation;
        for (Subscription subscription : subscriptions) {
            subscription.deliver(newLocation);
        }
    }

    synchronized void subscribe(Looper looper, Receiver receiver) {
        subscribe(looper, receiver, receiver);
    }

    /** A request that unsubscribe(listener) ends. */
    synchronized void subscribe(Looper looper, Object listener, Receiver receiver) {
        Subscription subscription = new Subscription(looper != null ? looper : Looper.getMainLooper(), listener, receiver);
        subscriptions.add(subscription);
        if (location != null) {
            subscription.deliver(location);
        }
    }

    synchronized void unsubscribe(Object listener) {
        subscriptions.removeIf(subscription -> subscription.listener == listener);
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    private static final class Subscription {
        final Handler handler;
        final Object listener;
        final Receiver receiver;

        Subscription(Looper looper, Object listener, Receiver receiver) {
            this.handler = new Handler(looper);
            this.listener = listener;
            this.receiver = receiver;
        }

        void deliver(Location location) {
            handler.post(() -> receiver.onLocation(location));
        }
    }
}
