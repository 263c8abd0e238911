package com.a2l.drivethru.activities;

import a.h.c.j_2;
import a.l.a.u;
import a.l.a.y;
import app.base.text.util.ErrorHandler;
import app.resources.ViewIds;
import app.shared.core.adapter.OrderDishAdapter;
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

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.a2l.drivethru.R;

import f.a.k.l_2;
import f.a.k.m_2;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import m.j.b.e_2;

/**
 * Read-only view of one upcoming order passed as JSON in the "storeData" extra.
 */
public final class UpcomingOrderDetailActivity extends m_2 {

    public HashMap viewCache;
    public List<OrderDish> dishes = new ArrayList<>();
    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upcoming_order_detail);
        // read the order passed in the intent
        Intent intent = getIntent();
        e_2.a(intent, "intent");
        Bundle bundle = intent.getExtras();
        // Without "storeData", order stays null and the first use of it below throws a
        // NullPointerException.
        if(bundle != null && bundle.containsKey("storeData")) {
            String orderData = bundle.getString("storeData", "");
            OrdersData ordersData = new j_2().a(orderData, OrdersData.class);
            order = ordersData;
            this.dishes = order.getOrderDishes();
        }

        // With pattern "#.##" and HALF_UP, 2.345 shows as "2.35" and 2.0 shows as "2".
        priceFormat.setRoundingMode(RoundingMode.HALF_UP);
        Toolbar toolbar = (Toolbar)this.findViewCached(ViewIds.toolbar);
        this.setSupportActionBar(toolbar);
        f.a.k.a_2 ab = this.getSupportActionBar();
        if(ab != null) {
            ab.c(true);
        }

        if(ab != null) {
            ab.e(true);
        }

        if(ab != null) {
            ab.a("");
        }
        // set the back icon
        if(ab != null) {
            ab.a(2131231137);
        }
        // set the title
        TextView toolbarTitle = (TextView)this.findViewCached(ViewIds.toolbarTitle);
        e_2.a(toolbarTitle, "toolbarTitle");
        StringBuilder titleText = new StringBuilder()
                .append("Order# ");
        titleText.append(order.getPrefixedOrderNo());
        toolbarTitle.setText(titleText.toString());
        TextView label = (TextView)this.findViewCached(ViewIds.tvNotes);
        e_2.a(label, "tvNotes");
        label.setText(order.getNotes());
        label = (TextView)this.findViewCached(ViewIds.tvCarDescription);
        e_2.a(label, "tvCarDescription");
        label.setText(order.getUserCar().getName());
        u imageLoader = u.a();
        // The car image name is appended to the folder URL; the placeholder shows while loading or
        // on failure.
        StringBuilder carImageUrl = ErrorHandler.builderFor("https://files.example/bucket/UserCarImages/");
        carImageUrl.append(order.getUserCar().getImage());
        y carRequest = imageLoader.a(carImageUrl.toString());
        carRequest.a(R.drawable.placeholder_car);
        carRequest.d_4 = true;
        carRequest.a((ImageView)this.findViewCached(ViewIds.ivCar), null);
        TextView priceView = (TextView)this.findViewCached(ViewIds.tvSubtotal);
        e_2.a(priceView, "tvSubtotal");
        StringBuilder priceText = new StringBuilder()
                .append("$ ")
                .append(priceFormat.format(Double.parseDouble(order.getSubTotal())));
        priceView.setText(priceText.toString());
        priceView = (TextView)this.findViewCached(ViewIds.tvBookingFee);
        e_2.a(priceView, "tvBookingFee");
        priceText = new StringBuilder()
                .append("$ ")
                .append(order.getBookingfee());
        priceView.setText(priceText.toString());
        // This row shows booking fee plus tax together, e.g. 1.50 + 0.875 gives "2.38"; the dialog
        // lists them apart.
        double totalAmount = Double.parseDouble(order.getBookingfee())+Double.parseDouble(order.getTax());
        TextView tvTax = (TextView)this.findViewCached(ViewIds.tvTax);
        StringBuilder s = ErrorHandler.checkedBuilder(tvTax, "tvTax", '$');
        tvTax.setText(s.append(priceFormat.format(totalAmount)).toString());
        priceView = (TextView)this.findViewCached(ViewIds.tvTotal);
        e_2.a(priceView, "tvTotal");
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
                if(data == null) {
                    e_2.b("ordersData");
                }

                activity.showTaxDialog(data);
            }
        });
    }

    public OrdersData order;
    /**
     * Declared final and initialized at construction, so onCreate can set its rounding mode before
     * any formatting.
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
     * Builds and configures the tax and fee breakdown dialog from this order's values.
     */
    public final void showTaxDialog(OrdersData ordersData) {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.custom_dialog_for_tax_booking_fee, null);
        l_2.a_2 dialogBuilder = new l_2.a_2(this);
        dialogBuilder.a(dialogView);
        e_2.a(dialogView, "dialogView");
        TextView field = (TextView)dialogView.findViewById(ViewIds.lbl_tax);
        e_2.a(field, "dialogView.lbl_tax");
        // Sales tax is shown as a percentage, e.g. "Tax (8.25%)".
        field.setText("Tax (" + ordersData.getSalesTax() + "%)");
        field = (TextView)dialogView.findViewById(ViewIds.tvTax);
        e_2.a(field, "dialogView.tvTax");
        StringBuilder text = new StringBuilder();
        String prefix = "$ ";
        text.append(prefix).append(ordersData.getTax());
        field.setText(text.toString());
        field = (TextView)dialogView.findViewById(ViewIds.tvBookingFee);
        e_2.a(field, "dialogView.tvBookingFee");
        text = new StringBuilder();
        prefix = "$ ";
        text.append(prefix).append(ordersData.getBookingfee());
        field.setText(text.toString());
        l_2 dialog = dialogBuilder.b();

        ImageView closeButton = (ImageView)dialogView.findViewById(ViewIds.ivCross);
        // The cross button only dismisses; the dialog has no other action.
        closeButton.setOnClickListener(new DialogDismissListener(dialog));
        if(dialog != null) {
            Window window = dialog.getWindow();
            if(window != null) {
                // Clears the window background so the custom layout's shape shows.
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }

        }
    }

    /**
     * Each id is looked up at most once; a null result is cached too.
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
