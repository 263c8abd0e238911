package com.a2l.drivethru.activities;

import app.resources.ViewIds;
import a.m.a.i0;
import a.m.a.l0.j_2;

import android.content.Context;
import android.widget.TextView;

import f.w.v;

import m.j.b.e_2;

import app.viewmodel.StripeViewModel;

/**
 * Save callback for a card submitted by AddPaymentMethodActivity. On success the new payment
 * method id is attached to the customer; on failure the form is unlocked again.
 */
public final class CardSaveCallback implements i0 {
    public final AddPaymentMethodActivity activity;

    public CardSaveCallback(AddPaymentMethodActivity addPaymentMethodActivity) {
        this.activity = addPaymentMethodActivity;
    }

    @Override
    public void onSuccess(Object obj) {
        j_2 paymentMethod = (j_2) obj;
        // A null result or a missing view model throws instead of being ignored.
        if (paymentMethod != null) {
            String str = paymentMethod.d;
            e_2.a((Object) str, "result.id");
            AddPaymentMethodActivity addPaymentMethodActivity = this.activity;
            StripeViewModel stripeViewModel = addPaymentMethodActivity.stripeViewModel;
            if (stripeViewModel == null) {
                e_2.b("stripeViewModel");
                throw null;
            }
            stripeViewModel.addPaymentMethod(addPaymentMethodActivity.customerId, str);
            return;
        }
        e_2.a("result");
        throw null;
    }

    @Override
    public void a(Exception exc) {
        if (exc != null) {
            Context applicationContext = this.activity.getApplicationContext();
            e_2.a((Object) applicationContext, "applicationContext");
            String localizedMessage = exc.getLocalizedMessage();
            e_2.a((Object) localizedMessage, "e.localizedMessage");
            // The error is shown as a toast. Then the submit button and progress dialog are reset
            // so the user can retry.
            v.a(applicationContext, localizedMessage, 0, 4);
            TextView textView = (TextView) this.activity.findCachedViewById(ViewIds.toolbarRightText);
            e_2.a((Object) textView, "toolbarRightText");
            textView.setEnabled(true);
            AddPaymentMethodActivity.getProgressDialog$app_release(this.activity).dismiss();
        } else {
            e_2.a("e");
            throw null;
        }
    }
}
