/*
 * Drives the app's restaurant screens end to end under Robolectric. Each test opens HomeActivity
 * through searchTab or detail, then taps rows, clicks views or feeds back activity results. It
 * then checks the shown texts, the started intents, the toasts and the dialogs. The fragment that
 * shown reads from R.id.container tells which screen is current. The click helper finds a view by
 * its visible text with the recursive find, climbs to the nearest ancestor with a click listener
 * and clicks it. Two tests change shared state, the backend's page size and the background
 * executor, and put it back before they end.
 */
package com.a2l.drivethru;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.a2l.drivethru.activities.HomeActivity;
import com.a2l.drivethru.activities.PlateDetailActivity;
import com.a2l.drivethru.activities.ReviewsActivity;
import com.a2l.drivethru.db.AppDatabase;
import com.google.gson.Gson;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.jetbrains.anko.BackgroundExecutor;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.adapter.ReviewAdapter;
import app.adapter.ReviewViewHolder;
import app.data.db.Order;
import app.menu.RestaurantDetailFragment;
import app.menu.RestaurantMenuFragment;
import app.menu.RestaurantsFragment;
import app.model.Review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J6-J10: search, restaurant detail, all reviews, category menu, customize a dish into the cart. */
public class RestaurantJobsTest extends AppTestBase {

    @Test
    public void searchFiltersCuisinesAndFindsRestaurants() throws ReflectiveOperationException {
        HomeActivity home = searchTab();
        SearchView search = home.findViewById(R.id.searchView);
        View grid = home.findViewById(R.id.rvCousines);
        View found = home.findViewById(R.id.rvRestaurants);
        // Typing without submitting filters the cuisine grid as the query changes, so "piz" leaves
        // only the Pizza row.
        search.setQuery("piz", false);
        waitFor(() -> texts(grid).equals(Arrays.asList("Pizza")));
        // Filtering (on the filter's worker thread) leaves the shown list alone until its result is published.
        RecyclerView.Adapter<?> cuisines = ((RecyclerView) grid).getAdapter();
        // performFiltering is protected on Filter, so it is reached by reflection and made
        // accessible before it is invoked.
        Method filtering = Filter.class.getDeclaredMethod("performFiltering", CharSequence.class);
        filtering.setAccessible(true);
        filtering.invoke(((Filterable) cuisines).getFilter(), "taco");
        // The count is still the one Pizza row from "piz", because this direct call never hands
        // its result to publishResults.
        assertEquals(1, cuisines.getItemCount());
        // A submitted query that matches nothing must empty the cuisine grid and show the
        // empty-state text together.
        search.setQuery("zzz", true);
        waitFor(() -> texts(grid).isEmpty() && texts(home).contains("No restaurants found"));
        assertTrue(texts(found).isEmpty());

        // Submitting a query that matches a restaurant fills the restaurant list and clears the
        // empty-state text.
        search.setQuery("taco", true);
        waitFor(() -> texts(found).contains("Taco Town"));
        assertFalse(texts(home).contains("No restaurants found"));
        click(found, "Taco Town");
        waitFor(() -> shown(home) instanceof RestaurantDetailFragment && texts(home).contains("303 Airline Dr, Houston, TX 77009"));

        // A fresh activity, so the detail fragment and the query left by the first half do not
        // carry over.
        HomeActivity other = searchTab();
        ((SearchView) other.findViewById(R.id.searchView)).setQuery("cof", false);
        waitFor(() -> texts(other.findViewById(R.id.rvCousines)).equals(Arrays.asList("Coffee")));
        // Tapping a cuisine opens RestaurantsFragment with only the restaurants of that cuisine,
        // so Burger Barn shows and Taco Town does not.
        click(other.findViewById(R.id.rvCousines), "Coffee");
        waitFor(() -> shown(other) instanceof RestaurantsFragment && texts(other).contains("Burger Barn"));
        assertFalse(texts(other).contains("Taco Town"));
    }

