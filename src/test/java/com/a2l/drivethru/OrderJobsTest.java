/*
 * Walks the order flows of a signed-in user against the backend data held by server. These are the
 * Orders tab list, tracking and its detail, arrival and pickup, a review with an uploaded photo,
 * the problem chat, push notifications and the About tab's outgoing intents. addOrder appends an
 * order record in the shape the backend stores, with the next id and a given status, so each test
 * seeds just the orders it needs. track opens the tracking screen for an id and waits until its
 * order data has loaded, the point most tests build on. Each next screen is built from the intent
 * the previous screen started, so every step follows the app's own navigation.
 */
package com.a2l.drivethru;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.a2l.drivethru.activities.ArrivedActivity;
import com.a2l.drivethru.activities.HomeActivity;
import com.a2l.drivethru.activities.NotificationActivity;
import com.a2l.drivethru.activities.ReportProblemActivity;
import com.a2l.drivethru.activities.UpcomingOrderActivity;
import com.a2l.drivethru.activities.UpcomingOrderDetailActivity;
import com.a2l.drivethru.activities.WelcomeActivity;
import com.a2l.drivethru.activities.WriteReviewActivity;
import com.a2l.drivethru.fcm.FCMNotificationService;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.common.state.Resource;
import app.model.MyOrdersResult;
import app.model.OrderDetailResult;
import app.network.api.ApiClient;
import app.network.api.BackendApi;
import app.observers.UpcomingOrderObserver;
import app.viewmodel.HomeViewModel;
import io.reactivex.Observable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J19-J24 and J26: order history, tracking, arrival and pickup, review, problem chat, push, About. */
public class OrderJobsTest extends AppTestBase {

