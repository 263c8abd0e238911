/*
 * Drives the home-screen flows under Robolectric against the backend data that the inherited
 * server exposes: where the splash screen leads, paging and refreshing of the restaurant lists,
 * the pickup place picker, a permanent location denial, filtering, map popups and the verify-email
 * reminder. The @Before hook grants location and puts the device and its last stored fix at the
 * same point, so each test starts with Home able to load the nearby list. Tests that must control
 * the order of network answers swap RxJava's io scheduler for one that queues each call in a
 * deque. They then run the queued calls with serve, which also drains the main looper so the
 * answers reach the views. Helpers find views by their text to click them, read dialogs, and read
 * the filter screen's marks.
 */
package com.a2l.drivethru;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.a2l.drivethru.activities.EditProfileActivity;
import com.a2l.drivethru.activities.FilterActivity;
import com.a2l.drivethru.activities.HomeActivity;
import com.a2l.drivethru.activities.PlacePickerActivity;
import com.a2l.drivethru.activities.SplashActivity;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.DexterActivity;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingDeque;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import app.common.state.AppSession;
import app.menu.RestaurantDetailFragment;
import app.menu.RestaurantMapFragment;
import app.menu.RestaurantsFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1-J5 and J27: launch, the Restaurants tab, pickup location, filter, map, verify-email reminder. */
@Config(qualifiers = "h900dp")
public class HomeJobsTest extends AppTestBase {
    /**
     * Both location permissions. The tests grant or deny them as a pair and also hand them back as
     * the picker's permission result.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    @Test
    public void launchOpensRestaurantsOrProfileForm() {
        // launch returns the first screen the splash starts. Before signIn, with the seeded
        // configuration, that screen must be Home.
        Intent next = launch();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // startHome returns only once the toolbar label and the nearby list are shown, so the
        // selected tab and the seeded titles can be read at once.
        HomeActivity home = startHome(next);
        assertEquals(R.id.navigation_restaurants, ((BottomNavigationView) home.findViewById(R.id.nav_view)).getSelectedItemId());
        assertTrue(texts(home).contains("Burger Barn"));
        // A newer version that asks for no update (type 0) goes on as well.
        server.data().getAsJsonArray("configuration").add(JsonParser.parseString("{'id': 2, 'updateType': 0, 'deviceType': '1', 'versionNo': '2.0'}"));
        assertEquals(HomeActivity.class.getName(), launch().getComponent().getClassName());

        // A signed-in user without a phone number fills in the profile first.
        server.data().getAsJsonArray("users").get(0).getAsJsonObject().addProperty("phoneNumber", "");
        // The phone number is blanked before signIn runs, so the signed-in user has an empty phone
        // number when the splash decides where to go.
        signIn();
        next = launch();
        assertEquals(EditProfileActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("showHome", false));
    }

    @Test
    public void forcedUpdateOffersNoCancel() {
        // This configuration row has updateType 1 and a higher versionNo than the seeded one, so
        // the splash stops at an update dialog.
        server.data().getAsJsonArray("configuration").add(JsonParser.parseString(
                "{'id': 2, 'versionName': '2.0', 'updateType': 1, 'deviceType': '1', 'versionNo': '2.0', 'updateTypeName': 'Force'}"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog update = dialogWith(splash.getString(R.string.title_update));
        assertEquals(splash.getString(R.string.lbl_update), update.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // A forced update hides the negative button and makes the dialog non-cancelable, so it
        // cannot be dismissed.
        assertEquals(View.GONE, update.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        assertFalse(shadowOf(update).isCancelable());
        // While the forced dialog is up, the splash starts no other screen.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void browseRestaurantsPagesAndRefreshes() throws Exception {
        // The app's network calls wait here until the test runs them, so their answers come in the order it chooses.
        Deque<Runnable> requests = new LinkedBlockingDeque<>();
        // Schedulers.from uses the deque's add as its Executor, so every io subscription is queued
        // rather than run. Each network call waits until serve runs it.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(requests::add));
        try {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            RestaurantsFragment all = (RestaurantsFragment) home.getSupportFragmentManager().findFragmentById(R.id.container);
            // The seed has 4 restaurants, 3 a page: once page 1 is shown the list asks for page 2.
            while (titles(all).size() < 3) {
                // A served call can queue the next one, so calls are taken from the front until
                // the All list holds a full page of 3.
                serve(requests.pollFirst());
            }
            List<String> appended = new ArrayList<>();
            // appended collects what record notes for each adapter, tagged all or nearby; the
            // check further down expects one insertion entry per list.
            record(RestaurantsFragment.getAllRestaurantsAdapter(all), "all", appended);
            record(RestaurantsFragment.getNearbyRestaurantsAdapter(all), "nearby", appended);
            assertTrue(texts(home.findViewById(R.id.rvNearbyRestaurant)).containsAll(List.of("Burger Barn", "Pizza Palace")));
            // A device fix reloads page 1 while page 2 is in flight, and page 1 answers first.
            LocationServices.setLocation(houston());
            // Idling lets the location callback run, which queues a page-1 reload behind the
            // page-2 call that is already waiting.
            ShadowLooper.idleMainLooper();
            // pollLast takes that newest call, the page-1 reload, so it is answered before page 2.
            // serveAll then answers page 2.
            serve(requests.pollLast());
            serveAll(requests);
            // Although the answers came in reverse order, the list ends as page 1's three rows
            // followed by page 2's single row, with none repeated.
            assertEquals(List.of("Burger Barn", "Pizza Palace", "Taco Town", "Sushi Station"), titles(all));
            // The nearby list keeps page 1's 3 rows; page 2 adds none to it.
            assertEquals(3, ((RecyclerView) home.findViewById(R.id.rvNearbyRestaurant)).getAdapter().getItemCount());
            // Page 2 inserts its rows after those shown (its nearby list is empty).
            assertEquals(List.of("all inserted 3+1", "nearby inserted 3+0"), appended);

            // Pull to refresh: page 1 again, as the backend has it now.
            server.data().getAsJsonArray("restaurants").get(0).getAsJsonObject().addProperty("title", "Burger Barn Express");
            // pullToRefresh calls the refresh listener directly, and serving the queued calls
            // brings back the renamed first title.
            pullToRefresh(home.findViewById(R.id.swipeToRefresh));
            serveAll(requests);
            // All four titles are there again, and only the first has changed.
            assertEquals(List.of("Burger Barn Express", "Pizza Palace", "Taco Town", "Sushi Station"), titles(all));

            // No restaurants: both lists say so.
            server.data().add("restaurants", new JsonArray());
            // With the restaurants array emptied, the reload returns nothing for either list, so
            // both lists show their empty text.
            pullToRefresh(home.findViewById(R.id.swipeToRefresh));
            serveAll(requests);
            assertTrue(texts(home).containsAll(List.of("No restaurants nearby", "No restaurants found")));
        } finally {
            // Resetting the handler in finally keeps the queueing scheduler out of later tests,
            // even when an assertion fails.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
    }

    @Test
    public void listBackFromARestaurantReloadsOncePerDeviceFix() {
        Deque<Runnable> requests = new LinkedBlockingDeque<>();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(requests::add));
        try {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            // The first loads are answered so the deque is empty before navigating.
            serveAll(requests);
            // To a restaurant and back: the list's view is made again, and listens for the device anew.
            home.showRestaurant("1");
            ShadowLooper.idleMainLooper();
            // Popping the detail recreates the list's view. Serving afterwards drains any loads
            // that the view queued on its way back.
            home.getSupportFragmentManager().popBackStackImmediate();
            serveAll(requests);
            LocationServices.setLocation(houston());
            ShadowLooper.idleMainLooper();
            // One device fix must queue exactly one reload. A listener still attached to the old
            // view next to the new one would make this 2.
            assertEquals(1, requests.size());
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
    }

    @Test
    @Config(shadows = AddressLookup.class)
    public void pickedPlaceBecomesPickupLocation() {
        HomeActivity home = startHome(null);
        // The location label in the toolbar opens the place picker for a result.
        assertTrue(click(home.findViewById(R.id.toolbar), "Current Location"));
        ShadowActivity.IntentForResult toPicker = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(PlacePickerActivity.class.getName(), toPicker.intent.getComponent().getClassName());
        // The picker asks for location again, and location is off.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(LOCATION);
        LocationServices.setLocationSettingsSatisfied(false);
        PlacePickerActivity picker = Robolectric.buildActivity(PlacePickerActivity.class, toPicker.intent).setup().get();
        // Nothing is picked yet: the tick does nothing.
        picker.findViewById(R.id.ivTick).performClick();
        assertFalse(picker.isFinishing());
        // Granted: the map opens at the device's last location. Location turned on: its address shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        // The shadow application grants first, so that later permission checks in the picker agree
        // with the result passed in here.
        picker.onRequestPermissionsResult(1, LOCATION, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        ShadowLooper.idleMainLooper();
        // -95.37 is the last stored longitude from deviceInHouston, so the camera starts at the
        // last fix.
        assertEquals(-95.37, picker.map.getCameraPosition().target.longitude, 1e-6);
        // An OK result on this request lets the picker look up the centre's address, which the
        // AddressLookup shadow answers.
        shadowOf(picker).callOnActivityResult(2, Activity.RESULT_OK, null);
        waitFor(() -> texts(picker).contains(AddressLookup.ADDRESS));
        // The user searches Austin: the map moves there, and its centre is the pick.
        EditText search = (EditText) picker.getSupportFragmentManager().findFragmentById(R.id.place_autocomplete_fragment).requireView();
        search.setText("Austin");
        // The search action makes the picker geocode the text; the shadow's getFromLocationName
        // answers with longitude -97.7431.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(-97.7431, picker.map.getCameraPosition().target.longitude, 1e-6);
        // A later device fix leaves the pick.
        LocationServices.setLocation(houston());
        ShadowLooper.idleMainLooper();
        picker.findViewById(R.id.ivTick).performClick();
        // The result carries the searched longitude as a string, not the later device fix.
        assertEquals("-97.7431", shadowOf(picker).getResultIntent().getStringExtra("lng"));
        // Home gets the picker's code and intent, as if the picker had returned to it.
        shadowOf(home).receiveResult(toPicker.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(AddressLookup.ADDRESS, ((TextView) home.findViewById(R.id.toolbarLeftText)).getText().toString());
        // With the picked place as pickup, the nearby list holds a single restaurant: title,
        // cuisine, time and a review count of (0).
        waitFor(() -> texts(home.findViewById(R.id.rvNearbyRestaurant)).equals(List.of("Sushi Station", "Japanese", "40 min", "(0)")));
        // The next device fix leaves the picked place.
        LocationServices.setLocation(houston());
        ShadowLooper.idleMainLooper();
        assertEquals(AddressLookup.ADDRESS, ((TextView) home.findViewById(R.id.toolbarLeftText)).getText().toString());
    }

    @Test
    public void locationDeniedForGoodAsksForSettings() throws ReflectiveOperationException {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(LOCATION);
        // Dexter serves one request at a time per process: drop one that a Home of an earlier test left waiting.
        Field pending = Dexter.class.getDeclaredField("instance");
        pending.setAccessible(true);
        // Setting the static instance to null lets Dexter start a new request for this Home.
        pending.set(null, null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Dexter asks through its own activity, so the test builds that activity from the started
        // intent and answers it.
        Intent ask = shadowOf(home).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), ask.getComponent().getClassName());
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, ask).setup().get();
        // The request code is read from the shadow, not assumed.
        int code = shadowOf(dexter).getLastRequestedPermission().requestCode;
        dexter.onRequestPermissionsResult(code, LOCATION, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = dialogWith("Permission Required");
        // Clearing the screens started so far means the next one read is the intent the dialog's
        // button starts.
        shadowOf(home).clearNextStartedActivities();
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        // The positive button opens the app's details page in system settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
    }

    @Test
    public void filterNarrowsTheListAndResets() {
        HomeActivity home = startHome(null);
        assertTrue(click(home.findViewById(R.id.toolbar), "Filter"));
        ShadowActivity.IntentForResult toFilter = shadowOf(home).getNextStartedActivityForResult();
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, toFilter.intent).setup().get();
        // Cuisine rows come from the backend; waiting for one makes sure the list is bound before
        // anything is ticked.
        waitFor(() -> texts(filter).contains("Pizza"));

        // Reset: levels back to 1, no cuisine ticked.
        filter.findViewById(R.id.ivPriceHigh).performClick();
        filter.findViewById(R.id.ivTimeMedium).performClick();
        assertTrue(click(filter.findViewById(R.id.rvCuisines), "Mexican"));
        // marks gives the ticked cuisine names, then six flags: price low, medium, high, then time
        // low, medium, high. Price high marks all three price levels and time medium marks two, so
        // only time high is off.
        assertEquals(List.of("Mexican", true, true, true, true, true, false), marks(filter));
        // The left toolbar text resets the filter.
        filter.findViewById(R.id.toolbarLeftText).performClick();
        // After the reset no cuisine is ticked and only the first level of each scale is marked.
        assertEquals(List.of(true, false, false, true, false, false), marks(filter));

        // Price 2, time 3, Pizza, Apply: only Pizza Palace is left.
        filter.findViewById(R.id.ivPriceMedium).performClick();
        filter.findViewById(R.id.ivTimeHigh).performClick();
        assertTrue(click(filter.findViewById(R.id.rvCuisines), "Pizza"));
        // The right toolbar text applies the filter and sets the screen's result.
        filter.findViewById(R.id.toolbarRightText).performClick();
        // The filter's result goes back to Home, which reloads the All list with it.
        shadowOf(home).receiveResult(toFilter.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        RecyclerView all = home.findViewById(R.id.rvAllRestaurant);
        // Of the seeded restaurants, only one matches price 2, time 3 and Pizza.
        waitFor(() -> all.getAdapter().getItemCount() == 1);
        assertTrue(texts(all).contains("Pizza Palace"));
    }

    @Test
    public void mapShowsRestaurantPopups() {
        HomeActivity home = startHome(null);
        // The map icon swaps the container's fragment for the map; the swap is not immediate,
        // hence the wait.
        home.findViewById(R.id.ivMapView).performClick();
        waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof RestaurantMapFragment);
        RestaurantMapFragment map = (RestaurantMapFragment) home.getSupportFragmentManager().findFragmentById(R.id.container);
        // Marker titles show as text in the map's view, which is how click finds them.
        waitFor(() -> texts(map.requireView()).containsAll(List.of("Burger Barn", "Pizza Palace", "Taco Town")));

        // A marker of no listed restaurant (Burger Barn is the first): no popup.
        List<app.model.RestaurantList> listed = map.restaurants;
        // With the first restaurant dropped, its marker no longer matches any listed restaurant,
        // so a click on it has nothing to show.
        map.restaurants = listed.subList(1, listed.size());
        assertTrue(click(map.requireView(), "Burger Barn"));
        assertNull(ShadowDialog.getLatestDialog());
        // The full list is restored so the same marker opens its popup.
        map.restaurants = listed;

        assertTrue(click(map.requireView(), "Burger Barn"));
        AlertDialog popup = (AlertDialog) ShadowDialog.getLatestDialog();
        // The popup shows the title, the cuisines joined by a comma and the review count in
        // parentheses.
        assertTrue(texts(popup.getWindow().getDecorView()).containsAll(List.of("Burger Barn", "Burgers, Coffee", "(12)")));
        assertTrue(((RatingBar) popup.findViewById(R.id.ratingBar)).getRating() > 0);
        // Tapping the popup body opens the restaurant detail and closes the popup; the detail
        // shows the restaurant's phone.
        popup.findViewById(R.id.layoutPopUp).performClick();
        waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof RestaurantDetailFragment);
        waitFor(() -> !popup.isShowing() && texts(home).contains("+1 7135550101"));
    }

    @Test
    public void verifyEmailReminderClearsOnOk() {
        // The flag is set before Home starts, so Home shows the reminder as it opens.
        Prefs.putBoolean("showVerifyEmail", true);
        HomeActivity home = startHome(null);
        AlertDialog reminder = dialogWith("Verify Email");
        assertTrue(texts(reminder.getWindow().getDecorView()).contains("Please verify your email to place order"));
        press(reminder, DialogInterface.BUTTON_POSITIVE);
        assertFalse(reminder.isShowing());
        // OK clears the stored flag, so the reminder will not show again.
        assertFalse(AppSession.prefs.getShowVerifyEmail());
    }

    /** The platform geocoder asks a network service; here it knows one address. */
    @Implements(Geocoder.class)
    public static class AddressLookup {
        /**
         * The only address line the shadow gives, whatever the coordinates.
         */
        static final String ADDRESS = "404 Congress Ave, Austin, TX 78701";

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // For any coordinates and maxResults, the result is one US address that has only a
            // first line.
            Address address = new Address(Locale.US);
            address.setAddressLine(0, ADDRESS);
            return Collections.singletonList(address);
        }

