/*
 * Receives the outcome of a Stripe payment-method creation made for AddPaymentMethodActivity. On
 * success, the new payment method's id is passed to that activity's PaymentViewModel together with
 * its customerId. On failure, the error is shown as a toast and the form is made usable again.
 */
package com.a2l.drivethru.activities;

import app.extensions.ExtensionsKt;
import app.resources.ViewIds;

import android.content.Context;
import android.widget.TextView;

import com.stripe.android.ApiResultCallback;
import com.stripe.android.model.PaymentMethod;

import kotlin.jvm.internal.Intrinsics;

import app.viewmodel.PaymentViewModel;

public final class CardSaveCallback implements ApiResultCallback {
    public final AddPaymentMethodActivity activity;

    public CardSaveCallback(AddPaymentMethodActivity addPaymentMethodActivity) {
        this.activity = addPaymentMethodActivity;
    }

    @Override
    public void onSuccess(Object obj) {
        // A null result throws instead of being forwarded.
        PaymentMethod paymentMethod = (PaymentMethod) obj;
        if (paymentMethod != null) {
            String paymentMethodId = paymentMethod.id;
            Intrinsics.checkExpressionValueIsNotNull(paymentMethodId, "result.id");
            AddPaymentMethodActivity addPaymentMethodActivity = this.activity;
            PaymentViewModel stripeViewModel = addPaymentMethodActivity.stripeViewModel;
            if (stripeViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("stripeViewModel");
                throw null;
            }
            // Unlike onError, this path leaves the progress dialog showing and the toolbar action
            // disabled.
            stripeViewModel.addPaymentMethod(addPaymentMethodActivity.customerId, paymentMethodId);
            return;
        }
        Intrinsics.checkParameterIsNotNull(paymentMethod, "result");
        throw null;
    }

    @Override
    public void onError(Exception exc) {
        if (exc != null) {
            Context applicationContext = this.activity.getApplicationContext();
            Intrinsics.checkExpressionValueIsNotNull(applicationContext, "applicationContext");
            // Many errors carry no message: then the error itself is named.
            String localizedMessage = exc.getLocalizedMessage() != null ? exc.getLocalizedMessage() : exc.toString();
            ExtensionsKt.showToast(applicationContext, localizedMessage);
            TextView textView = (TextView) this.activity.findCachedViewById(ViewIds.toolbarRightText);
            Intrinsics.checkExpressionValueIsNotNull(textView, "toolbarRightText");
            // The toolbar action was disabled when saving began, so turning it back on lets the
            // user correct the card and try again.
            textView.setEnabled(true);
            // Closes the progress dialog that was opened when saving began.
            AddPaymentMethodActivity.getProgressDialog(this.activity).dismiss();
        } else {
            Intrinsics.checkParameterIsNotNull(exc, "e");
            throw null;
        }
    }
}
