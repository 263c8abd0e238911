/*
 * Inflates one all-plates row and keeps its title, price and food image views in fields, so the
 * adapter can fill them on each bind without searching the row's view tree again.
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

/**
 * Holds the views of a single all-plates row; AllPlatesAdapter uses it too.
 */
public final class AllPlateViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public TextView priceView;
    public TextView titleView;

    /**
     * The row view has to exist before the superclass constructor runs, so inflation happens
     * inside the super call and the view lookups run afterwards on itemView. An id missing from
     * the layout leaves its field null.
     */
    public AllPlateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        super(inflateItem(layoutInflater, viewGroup));
        this.titleView = (TextView) this.itemView.findViewById(R.id.tvTitle);
        this.priceView = (TextView) this.itemView.findViewById(R.id.tvPrice);
        this.imageView = (ImageView) this.itemView.findViewById(R.id.ivFood);
    }

    // Checks the arguments before inflating the item view for the superclass constructor
    private static View inflateItem(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (layoutInflater == null) {
            Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
            throw null;
        } else if (viewGroup != null) {
            // attachToRoot false lets the parent supply layout params while RecyclerView adds the
            // row to the parent itself.
            return layoutInflater.inflate(R.layout.single_item_all_plates, viewGroup, false);
        } else {
            Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
            throw null;
        }
    }
}
