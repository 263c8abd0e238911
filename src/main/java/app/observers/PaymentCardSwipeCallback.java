/*
 * Swipe-to-delete for the payment card list in ChoosePaymentActivity, built on
 * SwipeDeleteCallback. On a swipe it records the row position on the activity. Row 0 is refused
 * with a dialog and redrawn, while any other row has the matching entry of the activity's
 * paymentMethods detached through its stripeViewModel.
 */
package app.observers;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.common.state.SwipeDeleteCallback;
import app.viewmodel.PaymentViewModel;

import com.a2l.drivethru.R;
import com.a2l.drivethru.activities.ChoosePaymentActivity;

import app.extensions.ExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentCardSwipeCallback extends SwipeDeleteCallback {
    public final RecyclerView recyclerView;
    public final ChoosePaymentActivity paymentActivity;

    public PaymentCardSwipeCallback(RecyclerView recyclerView, Context context, ChoosePaymentActivity choosePaymentActivity) {
        super(context);
        this.recyclerView = recyclerView;
        this.paymentActivity = choosePaymentActivity;
    }


    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        if (viewHolder != null) {
            // The adapter position is stored on the activity; PaymentMethodObserver removes that row
            // once the card is detached.
            this.paymentActivity.selectedPosition = viewHolder.getAdapterPosition();
            // The same position indexes both the adapter rows and paymentMethods, so the two lists
            // must be in the same order.
            int position = this.paymentActivity.selectedPosition;
            // the first card is the default one and cannot be deleted
            if (position == 0) {
                RecyclerView.Adapter adapter = this.paymentActivity.adapter;
                if (adapter != null) {
                    // Redrawing all rows puts the swiped-away first card back in place, since
                    // nothing was deleted.
                    adapter.notifyDataSetChanged();
                    // The dialog is built with the RecyclerView's context, while its text comes
                    // from the activity's resources.
                    Context context = this.recyclerView.getContext();
                    Intrinsics.checkExpressionValueIsNotNull(context, "context");
                    String string = this.paymentActivity.getString(R.string.msg_del_default);
                    Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.msg_del_default)");
                    ExtensionsKt.buildMessageDialog(context, string).show();
                    return;

                }
                // At position 0, a null adapter raises a NullPointerException instead of showing
                // the dialog.
                Intrinsics.throwNpe();
                throw null;
            }
            PaymentViewModel stripeViewModel = this.paymentActivity.stripeViewModel;
            if (stripeViewModel != null) {
                // Only the card id is sent, and the row stays visible until the detach result is
                // observed; for example, swiping row 3 sends the id of paymentMethods element 3.
                stripeViewModel.detachPaymentMethod(this.paymentActivity.paymentMethods.get(position).getId());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("stripeViewModel");
                throw null;
            }
        } else {
            // A null view holder makes this intrinsic throw with the parameter name "viewHolder".
            Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
            throw null;
        }
    }
}
