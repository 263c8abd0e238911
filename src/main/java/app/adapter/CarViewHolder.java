/*
 * Inflates one choose-car row and keeps its title, description, car image and check-mark views in
 * fields, so CarsAdapter can fill them on each bind without searching the view tree again.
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

public final class CarViewHolder extends RecyclerView.ViewHolder {
    public ImageView carImage;
    public ImageView checkImage;
    public TextView descriptionView;
    public TextView titleView;

    /**
     * Inflation runs inside the super call because the superclass constructor needs the row view.
     * The four lookups then read from itemView, and any id missing from the layout leaves its
     * field null.
     */
    public CarViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        super(inflateItem(layoutInflater, viewGroup));
        this.titleView = (TextView) this.itemView.findViewById(R.id.tvTitle);
        this.descriptionView = (TextView) this.itemView.findViewById(R.id.tvCarDescription);
        this.carImage = (ImageView) this.itemView.findViewById(R.id.ivCar);
        this.checkImage = (ImageView) this.itemView.findViewById(R.id.ivCheck);
    }

    // Checks the arguments before inflating the item view for the superclass constructor
    private static View inflateItem(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (layoutInflater == null) {
            Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
            throw null;
        } else if (viewGroup != null) {
            // attachToRoot false takes the parent's layout params without attaching the row;
            // RecyclerView adds the row to the parent itself.
            return layoutInflater.inflate(R.layout.single_item_choose_car, viewGroup, false);
        } else {
            Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
            throw null;
        }
    }
}
