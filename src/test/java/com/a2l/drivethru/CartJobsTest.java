package com.a2l.drivethru;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import com.a2l.drivethru.activities.AddCarActivity;
import com.a2l.drivethru.activities.AddPaymentMethodActivity;
import com.a2l.drivethru.activities.CardSaveCallback;
import com.a2l.drivethru.activities.ChooseCarActivity;
import com.a2l.drivethru.activities.ChoosePaymentActivity;
import com.a2l.drivethru.activities.EditCarActivity;
import com.a2l.drivethru.activities.HomeActivity;
import com.a2l.drivethru.activities.YourOrderActivity;
import com.a2l.drivethru.db.AppDatabase;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonParser;
import com.pixplicity.easyprefs.library.Prefs;
import com.shawnlin.numberpicker.NumberPicker;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import app.common.state.AppSession;
import app.data.db.Order;
import app.data.db.OrderDao;
import app.data.db.OrderDaoImpl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs J15-J18 (cart, cars, cards, checkout) and the cart table rules. */
public class CartJobsTest extends AppTestBase {

    @Test
    public void j15_editCart() throws Exception {
        // The cart starts at one burger at 7.99 and two fries at 5.98: subtotal 13.97, tax 13.97 ×
        // 8.25% = 1.15 plus the 2 fee gives 3.15, and the total is 17.12.
        YourOrderActivity order = openCart(home());
        RecyclerView rv = order.findViewById(R.id.rvOrderDishes);
        waitFor(() -> rows(rv) == 2);
        // 13.97 + 8.25 % tax + 2 fee
        assertEquals(List.of("$13.97", "$3.15", "$17.12"), List.of(text(order, R.id.tvSubtotal), text(order, R.id.tvTaxAndFee), text(order, R.id.tvTotal)));
        // Two burgers make the row 15.98, so the subtotal is 21.96, tax 1.81 plus fee 3.81, and
        // the total 25.77.
        click(row(rv, 0), R.id.quantityPlus);
        assertEquals("$15.98", text(row(rv, 0), R.id.tvPrice));
        waitFor(() -> "$25.77".equals(text(order, R.id.tvTotal)));
        // One order of fries makes that row 2.99, so the subtotal is 18.97, tax 1.565 (shown as
        // 1.57 in the info dialog) plus fee 3.57, and the total 22.54.
        click(row(rv, 1), R.id.quantityLess);
        waitFor(() -> "$22.54".equals(text(order, R.id.tvTotal)));
        // "-" at 1 does nothing
        click(row(rv, 1), R.id.quantityLess);
        // The quantity and price stay at 1 and 2.99 after the extra tap.
        assertEquals(List.of("1", "$2.99"), List.of(text(row(rv, 1), R.id.tvQuantity), text(row(rv, 1), R.id.tvPrice)));
        click(order, R.id.ivInfo);
        assertTrue(dialogTexts().containsAll(List.of("Tax (8.25%)", "$1.57", "$2.0")));
        // Each swipe removes a row; once the last row goes, the placeholder shows, the cart layout
        // is gone and the table is empty.
        swipe(rv, 1);
        waitFor(() -> rows(rv) == 1);
        assertEquals("Removed from your order", ShadowToast.getTextOfLatestToast());
        swipe(rv, 0);
        waitFor(() -> order.findViewById(R.id.placeholderLayout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, order.findViewById(R.id.cartLayout).getVisibility());
        assertEquals(0, (int) bg(() -> dao().getAll().size()));
    }

    @Test
    public void j16_manageCars() throws Exception {
        // The seeded car is already the default, so it is the one the delete guard protects later
        // in the test.
        seedCar(1, "Honda Civic", true);
        YourOrderActivity order = openCart(home());
        ChooseCarActivity choose = start(order, R.id.pickupCar, ChooseCarActivity.class).get();
        AddCarActivity add = start(choose, R.id.tvAddCar, AddCarActivity.class).get();
        // The make spinner is filled only once its data arrives, so picking from it before then
        // would find no items.
        waitFor(() -> ((Spinner) add.findViewById(R.id.spinnerCarMake)).getAdapter() != null);
        // Choosing "Other" asks for a typed make, so saving with that field empty puts the error
        // on the other-make field.
        pick(add, R.id.spinnerCarMake, "Other");
        click(add, R.id.toolbarRightText);
        assertEquals(add.getString(R.string.manufacture_required), error(add, R.id.etOtherMake));
        pick(add, R.id.spinnerCarMake, "Toyota");
        click(add, R.id.toolbarRightText);
        assertEquals(add.getString(R.string.model_required), error(add, R.id.etCarModel));
        type(add, R.id.etCarModel, "Corolla");
        pick(add, R.id.spinnerCarModel, "2019");
        type(add, R.id.etCarRegistrationNumb, "ABC123");
        pick(add, R.id.spinnerCarColor, "Red");
        click(add, R.id.toolbarRightText);
        giveResult(add, choose);
        RecyclerView rv = choose.findViewById(R.id.rvCars);
        // Lays the list out first; before layout it has no child rows for texts() to read.
        rows(rv);
        // Each row reads name then model year, so two cars give four strings.
        assertEquals(List.of("Honda Civic", "2019", "Toyota Corolla", "2019"), texts(rv));
        // long press -> "Edit Car" -> Yes -> the edit screen, filled in
        row(rv, 1).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's Yes button already queued the edit intent, so 0 here means no further tap.
        EditCarActivity edit = start(choose, 0, EditCarActivity.class).get();
        waitFor(() -> "Toyota".equals(((Spinner) edit.findViewById(R.id.spinnerCarMake)).getSelectedItem()));
        assertEquals("Red", ((Spinner) edit.findViewById(R.id.spinnerCarColor)).getSelectedItem());
        assertEquals("Corolla", text(edit, R.id.etCarModel));
        type(edit, R.id.etCarModel, "Corolla Hybrid");
        click(edit, R.id.toolbarRightText);
        giveResult(edit, choose);
        // the default car can't be swiped away
        swipe(rv, 0);
        assertTrue(dialogTexts().contains(choose.getString(R.string.msg_del_default)));
        assertEquals(2, rows(rv));
        // a tap makes the Toyota the default; the Honda can then go
        row(rv, 1).performClick();
        // The added car is the second one on the backend, so its id is 2.
        waitFor(() -> AppSession.prefs.getDefaultCarId() == 2);
        assertTrue(ticked(rv, 1));
        swipe(rv, 0);
        waitFor(() -> rows(rv) == 1);
        assertEquals(List.of("Toyota Corolla Hybrid", "2019"), texts(rv));
        choose.onBackPressed();
        giveResult(choose, order);
        assertEquals("Toyota Corolla Hybrid", text(order, R.id.tvCarDescription));
    }

    @Test
    public void j17_manageCards() throws Exception {
        YourOrderActivity order = openCart(home());
        // The controller is kept so the list screen can be paused and resumed after the cards are
        // added.
        var controller = start(order, R.id.paymentMethod, ChoosePaymentActivity.class);
        ChoosePaymentActivity choose = controller.get();
        addCard(choose, "4242424242424242", "1230", "123");
        addCard(choose, "5555555555554444", "1129", "321");
        // A save that fails with no message (as many network errors do) unlocks the form again.
        AddPaymentMethodActivity failing = start(choose, R.id.tvAddPaymentMethod, AddPaymentMethodActivity.class).get();
        // Disabling the save button stands in for a save in progress; onError with an IOException
        // that has no message must enable it again.
        failing.findViewById(R.id.toolbarRightText).setEnabled(false);
        new CardSaveCallback(failing).onError(new java.io.IOException());
        assertTrue(failing.findViewById(R.id.toolbarRightText).isEnabled());
        // Cycling pause and resume makes the list screen show both saved cards, which the wait
        // below depends on.
        controller.pause().resume();
        RecyclerView rv = choose.findViewById(R.id.rvPaymentMethod);
        waitFor(() -> rows(rv) == 2);
        assertTrue(texts(rv).containsAll(List.of("**** **** **** 4242", "12 / 2030", "**** **** **** 4444")));
        // The first card saved is the one ticked as default.
        assertTrue(ticked(rv, 0));
        // the second card made the default: listed first
        row(rv, 1).performClick();
        // After the tap, the newly ticked card is expected at position 0.
        waitFor(() -> texts(row(rv, 0)).contains("**** **** **** 4444") && ticked(rv, 0) && !ticked(rv, 1));
        // the default card can't be swiped away; another can
        swipe(rv, 0);
        assertTrue(dialogTexts().contains(choose.getString(R.string.msg_del_default)));
        swipe(rv, 1);
        waitFor(() -> rows(rv) == 1);
        choose.onBackPressed();
        giveResult(choose, order);
        assertEquals("**** **** **** 4444", text(order, R.id.tvCardNumber));
        assertEquals("11 / 2029", text(order, R.id.tvCardExpire));
    }

    @Test
    public void j18_placeOrder() throws Exception {
        // The seeded car is not the default, so checkout first asks for a car.
        seedCar(1, "Honda Civic", false);
        HomeActivity home = home();
        YourOrderActivity order = openCart(home);
        click(order, R.id.btnCheckOut);
        // Checkout checks car, then card, then pickup time, and each missing item shows its own
        // dialog.
        assertTrue(dialogTexts().contains("Please pick car first"));
        var cars = start(order, R.id.pickupCar, ChooseCarActivity.class).get();
        row(cars.findViewById(R.id.rvCars), 0).performClick();
        waitFor(() -> AppSession.prefs.getDefaultCarId() == 1);
        cars.onBackPressed();
        giveResult(cars, order);
        click(order, R.id.btnCheckOut);
        assertTrue(dialogTexts().contains("Please pick payment card"));
        var cards = start(order, R.id.paymentMethod, ChoosePaymentActivity.class);
        addCard(cards.get(), "4242424242424242", "1230", "123");
        cards.pause().resume();
        waitFor(() -> rows(cards.get().findViewById(R.id.rvPaymentMethod)) == 1);
        cards.get().onBackPressed();
        giveResult(cards.get(), order);
        // 12:00 AM today is never in the future
        ((Switch) order.findViewById(R.id.switchPickupTime)).setChecked(true);
        ((NumberPicker) order.findViewById(R.id.hourPicker)).setValue(12);
        ((NumberPicker) order.findViewById(R.id.minutesPicker)).setValue(0);
        ((NumberPicker) order.findViewById(R.id.amPmPicker)).setValue(0);
        click(order, R.id.btnCheckOut);
        assertTrue(dialogTexts().contains("Please select future time"));
        // pick up now
        ((Switch) order.findViewById(R.id.switchPickupTime)).setChecked(false);
        click(order, R.id.btnCheckOut);
        // A successful checkout finishes the screen, empties the cart table and sets the cart
        // count to 0.
        waitFor(order::isFinishing);
        assertEquals("Order placed successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(0, (int) bg(() -> dao().getAll().size()));
        assertEquals(0, AppSession.prefs.getCartCount());
        giveResult(order, home);
        // The result the finished cart screen hands back makes Home select its orders tab.
        assertEquals(R.id.navigation_orders, ((BottomNavigationView) home.findViewById(R.id.nav_view)).getSelectedItemId());
    }

    /** The cart table through AppDatabase.getInstance and its DAO (off the main thread, as Room wants). */
    @Test
    public void cartTableRules() throws Exception {
        OrderDao dao = dao();
        List<Order> rows = bg(() -> {
            // Each Order holds a null id, dish id, image, name, price, quantity, note and options
            // JSON; the quantity and price are strings.
            dao.insert(new Order(null, 101, "a.jpg", "Classic Burger", "7.99", "1", "", "[]"));
            dao.insert(new Order(null, 105, "b.jpg", "Fries", "5.98", "2", "no salt", "[]"));
            // Sets the first row to 3 burgers at 23.97, which is 3 × 7.99.
            dao.update(dao.getAll().get(0).id, "3", "23.97");
            return dao.getAll();
        });
        // getAll is expected to list rows in the order they were inserted.
        assertEquals(List.of("3", "23.97", "2", "5.98"), List.of(rows.get(0).plateQuantity, rows.get(0).platePrice, rows.get(1).plateQuantity, rows.get(1).platePrice));
        rows = bg(() -> {
            ((OrderDaoImpl) dao).__deletionAdapterOfOrder.handle(dao.getAll().get(1));
            return dao.getAll();
        });
        assertEquals(1, rows.size());
        assertEquals("Classic Burger", rows.get(0).plateName);
        assertEquals(0, (int) bg(() -> {
            dao.deleteAll();
            return dao.getAll().size();
        }));
    }

    // ---- helpers

    private static OrderDao dao() {
        // The base class clears AppDatabase.instance before each test, so this opens a new
        // database on the first call in a test and reuses it after that.
        return AppDatabase.getInstance(RuntimeEnvironment.getApplication()).orderDao();
    }

    /** Runs a database call off the main thread, as the app does. */
    private static <T> T bg(Callable<T> call) throws Exception {
        // get() blocks until the call finishes and rethrows a failure wrapped in an
        // ExecutionException; each call gets a new single-thread executor.
        return Executors.newSingleThreadExecutor().submit(call).get();
    }

    /**
     * Signs in with two Burger Barn lines in the cart (stored as the dish screen stores them) and opens
     * Home as on a later launch: the first launch stores the payment keys only after asking for the customer.
     */
    private static HomeActivity home() throws Exception {
        // signIn waits until a user id is stored, so the server calls below are made for that
        // user.
        signIn();
        // The cart screen's subtotal, tax and fee lines rely on these restaurant keys.
        Prefs.putInt("orderRestaurantId", 1);
        Prefs.putString("orderRestaurantName", "Burger Barn");
        Prefs.putString("orderRestaurantTax", "8.25");
        Prefs.putString("orderRestaurantFee", "2");
        bg(() -> {
            dao().insert(new Order(null, 101, "classic_burger.jpg", "Classic Burger", "7.99", "1", "", option(11, 111, "Sesame bun")));
            dao().insert(new Order(null, 105, "fries.jpg", "Fries", "5.98", "2", "", option(13, 131, "Regular")));
            return null;
        });
        // This first launch is not used after setup; only the second instance is returned.
        Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Waits until the customer id is stored, because the cart flows need it.
        waitFor(() -> !AppSession.prefs.getCustomerId().isEmpty());
        return home;
    }

    private static String option(int group, int id, String name) {
        // For example, option(11, 111, "Sesame bun") gives
        // [{"Id":11,"modifiers":[{"id":111,"name":"Sesame bun","price":0.0}]}]; the name is
        // inserted without escaping, so it must not contain quotes.
        return "[{\"Id\":" + group + ",\"modifiers\":[{\"id\":" + id + ",\"name\":\"" + name + "\",\"price\":0.0}]}]";
    }

    /** Taps the Restaurants tab cart bar. */
    private static YourOrderActivity openCart(HomeActivity home) {
        // The button may not exist until the tab's view is inflated, so it is checked for null
        // before checking that it is visible.
        waitFor(() -> home.findViewById(R.id.btnViewCart) != null && home.findViewById(R.id.btnViewCart).getVisibility() == View.VISIBLE);
        return start(home, R.id.btnViewCart, YourOrderActivity.class).get();
    }

    /** Taps a view (0: none) and opens the screen it starts. */
    private static <A extends Activity> ActivityController<A> start(Activity from, int tap, Class<A> type) {
        // When tap is 0, the intent must already be queued by an earlier action.
        if (tap != 0) {
            click(from, tap);
        }
        // Runs the work the click posted, so the started intent is recorded.
        ShadowLooper.idleMainLooper();
        // Takes the next queued intent; if none was started, the line below fails on null.
        android.content.Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() takes the new activity through create, start and resume, with the intent as its
        // launch intent.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Waits for a screen to close and hands its result to the screen that started it. */
    private static void giveResult(Activity finished, Activity caller) {
        waitFor(finished::isFinishing);
        // receiveResult matches the finished screen's launch intent to the request the caller
        // made, then delivers the result code and data to it.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** A car of the seeded user, as the backend keeps it. */
    private static void seedCar(int id, String name, boolean isDefault) {
        // Gson parses this loosely, so unquoted strings and single quotes are accepted; %1$d
        // reuses the id, so id 1 gets registration number ABC121.
        server.data().getAsJsonArray("cars").add(JsonParser.parseString(String.format("{id:%d,userId:1,isDefault:%b,name:'%s',"
                + "type:car,model:'2019',registrationNo:ABC12%1$d,color:Red,image:''}", id, isDefault, name)));
    }

    /** Adds a card through the add-card screen of the card list. */
    private static void addCard(Activity cards, String number, String expiry, String cvc) {
        // Expiry is typed as four digits, such as "1230", which the card list later shows as "12 /
        // 2030".
        AddPaymentMethodActivity add = start(cards, R.id.tvAddPaymentMethod, AddPaymentMethodActivity.class).get();
        type(add, R.id.etCardNumber, number);
        type(add, R.id.etCardExpire, expiry);
        type(add, R.id.etCardCVC, cvc);
        click(add, R.id.toolbarRightText);
        // The add screen closes only after the backend confirms the save and the success toast
        // appears.
        waitFor(add::isFinishing);
        assertEquals("Card Added Successfully!", ShadowToast.getTextOfLatestToast());
    }

    /** Chooses a spinner item as a user would. */
    private static void pick(Activity activity, int id, String item) {
        Spinner spinner = activity.findViewById(id);
        int i = 0;
        // The item must be in the spinner, because the loop has no upper bound.
        while (!String.valueOf(spinner.getItemAtPosition(i)).equals(item)) {
            i++;
        }
        spinner.setSelection(i);
        if (spinner.getOnItemSelectedListener() != null) {
            // Calls the screen's listener directly so that any dependent fields update right away,
            // as they would after a user's choice.
            spinner.getOnItemSelectedListener().onItemSelected(spinner, null, i, i);
        }
    }

    private static void click(Object in, int id) {
        find(in, id).performClick();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static View find(Object in, int id) {
        // Anything that is not an Activity must be a View, or the cast fails.
        return in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id);
    }

    private static String text(Object in, int id) {
        return ((TextView) find(in, id)).getText().toString();
    }

    private static String error(Activity activity, int id) {
        // If no error is set, String.valueOf returns "null".
        return String.valueOf(((EditText) activity.findViewById(id)).getError());
    }

    private static List<String> dialogTexts() {
        // Runs pending main-thread work so a dialog that a click just posted is the latest one.
        ShadowLooper.idleMainLooper();
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static boolean ticked(RecyclerView rv, int position) {
        // Robolectric records which resource each drawable was loaded from, so a tick is
        // recognised by its resource id rather than by its pixels.
        return shadowOf(((ImageView) row(rv, position).findViewById(R.id.ivCheck)).getDrawable()).getCreatedFromResId() == R.drawable.ic_check_on;
    }

    /** Lays the list out and counts its rows. */
    private static int rows(RecyclerView rv) {
        // A height spec of 0 is UNSPECIFIED, so the list lays out every row instead of only the
        // rows that fit on one screen, and the child count equals the row count.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.getChildCount();
    }

    private static View row(RecyclerView rv, int position) {
        rows(rv);
        // Returns null unless the position has been laid out, so the position must be below
        // rows(rv).
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Swipes a row through the ItemTouchHelper callback the screen attached to its list. */
    private static void swipe(RecyclerView rv, int position) throws Exception {
        // The callback is read from ItemTouchHelper's private field; the screen must have attached
        // the helper as the list's first item decoration.
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        rows(rv);
        ((ItemTouchHelper.Callback) callback.get(rv.getItemDecorationAt(0))).onSwiped(rv.findViewHolderForAdapterPosition(position), ItemTouchHelper.LEFT);
    }
}
