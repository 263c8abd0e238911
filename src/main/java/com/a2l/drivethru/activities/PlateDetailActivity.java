/*
 * Shows one dish and lets the user add it to the cart. onCreate reads the extras, then loads the
 * plate through OrderDetailViewModel and the current cart rows through HomeViewModel, each
 * answered by its own observer. The quantity buttons and the modifier callbacks all go through
 * updateTotals, which keeps totalPrice as the line total. addToOrder packs that total, the
 * quantity, the instructions and the picked modifiers into an Order and hands it to
 * PlateOrderCallback on a background thread. onPlateAdded, also reached through onPlateUpdated,
 * stores the whole cart total in Prefs under "totalPrice".
 */
package com.a2l.drivethru.activities;

import app.adapter.ModifierGroupAdapter;
import app.common.state.callback.ErrorReporter;
import app.data.db.Order;
import app.extensions.ExtensionsKt;
import app.listener.Callback;
import app.model.Modifier;
import app.model.ModifierGroup;
import app.model.ModifierGroupId;
import app.model.ModifierOption;
import app.model.PlateData;
import app.observers.PlateDetailListObserver;
import app.observers.PlateDetailObserver;
import app.observers.PlateOrderCallback;
import app.viewmodel.HomeViewModel;
import app.viewmodel.OrderDetailViewModel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.a2l.drivethru.R;
import com.google.gson.Gson;
import com.pixplicity.easyprefs.library.Prefs;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.anko.AsyncKt;

/**
 * One dish with its modifier groups, instructions and quantity; the add button puts it in the cart
 * (Room `order` table) through PlateOrderCallback. Started with the "plateId" and "toolbarTitle"
 * extras; the restaurant detail screen also passes "restaurantId", "restaurantName" and
 * "restaurantImage" and waits for RESULT_OK.
 */
public final class PlateDetailActivity extends AppCompatActivity implements Callback, View.OnClickListener {

