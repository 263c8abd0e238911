/*
 * Rebuilds the cart screen each time the stored order list changes. It replaces the activity's
 * cart items and the adapter data, and shows the placeholder when the cart is empty. Each order
 * becomes a Plates entry with its modifier groups parsed from JSON, and the plate prices are
 * summed. Tax, the booking fee, tax plus fee and the total are then written to their views, and
 * the formatted total is saved in Prefs.
 */
package app.observers;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.Observer;

import app.resources.ViewIds;
import app.adapter.OrderAdapter;
import app.data.db.Order;
import app.model.ModifierGroupId;
import app.model.Plates;

import com.a2l.drivethru.activities.YourOrderActivity;
import com.google.gson.Gson;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final  class YourOrderListObserver<T> implements Observer<T> {

    public final YourOrderActivity activity;

    public YourOrderListObserver(YourOrderActivity yourOrderActivity) {
        this.activity = yourOrderActivity;
    }

    @Override
    public void onChanged(Object obj) {
        List<Order> list = (List) obj;
        // Clearing empties the old list object before the field is replaced, so any holder of that
        // object, such as the adapter from the previous emission, sees it empty.
        if (this.activity.cartItems.isEmpty()) {

        } else {
            this.activity.cartItems.clear();
        }
        // selectedOptions is cleared in place rather than replaced, because the loop below appends
        // to this same list.
        if (this.activity.selectedOptions.isEmpty()) {

        } else {
            this.activity.selectedOptions.clear();
        }
        // The total restarts at zero so each emission sums from scratch and never counts an order
        // twice.
        YourOrderActivity.setTotalAmount(this.activity, 0.0d);
        Intrinsics.checkExpressionValueIsNotNull(list, "it");
        this.activity.cartItems = CollectionsKt.toMutableList(list);
        OrderAdapter orderAdapter = this.activity.dishAdapter;
        if (orderAdapter != null) {
            List<Order> cartItems = this.activity.cartItems;
            Intrinsics.checkParameterIsNotNull(cartItems, "orderList");
            orderAdapter.orders = cartItems;
            orderAdapter.notifyDataSetChanged();
        }
        // Only the empty case changes visibility here: the cart layout is hidden and the
        // placeholder is shown.
        if (this.activity.cartItems.size() == 0) {
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.activity.findViewById(ViewIds.cartLayout);
            Intrinsics.checkExpressionValueIsNotNull(coordinatorLayout, "cartLayout");
            coordinatorLayout.setVisibility(View.GONE);
            LinearLayout linearLayout = (LinearLayout) this.activity.findViewById(ViewIds.placeholderLayout);
            Intrinsics.checkExpressionValueIsNotNull(linearLayout, "placeholderLayout");
            linearLayout.setVisibility(View.VISIBLE);
        }
        for (Order order : this.activity.cartItems) {
            // Parses the order's stored JSON array of modifier groups; a two-element JSON array
            // gives an array of length 2. Null JSON makes the null check below throw.
            ModifierGroupId[] modifierGroupIdArr = new Gson().fromJson(order.groups, ModifierGroupId[].class);
            List<Plates> plates = this.activity.selectedOptions;
            int plateId = order.plateId;
            String instructions = order.plateInstructions;
            // The quantity is stored as text; a non-numeric value throws NumberFormatException.
            int quantity = Integer.parseInt(order.plateQuantity);
            Intrinsics.checkExpressionValueIsNotNull(modifierGroupIdArr, "modifierGroupList");
            int length = modifierGroupIdArr.length;
            // Picks the list form by size: no groups gives the shared empty list, one gives a
            // single-element list, and more gives a mutable copy.
            plates.add(new Plates(plateId, instructions, quantity, length != 0 ? length != 1 ? ArraysKt.toMutableList(modifierGroupIdArr) : CollectionsKt.listOf(modifierGroupIdArr[0]) : EmptyList.INSTANCE));
            // Adds each order's stored price as is. Orders priced "4.50" and "3.00" give a
            // totalAmount of 7.5.
            YourOrderActivity.setTotalAmount(this.activity, this.activity.totalAmount + Double.parseDouble(order.platePrice));
        }
        TextView subtotalView = (TextView) this.activity.findViewById(ViewIds.tvSubtotal);
        Intrinsics.checkExpressionValueIsNotNull(subtotalView, "tvSubtotal");
        StringBuilder subtotalText = new StringBuilder();
        subtotalText.append('$');
        subtotalText.append(this.activity.priceFormat.format(this.activity.totalAmount));
        subtotalView.setText(subtotalText.toString());
        // Tax is a percentage of the subtotal: 7.5 / 100 * 8 gives 0.6 when taxRate is 8.
        this.activity.taxAmount = (this.activity.totalAmount / ((double) 100)) * this.activity.taxRate;
        TextView bookingFeeView = (TextView) this.activity.findViewById(ViewIds.tvBookingFee);
        Intrinsics.checkExpressionValueIsNotNull(bookingFeeView, "tvBookingFee");
        StringBuilder bookingFeeText = new StringBuilder();
        bookingFeeText.append('$');
        bookingFeeText.append(this.activity.bookingFee);
        bookingFeeView.setText(bookingFeeText.toString());
        TextView taxAndFeeView = (TextView) this.activity.findViewById(ViewIds.tvTaxAndFee);
        Intrinsics.checkExpressionValueIsNotNull(taxAndFeeView, "tvTaxAndFee");
        StringBuilder taxAndFeeText = new StringBuilder();
        taxAndFeeText.append('$');
        // Tax plus the booking fee: 0.6 plus a fee of 2 gives 2.6 before formatting.
        taxAndFeeText.append(this.activity.priceFormat.format(YourOrderActivity.getTaxAmount(this.activity) + ((double) this.activity.bookingFee)));
        taxAndFeeView.setText(taxAndFeeText.toString());
        // Total is subtotal plus tax plus fee, so 7.5 + 0.6 + 2 gives 10.1. It is formatted once
        // and reused for both total views and for Prefs.
        String formattedTotal = this.activity.priceFormat.format(this.activity.totalAmount + YourOrderActivity.getTaxAmount(this.activity) + ((double) this.activity.bookingFee));
        TextView totalView = (TextView) this.activity.findViewById(ViewIds.tvTotal);
        Intrinsics.checkExpressionValueIsNotNull(totalView, "tvTotal");
        StringBuilder totalText = new StringBuilder();
        totalText.append('$');
        totalText.append(formattedTotal);
        totalView.setText(totalText.toString());
        TextView totalPriceView = (TextView) this.activity.findViewById(ViewIds.tvTotalPrice);
        Intrinsics.checkExpressionValueIsNotNull(totalPriceView, "tvTotalPrice");
        StringBuilder totalPriceText = new StringBuilder();
        totalPriceText.append('$');
        totalPriceText.append(formattedTotal);
        totalPriceView.setText(totalPriceText.toString());
        // Saved under "totalPrice", the same key that OrderPlacedCallback resets to "0.0" after an
        // order is placed.
        Prefs.putString("totalPrice", formattedTotal.toString());
    }
}
