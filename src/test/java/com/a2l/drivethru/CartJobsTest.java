package com.a2l.drivethru;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.a2l.drivethru.activities.HomeActivity;
import com.a2l.drivethru.activities.YourOrderActivity;
import com.a2l.drivethru.db.AppDatabase;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import app.data.db.Order;
import app.data.db.OrderDao;
import app.data.db.OrderDaoImpl;

import static org.junit.Assert.assertEquals;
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
        return start(home, YourOrderActivity.class);
    }

    @SuppressWarnings("unchecked")
    private static <A extends Activity> A start(Activity from, Class<A> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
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
