/*
 * Updates the payment section of the order screen from a customer result. On Success it dismisses
 * the progress dialog and stores the default source on the activity. If the customer has at least
 * one source, it shows the first source's masked number, expiry and brand icon. On Error it
 * dismisses the dialog and only logs; Loading shows the dialog.
 */
package app.observers;

import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.resources.ViewIds;
import app.common.state.Error;
import app.common.state.Loading;
import app.common.state.Resource;
import app.common.state.Success;
import app.api.paging.CustomerResult;

import com.a2l.drivethru.R;
import com.a2l.drivethru.activities.YourOrderActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Fills the payment card section from the customer's sources: Success holds the data, Loading
 * shows the dialog.
 */
public final  class YourOrderObserver<T> implements Observer<T> {

    public final YourOrderActivity activity;

    public YourOrderObserver(YourOrderActivity yourOrderActivity) {
        this.activity = yourOrderActivity;
    }

    @Override
    public void onChanged(Object obj) {
        Resource resource = (Resource) obj;
        String brand = null;
        if ((resource != null ? resource.status : null) instanceof Success) {
            YourOrderActivity.getProgressDialog(this.activity).dismiss();
            Object customer = resource.data;
            if (customer != null) {
                // The default source is stored even when the sources list is empty.
                this.activity.cardSource = ((CustomerResult) customer).getDefaultSource();
                // Only the first source is shown. With an empty list the method returns and the
                // card views keep whatever they held before.
                if (!((CustomerResult) resource.data).getSources().getData().isEmpty()) {
                    brand = ((CustomerResult) resource.data).getSources().getData().get(0).getBrand();
                    TextView cardNumberView = (TextView) this.activity.findViewById(ViewIds.tvCardNumber);
                    Intrinsics.checkExpressionValueIsNotNull(cardNumberView, "tvCardNumber");
                    StringBuilder cardNumberText = new StringBuilder();
                    // Masks all but the last four digits, so "4242" is shown as "**** **** ****
                    // 4242".
                    cardNumberText.append("**** **** **** ");
                    cardNumberText.append(((CustomerResult) resource.data).getSources().getData().get(0).getLast4());
                    cardNumberView.setText(cardNumberText.toString());
                    TextView cardExpireView = (TextView) this.activity.findViewById(ViewIds.tvCardExpire);
                    Intrinsics.checkExpressionValueIsNotNull(cardExpireView, "tvCardExpire");
                    StringBuilder expiryText = new StringBuilder();
                    // Month and year are joined by " / ", so 12 and 2030 give "12 / 2030".
                    expiryText.append(((CustomerResult) resource.data).getSources().getData().get(0).getExpMonth());
                    expiryText.append(" / ");
                    expiryText.append(((CustomerResult) resource.data).getSources().getData().get(0).getExpYear());
                    cardExpireView.setText(expiryText.toString());
                    // The brand check ignores case, so "mastercard" and "VISA" both match. Any
                    // other brand, including null, gets the unknown icon.
                    if (StringsKt.equals(brand, "MasterCard", true)) {
                        ImageView paymentIcon = (ImageView) this.activity.findViewById(ViewIds.ivPayment);
                        Intrinsics.checkExpressionValueIsNotNull(paymentIcon, "ivPayment");
                        paymentIcon.setImageResource(R.drawable.ic_mastercard);
                        return;
                    } else if (StringsKt.equals(brand, "Visa", true)) {
                        ImageView paymentIcon = (ImageView) this.activity.findViewById(ViewIds.ivPayment);
                        Intrinsics.checkExpressionValueIsNotNull(paymentIcon, "ivPayment");
                        paymentIcon.setImageResource(R.drawable.ic_visa);
                        return;
                    } else {
                        ImageView paymentIcon = (ImageView) this.activity.findViewById(ViewIds.ivPayment);
                        Intrinsics.checkExpressionValueIsNotNull(paymentIcon, "ivPayment");
                        paymentIcon.setImageResource(R.drawable.ic_unknown);
                        return;
                    }
                } else {
                    return;
                }
            } else {
                // A Success result without data throws.
                Intrinsics.throwNpe();
                throw null;
            }
        } else if ((resource != null ? resource.status : null) instanceof Error) {
            // Unlike the plate and password observers, this branch only logs the throwable and
            // reports nothing.
            YourOrderActivity.getProgressDialog(this.activity).dismiss();
            Log.e("Failure ", String.valueOf(resource.throwable));
        } else {
            // A null resource matches no branch and leaves the dialog as it was.
            if ((resource != null ? resource.status : null) instanceof Loading) {
                YourOrderActivity.getProgressDialog(this.activity).show();
            }
        }
    }
}
