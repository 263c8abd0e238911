/*
 * Inflates one order-dish row and keeps its name, price, plates, modifiers and dish image views in
 * fields, so an adapter can fill them on each bind without searching the view tree again.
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

public final class OrderDishViewHolder extends RecyclerView.ViewHolder {
    public ImageView dishImage;
    public TextView modifiersView;
    public TextView nameView;
    public TextView platesView;
    public TextView priceView;

    /**
     * The superclass constructor needs the row view, so inflation happens inside the super call.
     * The five lookups then read from itemView, and an id missing from the layout leaves its field
     * null.
     */
    public OrderDishViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        super(inflateItem(layoutInflater, viewGroup));
        this.nameView = (TextView) this.itemView.findViewById(R.id.tvName);
        this.priceView = (TextView) this.itemView.findViewById(R.id.tvPrice);
        this.platesView = (TextView) this.itemView.findViewById(R.id.tvPlates);
        this.modifiersView = (TextView) this.itemView.findViewById(R.id.tvModifiers);
        this.dishImage = (ImageView) this.itemView.findViewById(R.id.ivDish);
    }

    // Checks the arguments before inflating the item view for the superclass constructor
    private static View inflateItem(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (layoutInflater == null) {
            Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
            throw null;
        } else if (viewGroup != null) {
            // attachToRoot false gives the row the parent's layout params without attaching it;
            // RecyclerView adds the row to the parent itself.
            return layoutInflater.inflate(R.layout.single_item_order_dish, viewGroup, false);
        } else {
            Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
            throw null;
        }
    }
}
