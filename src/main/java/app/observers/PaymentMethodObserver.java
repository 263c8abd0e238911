/*
 * Handles the response of a card request on the payment screen. On success the card at the
 * activity's selectedPosition is removed from the adapter's cards and the adapter is told that row
 * left; Error only dismisses the progress dialog.
 */
package app.observers;

import app.common.state.Error;
import app.common.state.Loading;
import app.common.state.Resource;
import app.common.state.Status;
import app.common.state.Success;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.a2l.drivethru.activities.ChoosePaymentActivity;

/**
 * Removes the chosen card from the list once the request succeeded
 */
public final class PaymentMethodObserver<T> implements Observer<T> {
    public final ChoosePaymentActivity activity;
    public PaymentMethodObserver(ChoosePaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(@Nullable T t) {
        Resource resource = (Resource) t;
        if (resource != null) {
            Status status = resource.status;

            if (status instanceof Success) {
                ChoosePaymentActivity.getProgressDialog(activity).dismiss();

                if (activity.adapter != null) {
                    activity.adapter.cards.remove(activity.selectedPosition);
                    // notifyItemRemoved uses the same position as the removal, so the RecyclerView
                    // updates just that row instead of rebinding the whole list; selectedPosition
                    // must still point at the card the request concerned.
                    activity.adapter.notifyItemRemoved(activity.selectedPosition);
                }
            } else if(status instanceof Error) {
                ChoosePaymentActivity.getProgressDialog(activity).dismiss();
            } else if (status instanceof Loading) {
                ChoosePaymentActivity.getProgressDialog(activity).show();
            }
        }
    }

}