        @Implementation
        protected List<Address> getFromLocationName(String locationName, int maxResults) {
            // Every name resolves to these coordinates, and the picker test reads -97.7431 back
            // from the camera and from the result.
            Address address = new Address(Locale.US);
            address.setLatitude(30.2672);
            address.setLongitude(-97.7431);
            return Collections.singletonList(address);
        }
    }

    /** Starts the launcher activity and returns the screen it opens. */
    private static Intent launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash may start its next screen later, so the wait ends once an intent is queued.
        // Peeking leaves that intent for the get below.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return shadowOf(splash).getNextStartedActivity();
    }

    /** Location granted, the device in Houston (also the last fix): Home, waiting for the nearby list there. */
    private static HomeActivity startHome(Intent intent) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // Home counts as ready once the location label shows and the nearby list has at least one
        // text.
        waitFor(() -> texts(home).contains("Current Location") && !texts(home.findViewById(R.id.rvNearbyRestaurant)).isEmpty());
        return home;
    }

    @Before
    public void deviceInHouston() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        // The stored last fix and the live device fix are the same point. So a screen that opens
        // at the last fix and one that loads at the live fix agree.
        Prefs.putDouble("lastLatitude", 29.76);
        Prefs.putDouble("lastLongitude", -95.37);
        LocationServices.setLocation(houston());
    }

    private static Location houston() {
        // A Location needs a provider name. Only the coordinates are read here.
        Location here = new Location("fused");
        here.setLatitude(29.76);
        here.setLongitude(-95.37);
        return here;
    }

    /** Runs one of the app's network calls and delivers its answer. */
    private static void serve(Runnable request) {
        // The call runs on the test thread, and its answer reaches the views only when the main
        // looper is idled.
        request.run();
        ShadowLooper.idleMainLooper();
    }

    private static void serveAll(Deque<Runnable> requests) {
        // Serving a call can queue more calls, so emptiness is checked each round instead of
        // counting.
        while (!requests.isEmpty()) {
            serve(requests.pollFirst());
        }
    }

    /** The restaurant titles of the All list, in order. */
    private static List<String> titles(RestaurantsFragment list) {
        List<String> titles = new ArrayList<>();
        // Reads the adapter's restaurants field directly, so rows that are not laid out are
        // counted as well.
        for (app.model.RestaurantList restaurant : RestaurantsFragment.getAllRestaurantsAdapter(list).restaurants) {
            titles.add(restaurant.getTitle());
        }
        return titles;
    }

    /** Clicks the view showing the text, or the clickable view around it. */
    private static boolean click(View view, String text) {
        // contentEquals compares with the CharSequence as shown, so spans in the text do not
        // matter.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            // The matching text view is often not the clickable one, so this climbs to the nearest
            // ancestor that has a click listener.
            while (!view.hasOnClickListeners()) {
                view = (View) view.getParent();
            }
            view.performClick();
            // Idling runs the work the click posted before the caller checks the result.
            shadowOf(Looper.getMainLooper()).idle();
            return true;
        }
        // A depth-first search over the children that stops at the first one clicked.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (click(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** The dialog shown, which must show that text. */
    private static AlertDialog dialogWith(String text) {
        // Waits for any dialog at all, then checks that the latest one shows the text.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(text));
        return dialog;
    }

    /** A pull-down: the widget calls its refresh listener once its spinner is in (an animation that is never drawn here). */
    private static void pullToRefresh(SwipeRefreshLayout swipe) throws ReflectiveOperationException {
        // The listener is private, and the real pull gesture calls it only after a spinner
        // animation that never runs here, so it is read by reflection.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Setting refreshing first shows the spinner, as after a real pull; then the listener is
        // called.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling runs what the button posted, such as a dismiss or a started intent, before the
        // caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The ticked cuisines, then which price and time marks show as reached. */
    private static List<Object> marks(Activity filter) {
        // Idling first lets rows rebound after the clicks be laid out before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<Object> marks = new ArrayList<>();
        RecyclerView rows = filter.findViewById(R.id.rvCuisines);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // A row counts as ticked when its check icon is visible; the first text in the row is
            // the cuisine name.
            if (rows.getChildAt(i).findViewById(R.id.ivCheck).getVisibility() == View.VISIBLE) {
                marks.add(texts(rows.getChildAt(i)).get(0));
            }
        }
        for (int id : new int[]{R.id.ivPriceLow, R.id.ivPriceMedium, R.id.ivPriceHigh, R.id.ivTimeLow, R.id.ivTimeMedium, R.id.ivTimeHigh}) {
            // A mark counts as reached when its drawable was made from ic_check_on.
            marks.add(shadowOf(((ImageView) filter.findViewById(id)).getDrawable()).getCreatedFromResId() == R.drawable.ic_check_on);
        }
        return marks;
    }
}
