/*
 * Holds the views of one cart dish row, inflated from single_item_cart_order_dish: name,
 * modifiers, image, quantity with plus and minus buttons, and price.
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

public final class DishViewHolder extends RecyclerView.ViewHolder {
    public TextView modifiers = ((TextView) this.itemView.findViewById(R.id.tvModifiers));
    public ImageView dishImage = ((ImageView) this.itemView.findViewById(R.id.ivDish));
    public ImageView plusButton = ((ImageView) this.itemView.findViewById(R.id.quantityPlus));
    public ImageView minusButton = ((ImageView) this.itemView.findViewById(R.id.quantityLess));
    public TextView name = ((TextView) this.itemView.findViewById(R.id.tvName));
    /**
     * The quantity and price texts also serve as the row's state. QuantityIncreaseListener and
     * QuantityDecreaseListener parse them back, so they must hold a plain integer and a number
     * with an optional leading $.
     */
    public TextView quantity = ((TextView) this.itemView.findViewById(R.id.tvQuantity));
    public TextView price = ((TextView) this.itemView.findViewById(R.id.tvPrice));

    public DishViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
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
        // attachToRoot is false so the RecyclerView can attach the row itself.
        return layoutInflater.inflate(R.layout.single_item_cart_order_dish, viewGroup, false);
    }
}
