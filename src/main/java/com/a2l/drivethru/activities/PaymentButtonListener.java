package com.a2l.drivethru.activities;

import app.resources.ViewIds;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.stripe.android.model.Card;
import com.vicmikhailau.maskededittext.MaskedEditText;

import kotlin.jvm.internal.Intrinsics;

/**
 * One click listener serves two buttons, chosen by index: 0 finishes the activity, 1 submits the
 * card form. Any other index throws.
 */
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
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            // Nothing happens while the card fields fail validation, so the button stays usable.
            if (AddPaymentMethodActivity.isCardValid$app_release((AddPaymentMethodActivity) this.activity)) {
                TextView textView = (TextView) ((AddPaymentMethodActivity) this.activity).findCachedViewById(ViewIds.toolbarRightText);
                Intrinsics.checkExpressionValueIsNotNull(textView, "toolbarRightText");
                // The submit button is disabled and a progress dialog shown until the save
                // callback re-enables it on failure.
                textView.setEnabled(false);
                AddPaymentMethodActivity.getProgressDialog((AddPaymentMethodActivity) this.activity).show();
                EditText nameText = (EditText) ((AddPaymentMethodActivity) this.activity).findCachedViewById(ViewIds.etCardName);
                Intrinsics.checkExpressionValueIsNotNull(nameText, "etCardName");
                // The cardholder name is read but never passed to the card.
                nameText.getText().toString();
                MaskedEditText maskedEditText = (MaskedEditText) ((AddPaymentMethodActivity) this.activity).findCachedViewById(ViewIds.etCardNumber);
                Intrinsics.checkExpressionValueIsNotNull(maskedEditText, "etCardNumber");
                String unMaskedText = maskedEditText.getUnMaskedText();
                MaskedEditText maskedEditText2 = (MaskedEditText) ((AddPaymentMethodActivity) this.activity).findCachedViewById(ViewIds.etCardExpire);
                Intrinsics.checkExpressionValueIsNotNull(maskedEditText2, "etCardExpire");
                String unMaskedText2 = maskedEditText2.getUnMaskedText();
                Intrinsics.checkExpressionValueIsNotNull(unMaskedText2, "etCardExpire.unMaskedText");
                // The expiry is read unmasked as MMYY, so "0827" gives month 8 and year "27".
                // Fewer than two digits makes substring throw.
                String substring = unMaskedText2.substring(0, 2);
                Intrinsics.checkExpressionValueIsNotNull(substring, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                MaskedEditText maskedEditText3 = (MaskedEditText) ((AddPaymentMethodActivity) this.activity).findCachedViewById(ViewIds.etCardExpire);
                Intrinsics.checkExpressionValueIsNotNull(maskedEditText3, "etCardExpire");
                String unMaskedText3 = maskedEditText3.getUnMaskedText();
                Intrinsics.checkExpressionValueIsNotNull(unMaskedText3, "etCardExpire.unMaskedText");
                String substring2 = unMaskedText3.substring(2);
                Intrinsics.checkExpressionValueIsNotNull(substring2, "(this as java.lang.String).substring(startIndex)");
                // The two-digit expiry year is expanded to four digits.
                String expYear = "20" + substring2;
                EditText editText = (EditText) ((AddPaymentMethodActivity) this.activity).findCachedViewById(ViewIds.etCardCVC);
                Intrinsics.checkExpressionValueIsNotNull(editText, "etCardCVC");
                String cardCvc = editText.getText().toString();
                // parseInt throws NumberFormatException if the month or year holds non-digits.
                Card card = Card.create(unMaskedText, Integer.valueOf(Integer.parseInt(substring)), Integer.valueOf(Integer.parseInt(expYear)), cardCvc);
                Intrinsics.checkExpressionValueIsNotNull(card, "Card.create(\n           \u2026cardCVC\n                )");
                ((AddPaymentMethodActivity) this.activity).createPaymentMethod(card);
                return;
            }
            return;
        }
        ((AddPaymentMethodActivity) this.activity).finish();
    }
}
