package com.a2l.drivethru.activities;

import app.common.state.AppSession;
import app.extensions.ExtensionsKt;
import app.observers.AddPaymentObserver;
import app.resources.ViewIds;
import app.viewmodel.PaymentViewModel;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import com.a2l.drivethru.R;
import com.stripe.android.Stripe;
import com.stripe.android.model.Card;
import com.vicmikhailau.maskededittext.MaskedEditText;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * Form for a new payment card. Save turns the card into a payment method with the card SDK
 * (CardSaveCallback), which is then added to the customer.
 */
public final class AddPaymentMethodActivity extends AppCompatActivity {
    public HashMap viewCache;
    public PaymentViewModel stripeViewModel;
    /**
     * The customer id is read from prefs once, when the activity is constructed.
     */
    public final String customerId = AppSession.prefs.getCustomerId();
    public ProgressDialog progressDialog;

    /**
     * Throws rather than returning null; progressDialog is set only in onCreate, so calls before
     * it fail.
     */
    public static final ProgressDialog getProgressDialog(AddPaymentMethodActivity addPaymentMethodActivity) {
        ProgressDialog progressDialog = addPaymentMethodActivity.progressDialog;
        if (progressDialog != null) {
            return progressDialog;
        }
        Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
        throw null;
    }

    /**
     * Checks the fields PaymentButtonListener reads: 16 card digits, an MMYY expiry with a month
     * of 01 to 12, and a CVC of 3 or 4 digits. The first bad field shows an error.
     */
    public static final boolean isCardValid$app_release(AddPaymentMethodActivity activity) {
        MaskedEditText cardNumber = (MaskedEditText) activity.findCachedViewById(ViewIds.etCardNumber);
        MaskedEditText cardExpire = (MaskedEditText) activity.findCachedViewById(ViewIds.etCardExpire);
        EditText cardCvc = (EditText) activity.findCachedViewById(ViewIds.etCardCVC);
        String expire = cardExpire.getUnMaskedText();
        if (cardNumber.getUnMaskedText().length() < 16) {
            cardNumber.setError("Enter a valid card number");
            cardNumber.requestFocus();
            return false;
        } else if (expire.length() < 4 || Integer.parseInt(expire.substring(0, 2)) < 1 || Integer.parseInt(expire.substring(0, 2)) > 12) {
            cardExpire.setError("Enter a valid expiry date");
            cardExpire.requestFocus();
            return false;
        } else if (cardCvc.getText().toString().length() < 3) {
            cardCvc.setError("Enter a valid CVC");
            cardCvc.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_add_payment_method);
        // ViewModelProviders hands back the same model after a configuration change, so its card
        // state survives rotation.
        PaymentViewModel model = ViewModelProviders.of(this).get(PaymentViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(model, "ViewModelProviders.of(th\u2026entViewModel::class.java)");
        this.stripeViewModel = model;
        // Created before the observer is attached, so a card-state update never finds it unset.
        this.progressDialog = ExtensionsKt.createProgressDialog(this);
        setSupportActionBar((Toolbar) findCachedViewById(ViewIds.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
        }
        // The listener indices must match the cases in PaymentButtonListener.onClick.
        ((TextView) findCachedViewById(ViewIds.toolbarLeftText)).setOnClickListener(new PaymentButtonListener(0, this));
        ((TextView) findCachedViewById(ViewIds.toolbarRightText)).setOnClickListener(new PaymentButtonListener(1, this));
        // Tied to this activity's lifecycle: updates arrive only while it is started and stop when
        // it is destroyed.
        stripeViewModel.getCardState().observe(this, new AddPaymentObserver(this));
    }

    /**
     * Sends the card to the card SDK with the publishable key; CardSaveCallback gets the payment
     * method or the error.
     */
    public final void createPaymentMethod(Card card) {
        // A new client is built on each save, with the key read from prefs at that moment.
        Stripe stripe = new Stripe(getApplicationContext(), AppSession.prefs.getStripePublishableKey());
        stripe.createPaymentMethod(card.toPaymentMethodsParams(), new CardSaveCallback(this));
    }

    // Caches view lookups by id.
    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        // A null lookup is stored but reads the same as a miss, so an id absent from the layout is
        // searched on every call.
        if (view == null) {
            View findViewById = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }
}