    @Test
    public void restaurantDetailShowsEverySectionAndOpensDialerAndMaps() {
        HomeActivity home = detail(1, "Burger Barn");
        View view = shown(home).getView();
        assertEquals("Open Now", text(view, R.id.tvTimingRestaurant));
        assertEquals("Mon - Sun", text(view, R.id.tvSlot1));
        assertEquals("Open 24 hours", text(view, R.id.tvSlot1Timing));
        // A single all-week slot fills slot 1 and leaves the second slot's layout gone.
        assertEquals(View.GONE, view.findViewById(R.id.lvSlot2).getVisibility());
        assertTrue(texts(view.findViewById(R.id.rvTopPlates)).contains("Chicken Nuggets"));
        assertTrue(texts(view.findViewById(R.id.rvFoodCategoryDishes)).containsAll(Arrays.asList("Burgers", "Sides", "Desserts")));
        assertTrue(texts(view.findViewById(R.id.rvReviews)).contains("Alice M."));
        // The count is the restaurant's total of 12 reviews, while its list shows only a first
        // batch.
        assertEquals("12", text(view, R.id.tvReview));
        assertEquals(View.VISIBLE, view.findViewById(R.id.tvViewAllReviews).getVisibility());

        // The phone and address views start outside apps, read back as intents from the shadow
        // activity in the order they were started.
        view.findViewById(R.id.tvPhone).performClick();
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+1 7135550101", dial.getData().toString());
        view.findViewById(R.id.tvAddress).performClick();
        Intent maps = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        // The maps URI is built from latitude, longitude and the restaurant name in parentheses.
        assertEquals("http://maps.google.com/maps?q=loc:29.761,-95.365 (Burger Barn)", maps.getData().toString());

        // A category without dishes only shows a toast and does not leave the detail screen.
        click(view.findViewById(R.id.rvFoodCategoryDishes), "Desserts");
        assertEquals("No Dish Found!", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(home) instanceof RestaurantDetailFragment);

        // A restaurant with 10 reviews or fewer has no "View all".
        HomeActivity taco = detail(3, "Taco Town");
        assertEquals(View.GONE, shown(taco).getView().findViewById(R.id.tvViewAllReviews).getVisibility());
    }

    @Test
    public void allReviewsAppendPagesAndRetryAFailedPage() {
        HomeActivity home = detail(1, "Burger Barn");
        shown(home).getView().findViewById(R.id.tvViewAllReviews).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ReviewsActivity.class.getName(), intent.getComponent().getClassName());