    /**
     * Lazily created map from view id to view, filled by findCachedView.
     */
    public HashMap viewCache;
    public OrderDetailViewModel viewModel;
    public HomeViewModel orderViewModel;
    public final ErrorReporter errorReporter = new ErrorReporter(this);
    public ProgressDialog progressDialog;
    /**
     * 0 when the extra is missing; loadItem is still called with it.
     */
    public int plateId = 0;
    public PlateData plateData;
    /**
     * All groups of the plate; getModifierGroupList keeps only those that have modifiers.
     */
    public List<ModifierGroup> modifierGroups = new ArrayList<>();
    /**
     * The groups shown by modifierAdapter; their modifiers' selected flags are the picks.
     */
    public List<ModifierGroup> modifierGroupList = new ArrayList<>();
    public ModifierGroupAdapter modifierAdapter;
    /**
     * The cart rows as loaded when the screen opened (PlateDetailListObserver).
     */
    public List<Order> selectedOptions = new ArrayList<>();
    public int selectedCount = 0;
    /**
     * Price of one plate without modifiers, and the line total: (price + picked fees) * quantity.
     */
    public double price = 0.0d;
    public double totalPrice = 0.0d;
    /**
     * Starts at 1, and the minus button never takes it below 1.
     */
    public int quantity = 1;
    /**
     * Drops trailing zeros, so 6.50 shows as "6.5" and 3.0 as "3"; onCreate sets HALF_UP rounding
     * before anything is formatted.
     */
    public final DecimalFormat priceFormat = new DecimalFormat("#.##");
    /**
     * 0 when no extra is given; PlateOrderCallback compares it with the restaurant of the cart.
     */
    public int restaurantId = 0;
    public String restaurantName = "";
    public String restaurantLogo = "";
    public String restaurantAddress = "";
    public String restaurantImage = "";
    public String restaurantLocation = "";
    public String restaurantTax = "";
    public String restaurantFee = "";
    /**
     * Kept as numeric strings because onPlateAdded parses them; the "0" defaults keep that parse
     * working before they are set. salesTax is a percentage, bookingFee a flat amount.
     */
    public String salesTax = "0";
    public String bookingFee = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plate_detail);
        priceFormat.setRoundingMode(RoundingMode.HALF_UP);
        String title = "";
        Intent intent = getIntent();
        Intrinsics.checkExpressionValueIsNotNull(intent, "intent");
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            plateId = bundle.getInt("plateId", 0);
            title = bundle.getString("toolbarTitle", "");
            // The detail response replaces these with the plate's own restaurant.
            restaurantId = bundle.getInt("restaurantId", 0);
            restaurantName = bundle.getString("restaurantName", "");
            restaurantImage = bundle.getString("restaurantImage", "");
        }
        Toolbar toolbar = (Toolbar) findCachedView(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowHomeEnabled(true);
            ab.setTitle("");
            ab.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black);
        }
        TextView toolbarTitle = (TextView) findCachedView(R.id.toolbarTitle);
        toolbarTitle.setText(title);
        progressDialog = ExtensionsKt.createProgressDialog(this);

        RecyclerView rv = (RecyclerView) findCachedView(R.id.rvExtras);
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
        // A pick in any group calls onError on this activity, which recomputes the total.
        modifierAdapter = new ModifierGroupAdapter(modifierGroupList, this);
        // The adapter shares the same modifierGroupList object that updateTotals and addToOrder
        // read.
        modifierAdapter.cartListener = this;
        rv.setAdapter(modifierAdapter);
        findCachedView(R.id.quantityLess).setOnClickListener(this);
        findCachedView(R.id.quantityPlus).setOnClickListener(this);
        findCachedView(R.id.btnAddMyOrder).setOnClickListener(this);

        // Both observers use this activity as lifecycle owner, so their updates stop once it is
        // destroyed.
        viewModel = ViewModelProviders.of(this).get(OrderDetailViewModel.class);
        viewModel.getItemLiveData().observe(this, new PlateDetailObserver(this));
        viewModel.loadItem(plateId);
        orderViewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        orderViewModel.getOrdersLiveData().observe(this, new PlateDetailListObserver(this));
        orderViewModel.loadOrders();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.quantityLess:
                // "-" at 1 does nothing.
                if (quantity > 1) {
                    quantity--;
                    showQuantity();
                }
                break;
            case R.id.quantityPlus:
                // The plus button sets no upper bound on the quantity.
                quantity++;
                showQuantity();
                break;
            case R.id.btnAddMyOrder:
                addToOrder();
                break;
            default:
                break;
        }
    }

    public final void showQuantity() {
        TextView tvQuantity = (TextView) findCachedView(R.id.tvQuantity);
        tvQuantity.setText(String.valueOf(quantity));
        // Every quantity change recomputes and shows the total at once.
        updateTotals();
    }

    /**
     * Copies the plate's restaurant into the values PlateAddedHandler stores for the cart, and
     * shows the line total.
     */
    public final void updateTotals() {
        // These copies run on every recompute, so the cart fields always follow the current
        // restaurantLogo, restaurantAddress, salesTax and bookingFee.
        restaurantImage = restaurantLogo;
        restaurantLocation = restaurantAddress;
        restaurantTax = salesTax;
        restaurantFee = bookingFee;
        double fees = 0.0d;
        for (ModifierGroup group : modifierGroupList) {
            for (Modifier modifier : group.getModifiers()) {
                if (modifier.getSelected()) {
                    fees += modifier.getFee();
                }
            }
        }
        // Rounded to cents. For example, a price of 2.5 with 0.75 of picked fees and quantity 2
        // gives 3.25 * 2 = 6.5, so 650 / 100 = 6.5, shown as "$6.5".
        totalPrice = Math.round((price + fees) * quantity * 100) / 100.0d;
        TextView tvTotalPrice = (TextView) findCachedView(R.id.tvTotalPrice);
        tvTotalPrice.setText("$" + priceFormat.format(totalPrice));
    }

    /**
     * Builds the cart row (the picked modifiers as ModifierGroupId JSON) and hands it to
     * PlateOrderCallback, which adds it, updates the same plate, or refuses another restaurant's.
     */
    public final void addToOrder() {
        PlateData plate = plateData;
        // plateData is null until the detail arrives, so a tap before that does nothing.
        if (plate == null) {
            return;
        }
        List<ModifierGroupId> groups = new ArrayList<>();
        for (ModifierGroup group : modifierGroupList) {
            List<ModifierOption> options = new ArrayList<>();
            for (Modifier modifier : group.getModifiers()) {
                if (modifier.getSelected()) {
                    options.add(new ModifierOption(modifier.getId(), modifier.getDescription(), modifier.getFee()));
                }
            }
            // Groups with no picks are left out; a plate with no picks stores "[]".
            if (!options.isEmpty()) {
                groups.add(new ModifierGroupId(group.getId(), options));
            }
        }
        EditText instructions = (EditText) findCachedView(R.id.tvInstructions);
        // platePrice holds the line total for the whole quantity, not the unit price, and both the
        // price and the quantity are stored as strings.
        Order order = new Order(null, plate.getId(), plate.getLogo(), plate.getName(), String.valueOf(totalPrice),
                String.valueOf(quantity), instructions.getText().toString(), new Gson().toJson(groups));
        // An exception in the background task goes to the first lambda, which only prints its
        // stack trace.
        AsyncKt.doAsync(this, throwable -> { throwable.printStackTrace(); return Unit.INSTANCE; }, new PlateOrderCallback(this, order));
    }

    /**
     * Stores the cart total the cart bars show: the other cart rows plus this line, with the
     * restaurant's tax and booking fee.
     */
    public final void onPlateAdded() {
        // Uses plateData without a null check; addToOrder starts the add only once plateData is
        // set.
        double subtotal = totalPrice;
        for (Order order : selectedOptions) {
            // Rows of this same plate are skipped because this line replaces them; selectedOptions
            // is the list loaded when the screen opened.
            if (order.plateId != plateData.getId()) {
                subtotal += Double.parseDouble(order.platePrice);
            }
        }
        // Example: this line at 10, one other row at "5", salesTax "8" and bookingFee "1.5" give
        // 15 + 15 / 100 * 8 + 1.5 = 17.7, stored as "17.7".
        double total = subtotal + subtotal / 100 * Double.parseDouble(salesTax) + Double.parseDouble(bookingFee);
        Prefs.putString("totalPrice", priceFormat.format(total));
    }

    public static final void onPlateUpdated(PlateDetailActivity activity) {
        // Updates end with the same total computation as adds.
        activity.onPlateAdded();
    }

    /**
     * Throws instead of returning null; it must not be called before onCreate.
     */
    public static final ProgressDialog getProgressDialog(PlateDetailActivity activity) {
        ProgressDialog dialog = activity.progressDialog;
        if (dialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
            throw null;
        }
        return dialog;
    }

    public static final void setPrice(PlateDetailActivity activity, double price) {
        // Only stores the unit price; the shown total changes on the next updateTotals.
        activity.price = price;
    }

    /**
     * The plate's groups that have modifiers to pick from.
     */
    public static final List<ModifierGroup> getModifierGroupList(PlateDetailActivity activity) {
        List<ModifierGroup> list = new ArrayList<>();
        // A null list gives an empty result; groups whose modifiers are null or empty are skipped.
        if (activity.modifierGroups != null) {
            for (ModifierGroup group : activity.modifierGroups) {
                if (group.getModifiers() != null && !group.getModifiers().isEmpty()) {
                    list.add(group);
                }
            }
        }
        return list;
    }

    public static final List<Order> getSelectedOptions(PlateDetailActivity activity) {
        // Returns the activity's own list, not a copy.
        return activity.selectedOptions;
    }

    // A modifier was picked or dropped (ModifierGroupAdapter / ModifierSelectAction).
    @Override
    public void onError() {
        updateTotals();
    }

    @Override
    public void onSuccess() {
        // Both adapter callbacks recompute the total in the same way.
        updateTotals();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A null item falls through to the superclass; the toolbar's home arrow acts as Back.
        Integer itemId = item != null ? item.getItemId() : null;
        if (itemId != null && itemId == android.R.id.home) {
            this.onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        // A view that is not found is cached as null and looked up again on the next call.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

}
