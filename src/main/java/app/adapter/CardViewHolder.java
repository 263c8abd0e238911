/*
 * Holds the views of one payment-card row, inflated from single_item_choose_payment, for
 * CardAdapter to fill.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.a2l.drivethru.R;

import kotlin.jvm.internal.Intrinsics;

public final class CardViewHolder extends RecyclerView.ViewHolder {
    /**
     * Field initializers run after the superclass constructor has stored itemView, so these
     * lookups see the inflated layout. findViewById returns null for an id that is not in it,
     * which is why the adapter null-checks each view.
     */
    public TextView expireText = ((TextView) this.itemView.findViewById(R.id.tvCardExpire));
    public ImageView paymentIcon = ((ImageView) this.itemView.findViewById(R.id.ivPayment));
    public TextView numberText = ((TextView) this.itemView.findViewById(R.id.tvCardNumber));
    public ImageView checkIcon = ((ImageView) this.itemView.findViewById(R.id.ivCheck));

    public CardViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        super(inflate(layoutInflater, viewGroup));
    }

    // Checks the arguments before the item view is inflated for the superclass constructor.
    private static View inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (layoutInflater == null) {
            Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
            throw null;
        }
        if (viewGroup == null) {
            Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
            throw null;
        }
        // attachToRoot is false, so the parent only supplies layout parameters and the
        // RecyclerView attaches the row itself.
        return layoutInflater.inflate(R.layout.single_item_choose_payment, viewGroup, false);
    }
}