        // The backend fails the next page: it is stepped back and asked again on the next scroll.
        int pageSize = server.data().remove("reviewPageSize").getAsInt();
        ReviewsActivity reviews = Robolectric.buildActivity(ReviewsActivity.class, intent).setup().get();
        assertEquals("12 review(s)", text(reviews.getWindow().getDecorView(), R.id.tvTotalReviews));
        RecyclerView list = reviews.findViewById(R.id.rvReviews);
        // The first page holds 10 of the 12 reviews.
        assertEquals(10, list.getAdapter().getItemCount());
        Dialog before = ShadowDialog.getLatestDialog();
        list.scrollBy(0, 100000);
        // Waits for a new dialog that is showing and for reviews.flag to drop back to false once
        // the failed request has ended.
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing() && !reviews.flag);
        // After the failure startIndex reads 1, the same as after the first page, so the next
        // scroll asks for that page again.
        assertEquals(1, reviews.startIndex);
        assertEquals(10, list.getAdapter().getItemCount());

        server.data().addProperty("reviewPageSize", pageSize);
        List<String> notified = new ArrayList<>();
        record(list.getAdapter(), "reviews", notified);
        // Scrolling up and then down again lets the scroll listener see the list end a second time
        // and request the page.
        list.scrollBy(0, -100000);
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        // The second page's two rows bring the count from 10 to 12, and startIndex moves on to 2.
        assertEquals(2, reviews.startIndex);
        // The page's two rows are told to the list as inserted after the ten it had.
        assertEquals(Arrays.asList("reviews inserted 10+2"), notified);
    }

    @Test
    public void leavingTheDetailBeforeItsCartCountIsNoCrash() throws Exception {
        // The cart counts run on one thread, held until the user has left the screen.
        ExecutorService counts = Executors.newSingleThreadExecutor();
        // The current executor is saved so the finally block can restore it for later tests.
        ExecutorService pool = BackgroundExecutor.INSTANCE.getExecutor();
        BackgroundExecutor.INSTANCE.setExecutor(counts);
        CountDownLatch hold = new CountDownLatch(1);
        try {
            // Puts one order for plate 101 in the cart. The get() waits until it is stored, so the
            // detail screen's count sees it.
            counts.submit(() -> AppDatabase.getInstance(RuntimeEnvironment.getApplication()).orderDao()
                    .insert(new Order(null, 101, "", "Classic Burger", "7.99", "1", "", "[]"))).get();
            // Blocks the only thread of counts, so every count task submitted after it queues
            // until hold is released.
            counts.submit(() -> {
                hold.await();
                return null;
            });
            HomeActivity home = detail(1, "Burger Barn");
            click(shown(home).getView().findViewById(R.id.rvTopPlates), "Classic Burger");
            // Hands the plate screen's OK result back to home, as after adding a dish, which
            // queues another count behind the held task.
            shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), Activity.RESULT_OK, null);
            hold.countDown();
            // On a single thread this no-op runs only after every earlier task, so all the counts
            // have finished when get() returns.
            counts.submit(() -> null).get();
            // Counted, their answers wait on the main thread: the user leaves first.
            home.getSupportFragmentManager().popBackStackImmediate();
            // Idling delivers the counts' posted answers after the detail fragment is gone; the
            // test passes only if nothing throws and the list is shown.
            ShadowLooper.idleMainLooper();
            assertTrue(shown(home) instanceof RestaurantsFragment);
        } finally {
            BackgroundExecutor.INSTANCE.setExecutor(pool);
            // Shutting down lets the executor's thread end once its last task is done.
            counts.shutdown();
        }
    }

    @Test
    public void reviewRowReusedForFourPhotosShowsThree() {
        ReviewAdapter adapter = new ReviewAdapter(Arrays.asList(review(1), review(4)));
        // A plain LinearLayout is enough as the parent for inflating the row; view type 0 is
        // passed.
        ReviewViewHolder row = (ReviewViewHolder) adapter.createViewHolder(new LinearLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.bindViewHolder(row, 0);
        // The row that showed one photo, reused for a review of four: the first three show.
        adapter.bindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.twoImagesLayout.getVisibility());
        assertEquals(View.VISIBLE, row.photo3.getVisibility());
    }

    @Test
    public void categoryMenuListsDishesWithPricesAndOpensTheDish() {
        HomeActivity home = detail(1, "Burger Barn");
        // Tapping a category opens RestaurantMenuFragment, titled with the category and listing
        // its dishes.
        click(shown(home).getView().findViewById(R.id.rvFoodCategoryDishes), "Burgers");
        waitFor(() -> shown(home) instanceof RestaurantMenuFragment && texts(home).contains("Veggie Burger"));
        View menu = shown(home).getView();
        assertEquals("Burgers", text(menu, R.id.toolbarTitle));
        // Prices are shown with a "$ " prefix and a space, unlike the "$7.99" total on the plate
        // screen.
        assertTrue(texts(menu.findViewById(R.id.rvRestaurantMenu)).containsAll(Arrays.asList("Classic Burger", "$ 7.99", "Double Cheeseburger", "$ 9.49")));

        click(menu.findViewById(R.id.rvRestaurantMenu), "Double Cheeseburger");
        Intent plate = shadowOf(home).getNextStartedActivity();
        assertEquals(PlateDetailActivity.class.getName(), plate.getComponent().getClassName());
        // The dish is opened by its id and name, passed as the "plateId" and "toolbarTitle"
        // extras.
        assertEquals(102, plate.getIntExtra("plateId", 0));
        assertEquals("Double Cheeseburger", plate.getStringExtra("toolbarTitle"));
    }

    @Test
    public void customizeDishAddsItToTheCart() {
        HomeActivity home = detail(1, "Burger Barn");
        click(shown(home).getView().findViewById(R.id.rvTopPlates), "Classic Burger");
        Intent intent = shadowOf(home).getNextStartedActivity();
        PlateDetailActivity plate = Robolectric.buildActivity(PlateDetailActivity.class, intent).setup().get();
        // Waits until the last option group has loaded before reading the screen.
        waitFor(() -> texts(plate).contains("Extra toppings"));
        assertTrue(texts(plate).containsAll(Arrays.asList("Choose your bun", "Required", "Select 1", "Optional", "Select up to 2", "+ $0.5")));
        // With nothing chosen, the total equals the dish's base price.
        assertEquals("$7.99", text(plate.getWindow().getDecorView(), R.id.tvTotalPrice));

        View root = plate.getWindow().getDecorView();
        click(root, "Brioche bun");
        click(root, "Cheese");
        click(root, "Bacon");
        // The chosen bun and the two toppings add their option prices to the base, giving $10.74.
        waitFor(() -> "$10.74".equals(text(root, R.id.tvTotalPrice)));
        // A third topping goes past the "Select up to 2" limit, so it is refused with a toast and
        // the total does not change.
        click(root, "Avocado");
        assertEquals("you can select up to 2", ShadowToast.getTextOfLatestToast());
        assertEquals("$10.74", text(root, R.id.tvTotalPrice));

        plate.findViewById(R.id.btnAddMyOrder).performClick();
        waitFor(plate::isFinishing);
        assertEquals(home.getString(R.string.successfully_added), ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(plate).getResultCode());
        // The result is delivered to home by hand, since each activity is built on its own here.
        shadowOf(home).receiveResult(intent, Activity.RESULT_OK, null);
        View bar = shown(home).getView().findViewById(R.id.btnViewCart);
        // The view-cart bar appears only once the cart count has loaded, so its visibility is
        // waited for.
        waitFor(() -> bar.getVisibility() == View.VISIBLE);
        assertEquals("1", text(shown(home).getView(), R.id.tvItemsCount));

        // A plate of another restaurant is refused while the cart holds this one's.
        PlateDetailActivity pizza = Robolectric.buildActivity(PlateDetailActivity.class,
                new Intent(home, PlateDetailActivity.class).putExtra("plateId", 201)).setup().get();
        waitFor(() -> texts(pizza).contains("Crust"));
        pizza.findViewById(R.id.btnAddMyOrder).performClick();
        waitFor(() -> home.getString(R.string.same_order_plate_error).equals(ShadowToast.getTextOfLatestToast()));
        // The refused plate screen stays open so the user can still leave it.
        assertFalse(pizza.isFinishing());
    }

    /**
     * Waiting for the Burgers cuisine to show ensures the grid has loaded before a test types a
     * query.
     */
    private static HomeActivity searchTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.navigation_search).performClick();
        waitFor(() -> texts(home.findViewById(R.id.rvCousines)).contains("Burgers"));
        return home;
    }

    /**
     * Waits until the fragment is attached, has a view and shows the title, since the fragment can
     * appear before its data arrive.
     */
    private static HomeActivity detail(int restaurantId, String title) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.showRestaurant(String.valueOf(restaurantId));
        waitFor(() -> shown(home) instanceof RestaurantDetailFragment && shown(home).getView() != null
                && title.equals(text(shown(home).getView(), R.id.tvTitle)));
        return home;
    }

    private static Review review(int photos) {
        // Gson reads this string leniently, with unquoted keys and single quotes. The photos
        // argument sets how many image entries the array holds, for example 4 gives four and 0
        // gives an empty array.
        return new Gson().fromJson("{id:1,score:4,userName:'Ann',userImage:'',comment:'',reviewDate:'2024-06-01T18:00:00.000',reviewImages:["
                + String.join(",", Collections.nCopies(photos, "{id:1,image:'a.jpg'}")) + "]}", Review.class);
    }

    private static Fragment shown(HomeActivity home) {
        // Returns null while no fragment is attached to the container.
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static String text(View root, int id) {
        // The id must name a TextView inside root, or the cast or the call fails.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the clickable view (a list row) that holds the visible text. */
    private static void click(View root, String label) {
        View found = find(root, label);
        assertTrue("no " + label, found != null);
        // The text view itself often has no listener, so the walk climbs to the row that handles
        // the tap.
        while (!found.hasOnClickListeners()) {
            found = (View) found.getParent();
        }
        found.performClick();
        waitFor(() -> true);
    }

    /**
     * Depth-first search that returns the first match in child order. A view that is not VISIBLE
     * hides its whole subtree.
     */
    private static View find(View view, String label) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares the characters of any CharSequence, so styled text still matches
        // the plain label.
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = find(((ViewGroup) view).getChildAt(i), label);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }
}
