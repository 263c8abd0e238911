/*
 * Fills ChoosePaymentActivity with the customer's saved payment sources from a Resource stream. A
 * Success stores the default source id and the source list on the activity. It copies the first
 * source's brand, last four digits and expiry into the card fields, and gives the CardAdapter a
 * copy of the list with the default id marked as selected. Error only logs, and Loading shows the
 * progress dialog that the other two dismiss.
 */
package app.observers;

import android.util.Log;

import androidx.lifecycle.Observer;

import app.adapter.CardAdapter;
import app.common.state.Error;
import app.common.state.Loading;
import app.common.state.Resource;
import app.common.state.Status;
import app.common.state.Success;
import app.api.paging.CustomerResult;

import com.a2l.drivethru.activities.ChoosePaymentActivity;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentSourcesObserver<T> implements Observer
{
    public final ChoosePaymentActivity activity;

    public PaymentSourcesObserver(ChoosePaymentActivity choosePaymentActivity) {
        activity = choosePaymentActivity;
    }

    @Override
    public void onChanged(Object obj) {
        Resource resource = (Resource) obj;
        Status status = resource != null ? resource.status : null;
        if (status instanceof Success) {
            ChoosePaymentActivity.getProgressDialog(this.activity).dismiss();
            CustomerResult customer = (CustomerResult) resource.data;
            // A Success with no customer data throws a NullPointerException.
            if (customer == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            activity.cardSource = customer.getDefaultSource();
            activity.paymentMethods = ((CustomerResult) resource.data).getSources().getData();
            // With an empty list, the card fields keep whatever values they had before.
            if (!activity.paymentMethods.isEmpty()) {
                activity.cardBrand = ((CustomerResult) resource.data).getSources().getData().get(0).getBrand();
                activity.cardDigits = ((CustomerResult) resource.data).getSources().getData().get(0).getLast4();
                // The expiry text is the month, then " / ", then the year.
                activity.cardExpire = String.valueOf(((CustomerResult) resource.data).getSources().getData().get(0)
                        .getExpMonth()) + " / " + String.valueOf(((CustomerResult) resource.data).getSources()
                        .getData().get(0).getExpYear());
            }
            CardAdapter adapter = this.activity.adapter;
            if (adapter != null) {
                // The adapter receives a new mutable list, so its edits do not touch
                // activity.paymentMethods directly.
                List sources = CollectionsKt.toMutableList(activity.paymentMethods);
                // selectedCardId is set before notifyDataSetChanged so the redraw marks the
                // default source.
                adapter.selectedCardId = this.activity.cardSource;
                adapter.cards = sources;
                adapter.notifyDataSetChanged();
            }
        } else if (status instanceof Error) {
            ChoosePaymentActivity.getProgressDialog(activity).dismiss();
            // Errors are only logged here; no ErrorReporter is involved.
            Log.e("Failure ", String.valueOf(resource.throwable));
        } else if (status instanceof Loading) {
            ChoosePaymentActivity.getProgressDialog(activity).show();
        }
    }
}
