package com.a2l.drivethru;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.a2l.drivethru.activities.ChooseCarActivity;
import com.a2l.drivethru.activities.ChoosePaymentActivity;
import com.a2l.drivethru.activities.EditCarActivity;
import com.a2l.drivethru.activities.HomeActivity;
import com.a2l.drivethru.activities.YourOrderActivity;
import com.a2l.drivethru.db.AppDatabase;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.pixplicity.easyprefs.library.Prefs;
import com.shawnlin.numberpicker.NumberPicker;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import app.common.state.AppSession;
import app.data.db.Order;
import app.data.db.OrderDao;
import app.data.db.OrderDaoImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Jobs J15-J18 (cart, cars, cards, checkout) and the cart table rules. */
public class CartJobsTest extends AppTestBase {

    @Before
    public void emptyCart() throws Exception {
        bg(() -> { dao().deleteAll(); return null; });
    }

    @Test
    public void j15_editCart() throws Exception {
        signIn();
        fillCart();
        YourOrderActivity order = openCart(home());
        RecyclerView rv = order.findViewById(R.id.rvOrderDishes);
        waitFor(() -> rows(rv) == 2);
        assertEquals("$13.99", text(order, R.id.tvSubtotal));
        assertEquals("$3.15", text(order, R.id.tvTaxAndFee));
        assertEquals("$17.14", text(order, R.id.tvTotal));
        // "+" on the burger: line 15.98, totals follow
        row(rv, 0).findViewById(R.id.quantityPlus).performClick();
        assertEquals("$15.98", text(row(rv, 0), R.id.tvPrice));
        waitFor(() -> "$25.79".equals(text(order, R.id.tvTotal)));
        // "-" on the fries (2 -> 1), then "-" at 1 does nothing
        row(rv, 1).findViewById(R.id.quantityLess).performClick();
        waitFor(() -> "$22.55".equals(text(order, R.id.tvTotal)));
        row(rv, 1).findViewById(R.id.quantityLess).performClick();
        assertEquals("1", text(row(rv, 1), R.id.tvQuantity));
        assertEquals("$3", text(row(rv, 1), R.id.tvPrice));
        // info icon -> tax dialog
        order.findViewById(R.id.ivInfo).performClick();
        List<String> dialog = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(dialog.toString(), dialog.contains("Tax (8.25%)") && dialog.contains("$1.57") && dialog.contains("$2.0"));
        // swipe deletes; the last line deleted shows the placeholder
        swipe(rv, 1);
        waitFor(() -> rows(rv) == 1);
        assertEquals("Removed from your order", ShadowToast.getTextOfLatestToast());
        swipe(rv, 0);
        waitFor(() -> order.findViewById(R.id.placeholderLayout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, order.findViewById(R.id.cartLayout).getVisibility());
        assertEquals(0, (int) bg(() -> dao().getAll().size()));
    }

    @Test
    public void j16_addAndEditCar() throws Exception {
        signIn();
        fillCart();
        YourOrderActivity order = openCart(home());
        order.findViewById(R.id.pickupCar).performClick();
        ChooseCarActivity choose = start(order, ChooseCarActivity.class).get();
        choose.findViewById(R.id.tvAddCar).performClick();
        AddCarActivity add = start(choose, AddCarActivity.class).get();
        waitFor(() -> ((Spinner) add.findViewById(R.id.spinnerCarMake)).getAdapter() != null);
        pick(add, R.id.spinnerCarMake, "Other");
        add.findViewById(R.id.toolbarRightText).performClick();
        assertEquals(add.getString(R.string.manufacture_required), error(add, R.id.etOtherMake));
        pick(add, R.id.spinnerCarMake, "Toyota");
        add.findViewById(R.id.toolbarRightText).performClick();
        assertEquals(add.getString(R.string.model_required), error(add, R.id.etCarModel));
        ((EditText) add.findViewById(R.id.etCarModel)).setText("Corolla");
        pick(add, R.id.spinnerCarModel, "2019");
        ((EditText) add.findViewById(R.id.etCarRegistrationNumb)).setText("ABC123");
        pick(add, R.id.spinnerCarColor, "Red");
        add.findViewById(R.id.toolbarRightText).performClick();
        waitFor(add::isFinishing);
        giveResult(add, choose);
        RecyclerView rv = choose.findViewById(R.id.rvCars);
        assertEquals(1, rows(rv));
        assertTrue(texts(rv).containsAll(Arrays.asList("Toyota Corolla", "2019")));
        // long press -> "Edit Car" -> Yes -> the edit screen, filled in
        row(rv, 0).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        EditCarActivity edit = start(choose, EditCarActivity.class).get();
        waitFor(() -> "Toyota".equals(((Spinner) edit.findViewById(R.id.spinnerCarMake)).getSelectedItem()));
        assertEquals("Corolla", text(edit, R.id.etCarModel));
        assertEquals("Red", ((Spinner) edit.findViewById(R.id.spinnerCarColor)).getSelectedItem());
        ((EditText) edit.findViewById(R.id.etCarModel)).setText("");
        edit.findViewById(R.id.toolbarRightText).performClick();
        assertEquals(edit.getString(R.string.model_required), error(edit, R.id.etCarModel));
        ((EditText) edit.findViewById(R.id.etCarModel)).setText("Corolla Hybrid");
        edit.findViewById(R.id.toolbarRightText).performClick();
        waitFor(edit::isFinishing);
        giveResult(edit, choose);
        rows(rv);
        assertTrue(texts(rv).contains("Toyota Corolla Hybrid"));
    }

    @Test
    public void j16_chooseDefaultDeleteAndReturnCar() throws Exception {
        seedCar(1, "Honda Civic", true);
        seedCar(2, "Toyota Corolla", false);
        signIn();
        fillCart();
        YourOrderActivity order = openCart(home());
        order.findViewById(R.id.pickupCar).performClick();
        ChooseCarActivity choose = start(order, ChooseCarActivity.class).get();
        RecyclerView rv = choose.findViewById(R.id.rvCars);
        assertEquals(2, rows(rv));
        // the default car can't be swiped away
        swipe(rv, 0);
        assertTrue(dialogTexts().contains(choose.getString(R.string.msg_del_default)));
        assertEquals(2, rows(rv));
        // a tap makes the Toyota the default; the Honda can then go
        row(rv, 1).performClick();
        waitFor(() -> AppSession.prefs.getDefaultCarId() == 2);
        assertEquals(R.drawable.ic_check_on, shadowOf((ImageView) row(rv, 1).findViewById(R.id.ivCheck)).getImageResourceId());
        swipe(rv, 0);
        waitFor(() -> rows(rv) == 1);
        assertEquals(Arrays.asList("Toyota Corolla", "2019"), texts(rv));
        choose.onBackPressed();
        giveResult(choose, order);
        assertEquals("Toyota Corolla", text(order, R.id.tvCarDescription));
    }

    @Test
    public void j17_manageCards() throws Exception {
        signIn();
        fillCart();
        YourOrderActivity order = openCart(home());
        order.findViewById(R.id.paymentMethod).performClick();
        ActivityController<ChoosePaymentActivity> controller = start(order, ChoosePaymentActivity.class);
        ChoosePaymentActivity choose = controller.get();
        addCard(choose, "4242424242424242", "1230", "123");
        addCard(choose, "5555555555554444", "1129", "321");
        controller.pause().resume();
        RecyclerView rv = choose.findViewById(R.id.rvPaymentMethod);
        waitFor(() -> rows(rv) == 2);
        assertTrue(texts(rv).containsAll(Arrays.asList("**** **** **** 4242", "12 / 2030", "**** **** **** 4444")));
        assertTrue(ticked(rv, 0));
        // a tap sets the default
        row(rv, 1).performClick();
        waitFor(() -> ticked(rv, 1));
        assertFalse(ticked(rv, 0));
        // the first card can't be swiped away; another can
        swipe(rv, 0);
        assertTrue(dialogTexts().contains(choose.getString(R.string.msg_del_default)));
        swipe(rv, 1);
        waitFor(() -> rows(rv) == 1);
        row(rv, 0).performClick();
        waitFor(() -> ticked(rv, 0));
        choose.onBackPressed();
        giveResult(choose, order);
        assertEquals("**** **** **** 4242", text(order, R.id.tvCardNumber));
        assertEquals("12 / 2030", text(order, R.id.tvCardExpire));
    }

    @Test
    public void j18_placeOrder() throws Exception {
        seedCar(1, "Honda Civic", false);
        signIn();
        fillCart();
        HomeActivity home = home();
        YourOrderActivity order = openCart(home);
        order.findViewById(R.id.btnCheckOut).performClick();
        assertTrue(dialogTexts().contains("Please pick car first"));
        order.findViewById(R.id.pickupCar).performClick();
        ChooseCarActivity cars = start(order, ChooseCarActivity.class).get();
        row(cars.findViewById(R.id.rvCars), 0).performClick();
        waitFor(() -> AppSession.prefs.getDefaultCarId() == 1);
        cars.onBackPressed();
        giveResult(cars, order);
        order.findViewById(R.id.btnCheckOut).performClick();
        assertTrue(dialogTexts().contains("Please pick payment card"));
        order.findViewById(R.id.paymentMethod).performClick();
        ActivityController<ChoosePaymentActivity> cards = start(order, ChoosePaymentActivity.class);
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
        order.findViewById(R.id.btnCheckOut).performClick();
        assertTrue(dialogTexts().contains("Please select future time"));
        // pick up now
        ((Switch) order.findViewById(R.id.switchPickupTime)).setChecked(false);
        order.findViewById(R.id.btnCheckOut).performClick();
        waitFor(order::isFinishing);
        assertEquals("Order placed successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(0, (int) bg(() -> dao().getAll().size()));
        assertEquals(0, AppSession.prefs.getCartCount());
        giveResult(order, home);
        assertEquals(R.id.navigation_orders, ((BottomNavigationView) home.findViewById(R.id.nav_view)).getSelectedItemId());
    }

    @Test
    public void cartTableRules() throws Exception {
        OrderDao dao = dao();
        try {
            dao.getAll();
            fail("Room allowed the main thread");
        } catch (IllegalStateException expected) {
        }
        List<Order> rows = bg(() -> {
            dao.insert(new Order(null, 101, "a.jpg", "Classic Burger", "7.99", "1", "", "[]"));
            dao.insert(new Order(null, 104, "b.jpg", "Fries", "6.0", "2", "no salt", "[]"));
            return dao.getAll();
        });
        assertEquals(2, rows.size());
        Order burger = rows.get(0);
        rows = bg(() -> {
            dao.update(burger.id, "3", "23.97");
            return dao.getAll();
        });
        assertEquals("3", rows.get(0).plateQuantity);
        assertEquals("23.97", rows.get(0).platePrice);
        assertEquals("6.0", rows.get(1).platePrice);
        Order fries = rows.get(1);
        rows = bg(() -> {
            ((OrderDaoImpl) dao).__deletionAdapterOfOrder.handle(fries);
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
        return AppDatabase.getInstance(RuntimeEnvironment.getApplication()).orderDao();
    }

    /** Runs a database call off the main thread, as the app does. */
    private static <T> T bg(Callable<T> call) throws Exception {
        return Executors.newSingleThreadExecutor().submit(call).get();
    }

    /** Two lines of Burger Barn, stored the way the dish screen stores them. */
    private static void fillCart() throws Exception {
        Prefs.putInt("orderRestaurantId", 1);
        Prefs.putString("orderRestaurantName", "Burger Barn");
        Prefs.putString("orderRestaurantImage", "burger_barn.jpg");
        Prefs.putString("orderRestaurantLocation", "101 Main St, Houston, TX 77002");
        Prefs.putString("orderRestaurantTax", "8.25");
        Prefs.putString("orderRestaurantFee", "2");
        bg(() -> {
            dao().insert(new Order(null, 101, "classic_burger.jpg", "Classic Burger", "7.99", "1", "",
                    "[{\"Id\":11,\"modifiers\":[{\"id\":111,\"name\":\"Sesame bun\",\"price\":0.0}]}]"));
            dao().insert(new Order(null, 104, "fries.jpg", "Fries", "6.0", "2", "", "[]"));
            return null;
        });
    }

    private static HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Taps the Restaurants tab cart bar and opens the screen it starts. */
    private static YourOrderActivity openCart(HomeActivity home) {
        waitFor(() -> home.findViewById(R.id.btnViewCart) != null && home.findViewById(R.id.btnViewCart).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.btnViewCart).performClick();
        return start(home, YourOrderActivity.class).get();
    }

    /** Opens the screen the given one started last, as the system would. */
    private static <A extends Activity> ActivityController<A> start(Activity from, Class<A> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Hands a finished screen's result to the screen that started it. */
    private static void giveResult(Activity finished, Activity caller) {
        ShadowActivity shadow = shadowOf(finished);
        shadowOf(caller).receiveResult(finished.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** A car of the seeded user, as the backend keeps it. */
    private static void seedCar(int id, String name, boolean isDefault) {
        JsonObject car = new JsonObject();
        car.addProperty("id", id);
        car.addProperty("userId", 1);
        car.addProperty("isDefault", isDefault);
        car.addProperty("name", name);
        car.addProperty("type", "car");
        car.addProperty("model", name.startsWith("Honda") ? "2018" : "2019");
        car.addProperty("registrationNo", "ABC12" + id);
        car.addProperty("color", "Red");
        car.addProperty("image", "");
        server.data().getAsJsonArray("cars").add(car);
    }

    /** Adds a card through the add-card screen opened from the card list. */
    private static void addCard(Activity cards, String number, String expiry, String cvc) {
        cards.findViewById(R.id.tvAddPaymentMethod).performClick();
        AddPaymentMethodActivity add = start(cards, AddPaymentMethodActivity.class).get();
        ((EditText) add.findViewById(R.id.etCardNumber)).setText(number);
        ((EditText) add.findViewById(R.id.etCardExpire)).setText(expiry);
        ((EditText) add.findViewById(R.id.etCardCVC)).setText(cvc);
        add.findViewById(R.id.toolbarRightText).performClick();
        waitFor(add::isFinishing);
        assertEquals("Card Added Successfully!", ShadowToast.getTextOfLatestToast());
    }

    /** Chooses an item of a spinner as a user would. */
    private static void pick(Activity activity, int id, String item) {
        Spinner spinner = activity.findViewById(id);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (String.valueOf(spinner.getItemAtPosition(i)).equals(item)) {
                spinner.setSelection(i);
                spinner.getOnItemSelectedListener().onItemSelected(spinner, spinner.getSelectedView(), i, i);
                return;
            }
        }
        fail(item + " not offered");
    }

    private static String error(Activity activity, int id) {
        CharSequence error = ((EditText) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    private static List<String> dialogTexts() {
        ShadowLooper.idleMainLooper();
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static boolean ticked(RecyclerView rv, int position) {
        return shadowOf((ImageView) row(rv, position).findViewById(R.id.ivCheck)).getImageResourceId() == R.drawable.ic_check_on;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Lays the list out and counts its rows. */
    private static int rows(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.getChildCount();
    }

    private static View row(RecyclerView rv, int position) {
        rows(rv);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Swipes a row through the ItemTouchHelper callback the screen attached to the list. */
    private static void swipe(RecyclerView rv, int position) throws Exception {
        rows(rv);
        ItemTouchHelper helper = (ItemTouchHelper) rv.getItemDecorationAt(0);
        Field field = ItemTouchHelper.class.getDeclaredField("mCallback");
        field.setAccessible(true);
        ((ItemTouchHelper.Callback) field.get(helper)).onSwiped(rv.findViewHolderForAdapterPosition(position), ItemTouchHelper.LEFT);
    }
}
