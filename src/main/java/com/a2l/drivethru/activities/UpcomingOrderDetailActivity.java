/*
 * Shows one upcoming order that arrives as a JSON string in the "storeData" extra: its number,
 * notes, car name and picture, price lines and ordered dishes. onCreate parses the string with
 * Gson into the order field, fills the views from it and binds the dish list to OrderDishAdapter.
 * Subtotal and the tax line pass through priceFormat, while booking fee and total are shown
 * exactly as the order holds them. Tapping the info icon calls showTaxDialog with the same order,
 * and the dialog's close icon uses DialogDismissListener.
 */
package com.a2l.drivethru.activities;

import app.resources.ViewIds;
import app.adapter.OrderDishAdapter;
import app.model.OrderDish;
import app.model.OrdersData;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.a2l.drivethru.R;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class UpcomingOrderDetailActivity extends AppCompatActivity {

    /**
     * Lazily created map from view id to the found view; it is used only by findViewCached for
     * views in the activity's own layout.
     */
    public HashMap viewCache;
    /**
     * Starts empty and is replaced by the parsed order's dishes.
     */
    public List<OrderDish> dishes = new ArrayList<>();
    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upcoming_order_detail);
        // read the order passed in the intent
        Intent intent = getIntent();
        Intrinsics.checkExpressionValueIsNotNull(intent, "intent");
        Bundle bundle = intent.getExtras();
        // The storeData extra is required, because every view below reads from order without a
        // fallback.
        if(bundle != null && bundle.containsKey("storeData")) {
            String orderData = bundle.getString("storeData", "");
            OrdersData ordersData = new Gson().fromJson(orderData, OrdersData.class);
            order = ordersData;
            this.dishes = order.getOrderDishes();
        }

        // With the "#.##" pattern, HALF_UP keeps at most two decimals. For example, 7.125 gives
        // "7.13", 10.5 gives "10.5" and 10.0 gives "10".
        priceFormat.setRoundingMode(RoundingMode.HALF_UP);
        Toolbar toolbar = (Toolbar)this.findViewCached(ViewIds.toolbar);
        this.setSupportActionBar(toolbar);
        ActionBar ab = this.getSupportActionBar();
        if(ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }

        if(ab != null) {
            ab.setDisplayShowHomeEnabled(true);
        }

        if(ab != null) {
            ab.setTitle("");
        }
        // set the back icon
        if(ab != null) {
            ab.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black);
        }
        // set the title
        TextView toolbarTitle = (TextView)this.findViewCached(ViewIds.toolbarTitle);
        Intrinsics.checkExpressionValueIsNotNull(toolbarTitle, "toolbarTitle");
        StringBuilder titleText = new StringBuilder()
                .append("Order# ");
        titleText.append(order.getPrefixedOrderNo());
        toolbarTitle.setText(titleText.toString());
        TextView label = (TextView)this.findViewCached(ViewIds.tvNotes);
        Intrinsics.checkExpressionValueIsNotNull(label, "tvNotes");
        label.setText(order.getNotes());
        label = (TextView)this.findViewCached(ViewIds.tvCarDescription);
        Intrinsics.checkExpressionValueIsNotNull(label, "tvCarDescription");
        label.setText(order.getUserCar().getName());
        Picasso imageLoader = Picasso.get();
        StringBuilder carImageUrl = new StringBuilder().append("https://files.example/bucket/UserCarImages/");
        carImageUrl.append(order.getUserCar().getImage());
        RequestCreator carRequest = imageLoader.load(carImageUrl.toString());
        carRequest.placeholder(R.drawable.placeholder_car);
        carRequest.fit();
        carRequest.into((ImageView)this.findViewCached(ViewIds.ivCar), null);
        TextView priceView = (TextView)this.findViewCached(ViewIds.tvSubtotal);
        Intrinsics.checkExpressionValueIsNotNull(priceView, "tvSubtotal");
        // The subtotal string is parsed and then formatted. A non-numeric value makes parseDouble
        // throw NumberFormatException.
        StringBuilder priceText = new StringBuilder()
                .append("$ ")
                .append(priceFormat.format(Double.parseDouble(order.getSubTotal())));
        priceView.setText(priceText.toString());
        priceView = (TextView)this.findViewCached(ViewIds.tvBookingFee);
        Intrinsics.checkExpressionValueIsNotNull(priceView, "tvBookingFee");
        priceText = new StringBuilder()
                .append("$ ")
                .append(order.getBookingfee());
        priceView.setText(priceText.toString());
        // The tax line shows booking fee plus tax combined. For example, 1.5 plus 0.875 is 2.375,
        // shown as "$2.38", without the space used by the other price lines.
        double totalAmount = Double.parseDouble(order.getBookingfee())+Double.parseDouble(order.getTax());
        TextView tvTax = (TextView)this.findViewCached(ViewIds.tvTax);
        Intrinsics.checkExpressionValueIsNotNull(tvTax, "tvTax");
        StringBuilder s = new StringBuilder().append('$');
        tvTax.setText(s.append(priceFormat.format(totalAmount)).toString());
        priceView = (TextView)this.findViewCached(ViewIds.tvTotal);
        Intrinsics.checkExpressionValueIsNotNull(priceView, "tvTotal");
        // The total is shown as the raw string from the order, not passed through priceFormat.
        priceText = new StringBuilder()
                .append("$ ")
                .append(order.getTotal());
        priceView.setText(priceText.toString());

        RecyclerView dishesRecycler = (RecyclerView)this.findViewCached(ViewIds.rvOrderDishes);
        dishesRecycler.setLayoutManager(new LinearLayoutManager(dishesRecycler.getContext()));
        OrderDishAdapter dishAdapter = new OrderDishAdapter(this.dishes);
        dishesRecycler.setAdapter(dishAdapter);
        ImageView infoButton = (ImageView)this.findViewCached(ViewIds.ivInfo);
        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                UpcomingOrderDetailActivity activity = UpcomingOrderDetailActivity.this;
                OrdersData data = order;
                // order is assigned in onCreate before this listener can fire, so this check only
                // matters if the extra was missing.
                if(data == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ordersData");
                }

                activity.showTaxDialog(data);
            }
        });
    }

    /**
     * The parsed order. It is set in onCreate and read again by the info-icon listener.
     */
    public OrdersData order;
    /**
     * The pattern is fixed at construction, and the rounding mode is added in onCreate before any
     * price is formatted.
     */
    public final DecimalFormat priceFormat = new DecimalFormat("#.##");

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Integer itemId = item != null ? item.getItemId() : null;
        if(itemId != null && itemId == android.R.id.home) {
            this.onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Builds, shows and configures the tax and fee breakdown dialog from this order's values.
     */
    public final void showTaxDialog(OrdersData ordersData) {
        // The layout is inflated without a parent and becomes the dialog's content. Its fields are
        // looked up on dialogView, because findViewCached searches only the activity's layout.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.custom_dialog_for_tax_booking_fee, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(dialogView);
        Intrinsics.checkExpressionValueIsNotNull(dialogView, "dialogView");
        TextView field = (TextView)dialogView.findViewById(ViewIds.lbl_tax);
        Intrinsics.checkExpressionValueIsNotNull(field, "dialogView.lbl_tax");
        // Shows the tax rate from the order, for example "Tax (8.25%)".
        field.setText("Tax (" + ordersData.getSalesTax() + "%)");
        field = (TextView)dialogView.findViewById(ViewIds.tvTax);
        Intrinsics.checkExpressionValueIsNotNull(field, "dialogView.tvTax");
        StringBuilder text = new StringBuilder();
        String prefix = "$ ";
        text.append(prefix).append(ordersData.getTax());
        field.setText(text.toString());
        field = (TextView)dialogView.findViewById(ViewIds.tvBookingFee);
        Intrinsics.checkExpressionValueIsNotNull(field, "dialogView.tvBookingFee");
        text = new StringBuilder();
        prefix = "$ ";
        text.append(prefix).append(ordersData.getBookingfee());
        field.setText(text.toString());
        // show() both creates and displays the dialog, and the returned instance is needed to wire
        // the close icon.
        AlertDialog dialog = dialogBuilder.show();

        ImageView closeButton = (ImageView)dialogView.findViewById(ViewIds.ivCross);
        // The close icon dismisses this dialog instance only.
        closeButton.setOnClickListener(new DialogDismissListener(dialog));
        if(dialog != null) {
            Window window = dialog.getWindow();
            if(window != null) {
                // A transparent window background leaves only the inflated layout's own background
                // visible.
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }

        }
    }

    /**
     * Returns the view for the id from the cache, or finds it in the content view and stores it. A
     * null result is stored, so that id is searched again on every call.
     */
    public View findViewCached(int id) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if(view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

}
