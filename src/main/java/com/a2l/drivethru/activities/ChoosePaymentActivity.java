package com.a2l.drivethru.activities;

import app.adapter.CardAdapter;
import app.api.paging.CustomerCardsData;
import app.common.state.AppSession;
import app.observers.CardSelectedHandler;
import app.observers.PaymentCardSwipeCallback;
import app.observers.PaymentMethodObserver;
import app.observers.PaymentSourcesObserver;
import app.resources.ViewIds;
import app.viewmodel.StripeViewModel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.a2l.drivethru.R;

import f.a.k.m_2;
import f.o.t;
import f.s.d.f_2;
import f.w.v;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import m.j.b.e_2;

/**
 * Lists the customer's saved cards and returns the chosen card to the caller.
 */
public final class ChoosePaymentActivity extends m_2 {
    public HashMap _$_findViewCache;
    public CardAdapter adapter;
    /**
     * requestCode stays -1 and no add-card result is read. Instead onResume refetches the cards on
     * return.
     */
    public int requestCode = -1;
    public StripeViewModel stripeViewModel;
    public List<CustomerCardsData> paymentMethods = new ArrayList();
    /**
     * The customer id is read from prefs once, when the activity is constructed.
     */
    public final String customerId = AppSession.prefs.getCustomerId();
    /**
     * The card fields start empty and are set when a card is selected. They are returned unchanged
     * if none is.
     */
    public String cardSource = "";
    public String cardBrand = "";
    public String cardExpire = "";
    public String cardDigits = "";
    public ProgressDialog progressDialog;

    public static final ProgressDialog getProgressDialog$app_release(ChoosePaymentActivity choosePaymentActivity) {
        ProgressDialog progressDialog = choosePaymentActivity.progressDialog;
        if (progressDialog != null) {
            return progressDialog;
        }
        e_2.b("progressDialog");
        throw null;
    }

    @Override
    public void onBackPressed() {
        // The result is always OK, even with no card chosen. The caller must therefore treat empty
        // strings as no selection.
        Intent intent = new Intent();
        intent.putExtra("cardBrand", this.cardBrand);
        intent.putExtra("cardExpire", this.cardExpire);
        intent.putExtra("cardDigits", this.cardDigits);
        intent.putExtra("cardSource", this.cardSource);
        setResult(-1, intent);
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((int) R.layout.activity_choose_payment);
        t model = e.a.a.a.a_2.a(this).a(StripeViewModel.class);
        e_2.a((Object) model, "ViewModelProviders.of(th\u2026ipeViewModel::class.java)");
        this.stripeViewModel = (StripeViewModel) model;
        this.progressDialog = v.a(this, 0, 2);
        setSupportActionBar((Toolbar) findCachedViewById(ViewIds.toolbar));
        f.a.k.a_2 supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.c(true);
        }
        if (supportActionBar != null) {
            supportActionBar.e(true);
        }
        if (supportActionBar != null) {
            supportActionBar.a("");
        }
        if (supportActionBar != null) {
            supportActionBar.a(2131231137);
        }
        TextView textView = (TextView) findCachedViewById(ViewIds.toolbarTitle);
        e_2.a((Object) textView, "toolbarTitle");
        textView.setText(getString(R.string.title_choose_card));
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(ViewIds.rvPaymentMethod);
        Context context = recyclerView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is given a list derived from paymentMethods while it is still empty.
        // Observers supply the cards later.
        List cardList = a.h.a.c.e.r.b.a(this.paymentMethods);
        // cardSource is still empty here, so no card is marked as selected when the adapter is
        // built.
        String str = this.cardSource;
        CardSelectedHandler cardSelectedHandler = new CardSelectedHandler(this);
        this.adapter = new CardAdapter(cardList, str, cardSelectedHandler);
        recyclerView.setAdapter(this.adapter);
        Context context2 = recyclerView.getContext();
        e_2.a((Object) context2, "context");
        PaymentCardSwipeCallback paymentCardSwipeCallback = new PaymentCardSwipeCallback(recyclerView, context2, this);
        new f_2(paymentCardSwipeCallback).a((RecyclerView) findCachedViewById(ViewIds.rvPaymentMethod));
        StripeViewModel stripeViewModel = this.stripeViewModel;
        if (stripeViewModel != null) {
            // Customer and card states are observed before onResume triggers the first fetch, so
            // the first result is not missed.
            stripeViewModel.getCustomerState().a(this, new PaymentSourcesObserver(this));
            StripeViewModel stripeViewModel2 = this.stripeViewModel;
            if (stripeViewModel2 != null) {
                stripeViewModel2.getCardState().a(this, new PaymentMethodObserver(this));
                ((TextView) findCachedViewById(ViewIds.tvAddPaymentMethod)).setOnClickListener(new View.OnClickListener() {
                    @Override // android.view.View.OnClickListener
                    public final void onClick(View view) {
                        Activity activity = ChoosePaymentActivity.this;
                        activity.startActivity(new Intent(activity, AddPaymentMethodActivity.class));
                    }
                });
                return;
            }
            e_2.b("stripeViewModel");
            throw null;
        }
        e_2.b("stripeViewModel");
        throw null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Integer itemId = menuItem != null ? Integer.valueOf(menuItem.getItemId()) : null;
        if (itemId != null && itemId.intValue() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onResume() {
        super.onResume();
        StripeViewModel stripeViewModel = this.stripeViewModel;
        if (stripeViewModel != null) {
            // The customer is fetched on every resume. This refreshes the list after returning
            // from adding a card.
            stripeViewModel.getCustomer(this.customerId);
        } else {
            e_2.b("stripeViewModel");
            throw null;
        }
    }

    // Caches view lookups by id.
    public View findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }
}
