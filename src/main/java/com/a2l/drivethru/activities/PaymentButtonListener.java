/*
 * Handles two buttons of AddPaymentMethodActivity, with the index choosing the action: 0 closes
 * the screen and 1 validates and submits the card form. Submitting disables the toolbar action and
 * shows the progress dialog. It then reads the card fields, builds a Stripe Card and passes it to
 * createPaymentMethod. CardSaveCallback turns the action back on and dismisses the dialog if an
 * error comes back.
 */
package com.a2l.drivethru.activities;

import app.resources.ViewIds;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.stripe.android.model.Card;
import com.vicmikhailau.maskededittext.MaskedEditText;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentButtonListener implements View.OnClickListener {
    public final Object activity;
    public final int index;

    public PaymentButtonListener(int index, Object activity) {
        this.index = index;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.index;
        // Any index other than 0 or 1 throws.
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            // An invalid form returns without changing anything, so the action stays enabled and
            // no dialog appears.
            if (AddPaymentMethodActivity.isCardValid$app_release((AddPaymentMethodActivity) this.activity)) {
                TextView textView = (TextView) ((AddPaymentMethodActivity) this.activity).findCachedViewById(ViewIds.toolbarRightText);
                Intrinsics.checkExpressionValueIsNotNull(textView, "toolbarRightText");
                // The action is disabled before the request starts, so a second tap cannot send
                // another one while this one is pending.
                textView.setEnabled(false);
                AddPaymentMethodActivity.getProgressDialog((AddPaymentMethodActivity) this.activity).show();
                EditText nameText = (EditText) ((AddPaymentMethodActivity) this.activity).findCachedViewById(ViewIds.etCardName);
                Intrinsics.checkExpressionValueIsNotNull(nameText, "etCardName");
                nameText.getText().toString();
                MaskedEditText cardNumberField = (MaskedEditText) ((AddPaymentMethodActivity) this.activity).findCachedViewById(ViewIds.etCardNumber);
                Intrinsics.checkExpressionValueIsNotNull(cardNumberField, "etCardNumber");
                // The unmasked text holds only the typed characters, without the mask's
                // separators.
                String cardNumber = cardNumberField.getUnMaskedText();
                MaskedEditText expiryFieldForMonth = (MaskedEditText) ((AddPaymentMethodActivity) this.activity).findCachedViewById(ViewIds.etCardExpire);
                Intrinsics.checkExpressionValueIsNotNull(expiryFieldForMonth, "etCardExpire");
                String expiryForMonth = expiryFieldForMonth.getUnMaskedText();
                Intrinsics.checkExpressionValueIsNotNull(expiryForMonth, "etCardExpire.unMaskedText");
                // The unmasked expiry is read as MMYY: characters 0 and 1 are the month and
                // everything from 2 on is the year. For example, "1130" gives month "11" and year
                // suffix "30". Text shorter than two characters makes substring throw.
                String expMonth = expiryForMonth.substring(0, 2);
                Intrinsics.checkExpressionValueIsNotNull(expMonth, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                // The same field is looked up again; the cache returns the same view.
                MaskedEditText expiryFieldForYear = (MaskedEditText) ((AddPaymentMethodActivity) this.activity).findCachedViewById(ViewIds.etCardExpire);
                Intrinsics.checkExpressionValueIsNotNull(expiryFieldForYear, "etCardExpire");
                String expiryForYear = expiryFieldForYear.getUnMaskedText();
                Intrinsics.checkExpressionValueIsNotNull(expiryForYear, "etCardExpire.unMaskedText");
                String shortYear = expiryForYear.substring(2);
                Intrinsics.checkExpressionValueIsNotNull(shortYear, "(this as java.lang.String).substring(startIndex)");
                // The two-digit expiry year is expanded to four digits.
                String expYear = "20" + shortYear;
                EditText cvcField = (EditText) ((AddPaymentMethodActivity) this.activity).findCachedViewById(ViewIds.etCardCVC);
                Intrinsics.checkExpressionValueIsNotNull(cvcField, "etCardCVC");
                String cardCvc = cvcField.getText().toString();
                // A leading zero parses fine, since "08" gives 8. Non-digit text makes
                // Integer.parseInt throw, and by then the action is already disabled and the
                // dialog is showing.
                Card card = Card.create(cardNumber, Integer.valueOf(Integer.parseInt(expMonth)), Integer.valueOf(Integer.parseInt(expYear)), cardCvc);
                Intrinsics.checkExpressionValueIsNotNull(card, "Card.create(\n           \u2026cardCVC\n                )");
                ((AddPaymentMethodActivity) this.activity).createPaymentMethod(card);
                return;
            }
            return;
        }
        ((AddPaymentMethodActivity) this.activity).finish();
    }
}
