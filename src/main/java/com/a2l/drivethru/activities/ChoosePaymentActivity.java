/*
 * Shows the customer's saved payment cards, lets the user pick, delete or add one, and returns the
 * card details when the screen closes. onCreate sets up a CardAdapter, a swipe callback and two
 * observers on PaymentViewModel. onResume asks the view model to fetch the customer, so the list
 * is fetched again every time this screen returns, including after AddPaymentMethodActivity.
 * onBackPressed returns the four card fields as extras, and each is an empty string unless it has
 * been set.
 */
package com.a2l.drivethru.activities;

import app.adapter.CardAdapter;
import app.api.paging.CustomerCardsData;
import app.common.state.AppSession;
import app.extensions.ExtensionsKt;
import app.observers.CardSelectedHandler;
import app.observers.PaymentCardSwipeCallback;
import app.observers.PaymentMethodObserver;
import app.observers.PaymentSourcesObserver;
import app.resources.ViewIds;
import app.viewmodel.PaymentViewModel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.a2l.drivethru.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ChoosePaymentActivity extends AppCompatActivity {
    public HashMap viewCache;
    public CardAdapter adapter;
    public int requestCode = -1;
    /**
     * Row of the card swiped away, removed from the list once the delete succeeds.
     */
    public int selectedPosition = -1;
    public PaymentViewModel stripeViewModel;
    public List<CustomerCardsData> paymentMethods = new ArrayList();
    /**
     * Read from the session prefs when the activity is constructed, before onCreate runs, and used
     * for every fetch.
     */
    public final String customerId = AppSession.prefs.getCustomerId();
    /**
     * Passed to the adapter when the adapter is created, while it is still empty.
     */
    public String cardSource = "";
    public String cardBrand = "";
    public String cardExpire = "";
    public String cardDigits = "";
    public ProgressDialog progressDialog;

    public static final ProgressDialog getProgressDialog(ChoosePaymentActivity choosePaymentActivity) {
        ProgressDialog progressDialog = choosePaymentActivity.progressDialog;
        if (progressDialog != null) {
            return progressDialog;
        }
        Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
        throw null;
    }

    @Override
    public void onBackPressed() {
        // Unlike the car screen, a result is always set, so the caller gets empty strings when no
        // card was chosen.
        Intent intent = new Intent();
        intent.putExtra("cardBrand", this.cardBrand);
        intent.putExtra("cardExpire", this.cardExpire);
        intent.putExtra("cardDigits", this.cardDigits);
        intent.putExtra("cardSource", this.cardSource);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((int) R.layout.activity_choose_payment);
        // The view model must be assigned before the observers are attached and before onResume
        // uses it.
        PaymentViewModel model = ViewModelProviders.of(this).get(PaymentViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(model, "ViewModelProviders.of(th\u2026ipeViewModel::class.java)");
        this.stripeViewModel = model;
        this.progressDialog = ExtensionsKt.createProgressDialog(this);
        setSupportActionBar((Toolbar) findCachedViewById(ViewIds.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowHomeEnabled(true);
        }
        if (supportActionBar != null) {
            supportActionBar.setTitle("");
        }
        if (supportActionBar != null) {
            supportActionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black);
        }
        TextView textView = (TextView) findCachedViewById(ViewIds.toolbarTitle);
        Intrinsics.checkExpressionValueIsNotNull(textView, "toolbarTitle");
        textView.setText(getString(R.string.title_choose_card));
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(ViewIds.rvPaymentMethod);
        Context context = recyclerView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // toMutableList makes a copy, so the adapter starts with no rows, and later changes to
        // paymentMethods do not reach the adapter on their own.
        List cardList = CollectionsKt.toMutableList(this.paymentMethods);
        CardSelectedHandler cardSelectedHandler = new CardSelectedHandler(this);
        this.adapter = new CardAdapter(cardList, this.cardSource, cardSelectedHandler);
        recyclerView.setAdapter(this.adapter);
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        PaymentCardSwipeCallback paymentCardSwipeCallback = new PaymentCardSwipeCallback(recyclerView, context, this);
        new ItemTouchHelper(paymentCardSwipeCallback).attachToRecyclerView((RecyclerView) findCachedViewById(ViewIds.rvPaymentMethod));
        PaymentViewModel stripeViewModel = this.stripeViewModel;
        if (stripeViewModel != null) {
            // Both observers use this activity as their lifecycle owner, so they receive updates
            // only while it is started.
            stripeViewModel.getCustomerState().observe(this, new PaymentSourcesObserver(this));
            if (this.stripeViewModel != null) {
                this.stripeViewModel.getCardState().observe(this, new PaymentMethodObserver(this));
                ((TextView) findCachedViewById(ViewIds.tvAddPaymentMethod)).setOnClickListener(new View.OnClickListener() {
                    @Override // android.view.View.OnClickListener
                    public final void onClick(View view) {
                        Activity activity = ChoosePaymentActivity.this;
                        // Started without a request code; a newly added card appears because
                        // onResume fetches the customer again when this screen returns.
                        activity.startActivity(new Intent(activity, AddPaymentMethodActivity.class));
                    }
                });
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("stripeViewModel");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("stripeViewModel");
        throw null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Integer itemId = menuItem != null ? Integer.valueOf(menuItem.getItemId()) : null;
        // The toolbar up arrow goes through onBackPressed, so it returns the same result as the
        // back key.
        if (itemId != null && itemId.intValue() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onResume() {
        super.onResume();
        PaymentViewModel stripeViewModel = this.stripeViewModel;
        if (stripeViewModel != null) {
            // This runs on every resume, including the first one right after onCreate, so the
            // observers must already be attached when the first fetch is made.
            stripeViewModel.getCustomer(this.customerId);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("stripeViewModel");
            throw null;
        }
    }

    // Caches view lookups by id.
    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A stored null counts as a miss, so an id that has no view is looked up again on every
        // call.
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }
}