    /** Adds an order of the seeded user as the backend keeps a placed one (2 x Fries at Burger Barn); gives its id. */
    private static int addOrder(int status) {
        JsonArray orders = server.data().getAsJsonArray("orders");
        // Ids are 1-based positions. With two orders already stored, the next gets id 3 and order
        // number 1003, and a test finds the record again at index id - 1.
        int id = orders.size() + 1;
        // JsonParser.parseString reads leniently, so the single quotes and bare keys here are
        // accepted.
        JsonObject order = JsonParser.parseString("{orderNo:" + (1000 + id) + ",prefixedOrderNo:'DT-" + (1000 + id) + "',userId:1,"
                + "subTotal:'10.00',total:'12.83',bookingfee:'2.00',tax:'0.83',salesTax:'8.25',notes:'No onions',restaurantId:'1',"
                + "restaurantName:'Burger Barn',getEstimatedDateTime:'2024-03-04T17:30:00.000',createdat:'2024-03-04T17:15:00.000',item:2,"
                + "isblockedMessages:false,isAlreadyReviews:false,userOnline:false,usercar:{image:'',name:'Toyota Corolla'},"
                + "orderDishes:[{quantity:2,name:'Fries',totalPrice:'10.00',modifiers:[]}]}").getAsJsonObject();
        order.addProperty("id", id);
        // Only id and status vary between orders; the other fields are the same for every order.
        order.addProperty("status", status);
        orders.add(order);
        return id;
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static UpcomingOrderActivity track(int orderId) {
        UpcomingOrderActivity track = start(UpcomingOrderActivity.class, new Intent().putExtra("OrderId", orderId));
        // Waits until the order-detail answer has filled orderData.
        waitFor(() -> track.orderData != null);
        return track;
    }

    private static List<String> dialogTexts() {
        // Gives an empty list when no dialog has been shown yet, so waitFor conditions can poll
        // before one appears without a null check.
        return ShadowDialog.getLatestDialog() == null ? List.of() : texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void ordersTabListsOrdersAndOpensTracking() throws Exception {
        // Home is started before signIn, so the Orders tab meets a signed-out user.
        HomeActivity home = start(HomeActivity.class, new Intent());
        while (shadowOf(home).getNextStartedActivity() != null) ;
        home.findViewById(R.id.navigation_orders).performClick();
        // Signed out, the Orders tab sends the user to the welcome screen.
        assertEquals(WelcomeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        signIn();
        addOrder(3);
        int pickedUp = addOrder(7);
        home.findViewById(R.id.navigation_orders).performClick();
        // The tab's list is made only when the tab opens, so the wait checks that the view exists
        // and shows both orders.
        waitFor(() -> home.findViewById(R.id.rvOrders) != null && ((RecyclerView) home.findViewById(R.id.rvOrders)).getChildCount() == 2);
        RecyclerView rows = home.findViewById(R.id.rvOrders);
        // The first row is the order added last, with its item count, prefixed number,
        // weekday-and-date text and total.
        assertEquals(List.of("Burger Barn", "2 item (s)", "Order# DT-1002", "Monday, March 04", "$ 12.83"), texts(rows.getChildAt(0)));
        // Only the first row shows the check mark.
        assertTrue(rows.getChildAt(0).findViewById(R.id.ivCheck).isShown());
        assertFalse(rows.getChildAt(1).findViewById(R.id.ivCheck).isShown());
        rows.getChildAt(0).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(UpcomingOrderActivity.class.getName(), next.getComponent().getClassName());
        // Tapping the row opens tracking with that order's id.
        assertEquals(pickedUp, next.getIntExtra("OrderId", 0));

        // The backend answers the list with a non-success status: its message shows.
        HomeViewModel model = ViewModelProviders.of(home.getSupportFragmentManager().findFragmentById(R.id.container)).get(HomeViewModel.class);
        Field api = ApiClient.class.getField("api");
        api.setAccessible(true);
        // The proxy answers every BackendApi method with the same error result, whatever method is
        // called.
        api.set(model.dataSource.apiClient, Proxy.newProxyInstance(BackendApi.class.getClassLoader(), new Class<?>[]{BackendApi.class},
                (proxy, method, args) -> Observable.just(new Gson().fromJson("{status: 'error', message: 'Orders are unavailable'}", MyOrdersResult.class))));
        // Reloading page 1 goes through the proxy, and the error's message shows in a dialog.
        model.loadMyOrders(1);
        waitFor(() -> dialogTexts().contains("Orders are unavailable"));
    }

    @Test
    public void trackingShowsStepsAndOrderDetail() {
        signIn();
        UpcomingOrderActivity track = track(addOrder(3));
        assertEquals("Order# DT-1001", text(track, R.id.tvOrderNumb));
        // The stored time has no offset. The screen treats it as UTC and shows it as hh:mm a in
        // the device's zone.
        assertEquals(DateTimeFormatter.ofPattern("hh:mm a", Locale.US).withZone(ZoneId.systemDefault()).format(Instant.parse("2024-03-04T17:30:00Z")),
                text(track, R.id.tvEsimatedTime));
        int[] steps = {R.id.ivOrderReceived, R.id.ivOrderConfirmed, R.id.ivFoodReady, R.id.ivFoodPicked};
        List<Integer> shown = new ArrayList<>();
        for (int step : steps) {
            shown.add(shadowOf(((ImageView) track.findViewById(step)).getDrawable()).getCreatedFromResId());
        }
        // For this order the first three step icons are on and the last is off.
        assertEquals(List.of(R.drawable.ic_check_on, R.drawable.ic_check_on, R.drawable.ic_check_on, R.drawable.ic_check_off), shown);

        track.findViewById(R.id.tvViewOrder).performClick();
        // View Order starts the detail screen, which is built from that intent.
        UpcomingOrderDetailActivity detail = start(UpcomingOrderDetailActivity.class, shadowOf(track).getNextStartedActivity());
        waitFor(() -> texts(detail).contains("Fries"));
        // The detail shows the notes, the car, subtotal, booking fee, tax, total, and the quantity
        // as plates.
        assertTrue(texts(detail).containsAll(List.of("Order# DT-1001", "No onions", "Toyota Corolla", "$ 10", "$ 2.00", "$2.83", "$ 12.83", "2 plates")));
        detail.findViewById(R.id.ivInfo).performClick();
        // The info icon opens a breakdown whose tax line shows the salesTax rate with the tax
        // amount, plus the booking fee.
        assertTrue(dialogTexts().containsAll(List.of("Tax (8.25%)", "$ 0.83", "$ 2.00")));

        // The backend answers a non-success status (no such order): its message shows in a dialog.
        start(UpcomingOrderActivity.class, new Intent().putExtra("OrderId", 99));
        waitFor(() -> dialogTexts().contains("Order not found"));
        // One without a message shows a dialog too.
        new UpcomingOrderObserver<>(track).onChanged(Resource.Factory.success(new Gson().fromJson("{status: 'error'}", OrderDetailResult.class)));
        // A dialog is showing, and it is a new one: it lacks the earlier message.
        assertTrue(ShadowDialog.getLatestDialog().isShowing() && !dialogTexts().contains("Order not found"));
    }

    @Test
    public void arrivalSharedAndPickupRated() {
        signIn();
        UpcomingOrderActivity track = track(addOrder(3));
        // Arrived starts the arrival screen, and its intent is reused for every later arrival
        // screen in this test.
        track.findViewById(R.id.btnArrived).performClick();
        Intent intent = shadowOf(track).getNextStartedActivity();
        ArrivedActivity arrived = start(ArrivedActivity.class, intent);
        LocationManager location = (LocationManager) arrived.getSystemService(Context.LOCATION_SERVICE);
        // With location services off, curbside shows a dialog asking to turn them on.
        shadowOf(location).setLocationEnabled(false);
        arrived.findViewById(R.id.btnCurbSide).performClick();
        assertTrue(dialogTexts().contains("Please turn on location services to continue"));

        shadowOf(location).setLocationEnabled(true);
        arrived.findViewById(R.id.btnCurbSide).performClick();
        // With location on, curbside shares the location and the screen finishes with the chosen
        // facing in its result.
        waitFor(arrived::isFinishing);
        assertEquals("Location shared successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Curbside", shadowOf(arrived).getResultIntent().getStringExtra("userFacing"));

        ArrivedActivity pickup = start(ArrivedActivity.class, intent);
        pickup.findViewById(R.id.btnPickedUp).performClick();
        waitFor(() -> "Order Picked Up Successfully!".equals(ShadowToast.getTextOfLatestToast()));
        ((RatingBar) ShadowDialog.getLatestDialog().findViewById(R.id.dialogRatingBar)).setRating(4);
        assertTrue(pickup.isFinishing());
        // The result carries status 7 and the rating chosen in the dialog.
        assertEquals(7, shadowOf(pickup).getResultIntent().getIntExtra("orderStatus", 0));
        assertEquals(4f, shadowOf(pickup).getResultIntent().getFloatExtra("ratingValue", 0), 0);

        // Picked up: a late arrival report is refused, and the server's message shows.
        start(ArrivedActivity.class, intent).findViewById(R.id.btnCurbSide).performClick();
        waitFor(() -> dialogTexts().contains("This order has already been picked up"));
    }

    @Test
    public void reviewWithPhotoSubmitted() throws Exception {
        signIn();
        UpcomingOrderActivity track = track(addOrder(7));
        track.findViewById(R.id.tvWriteReview).performClick();
        WriteReviewActivity review = start(WriteReviewActivity.class, shadowOf(track).getNextStartedActivity());
        // No stars: the backend's non-success message shows in a dialog.
        review.findViewById(R.id.toolbarRightText).performClick();
        waitFor(() -> dialogTexts().contains("Please rate the order"));

        Uri photo = Uri.parse("content://media.test/fries.png");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        byte[] bytes = png.toByteArray();
        // The content resolver answers the photo URI with a real 8x8 PNG, so the cropper and the
        // upload get bytes they can decode.
        shadowOf(review.getContentResolver()).registerInputStreamSupplier(photo, () -> new ByteArrayInputStream(bytes));
        review.findViewById(R.id.ivFoodPhoto1).performClick();
        Intent pick = shadowOf(review).getNextStartedActivity();
        // The photo tile starts a picker, and the test answers it with the photo URI.
        shadowOf(review).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        Intent crop = shadowOf(review).getNextStartedActivity();
        // The cropper is only created, not resumed. Its result code and intent are passed back to
        // the review screen as they stand.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).create().get();
        shadowOf(review).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        waitFor(() -> "Image Uploaded Successfully!".equals(ShadowToast.getTextOfLatestToast()));
        // The server's store holds the uploaded bytes, unchanged, under the path the screen
        // recorded.
        assertArrayEquals(bytes, server.stored("example-store/" + review.photoPaths.get(0)));

        ((RatingBar) review.findViewById(R.id.ratingBarReviews)).setRating(4);
        ((EditText) review.findViewById(R.id.etComments)).setText("Hot and fresh");
        review.findViewById(R.id.toolbarRightText).performClick();
        // With stars and a comment, the submission goes through and the screen finishes.
        waitFor(review::isFinishing);
        assertEquals("Review Submitted Successfully!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void problemChatSendsAndReportsPresence() {
        signIn();
        int id = addOrder(3);
        // Ids are positions, so the record sits at id - 1; the test watches its userOnline flag.
        JsonObject order = server.data().getAsJsonArray("orders").get(id - 1).getAsJsonObject();
        UpcomingOrderActivity track = track(id);
        track.findViewById(R.id.chat).performClick();
        Intent intent = shadowOf(track).getNextStartedActivity();
        // The controller is kept so the screen can be paused and destroyed later.
        ActivityController<ReportProblemActivity> screen = Robolectric.buildActivity(ReportProblemActivity.class, intent).setup();
        ReportProblemActivity chat = screen.get();
        // Opening the chat sets userOnline on the order record.
        waitFor(() -> order.get("userOnline").getAsBoolean());
        chat.findViewById(R.id.ivSend).performClick();
        // An empty field sends nothing; a toast asks for text.
        assertEquals("Type Message First!", ShadowToast.getTextOfLatestToast());

        EditText field = chat.findViewById(R.id.etSendMessage);
        field.setText("Cold fries");
        chat.findViewById(R.id.ivSend).performClick();
        // The send's answer lists the message and clears the field; the chat's polling may list it first.
        waitFor(() -> texts(chat.findViewById(R.id.rvMessages)).contains("Cold fries") && field.getText().length() == 0);
        // Pausing the chat sets userOnline back to false.
        screen.pause();
        waitFor(() -> !order.get("userOnline").getAsBoolean());
        // This screen is ended before a second one opens on the same intent.
        screen.stop().destroy();

        // A chat the restaurant blocked: the input is disabled and says so.
        order.addProperty("isblockedMessages", true);
        ActivityController<ReportProblemActivity> blocked = Robolectric.buildActivity(ReportProblemActivity.class, intent).setup();
        EditText input = blocked.get().findViewById(R.id.etSendMessage);
        waitFor(() -> !input.isEnabled());
        // The disabled input's hint is the blocked-chat message.
        assertEquals(chat.getString(R.string.chat_block_msg), input.getHint().toString());
        blocked.pause().stop().destroy();
    }

    @Test
    public void pushOpensNotificationThenTracking() {
        // The push arrives with its order fields and notification body as extras, as a messaging
        // event.
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("TypeId", "1").putExtra("OrderId", "7")
                .putExtra("gcm.notification.body", "Order Confirmed");
        // startCommand runs the service's handling of the message, which starts the notification
        // screen from the application.
        Robolectric.buildService(FCMNotificationService.class, push).create().startCommand(0, 1);
        NotificationActivity note = start(NotificationActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("Order", text(note, R.id.tvBody));
        // A two-word body is split: the first word into the body, the second into the status.
        assertEquals("Confirmed", text(note, R.id.tvStatus));
        // Check Details opens tracking for the push's OrderId, parsed to the int 7.
        note.findViewById(R.id.tvCheckDetails).performClick();
        Intent next = shadowOf(note).getNextStartedActivity();
        assertEquals(UpcomingOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(7, next.getIntExtra("OrderId", 0));

        // A body of one word shows whole.
        Robolectric.buildService(FCMNotificationService.class, push.putExtra("gcm.notification.body", "Delivered")).create().startCommand(0, 2);
        assertEquals("Delivered", text(start(NotificationActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()), R.id.tvBody));

        // A data-only message opens nothing.
        push.removeExtra("gcm.notification.body");
        Robolectric.buildService(FCMNotificationService.class, push).create().startCommand(0, 3);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aboutRowsFireTheirIntents() {
        HomeActivity home = start(HomeActivity.class, new Intent());
        home.findViewById(R.id.navigation_about).performClick();
        // Waits for the version text, so the About view is laid out before its rows are clicked.
        waitFor(() -> texts(home).contains("App Version 1.0"));
        while (shadowOf(home).getNextStartedActivity() != null) ;
        int[] rows = {R.id.viewRateUs, R.id.viewLink, R.id.viewTermsService, R.id.viewPrivacy, R.id.viewInviteFriend,
                R.id.ivFacebook, R.id.ivInstagram, R.id.ivTwitter, R.id.ivEmail};
        List<String> fired = new ArrayList<>();
        for (int row : rows) {
            home.findViewById(row).performClick();
            Intent intent = shadowOf(home).getNextStartedActivity();
            // Share and email rows wrap their intent in a chooser whose EXTRA_INTENT holds it; the
            // other rows start view intents whose data is a link.
            Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            // For a chooser, an email intent gives its first address; otherwise the shared text is
            // used.
            fired.add(inner == null ? intent.getDataString()
                    : inner.hasExtra(Intent.EXTRA_EMAIL) ? inner.getStringArrayExtra(Intent.EXTRA_EMAIL)[0] : inner.getStringExtra(Intent.EXTRA_TEXT));
        }
        // Expected in the order the rows are clicked.
        assertEquals(List.of("https://play.google.com/store/apps/details?id=com.example.app", "http://app.example/",
                "http://app.example/?page_id=467", "http://app.example/?page_id=465",
                "Want food? Try this  \n https://play.google.com/store/apps/details?id=com.example.app",
                "https://www.facebook.com/exampleapp", "https://www.instagram.com/exampleapp/", "https://twitter.com/exampleapp",
                "admin@app.example"), fired);

        // No mail app: the failure shows as a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        home.findViewById(R.id.ivEmail).performClick();
        // The toast shows the chooser action string.
        assertEquals(Intent.ACTION_CHOOSER, ShadowToast.getTextOfLatestToast());
    }
}
