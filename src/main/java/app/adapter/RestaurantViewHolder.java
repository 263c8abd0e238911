/*
 * Holds the views of one restaurant row, inflated from single_item_all_restaurant: image, title,
 * subtitle, time, a rating bar and a rating count text.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.a2l.drivethru.R;

import kotlin.jvm.internal.Intrinsics;

public final class RestaurantViewHolder extends RecyclerView.ViewHolder {
    /**
     * Each lookup runs after the superclass constructor has stored itemView. An id missing from
     * the layout leaves its field null, so any of these fields can be null when the row is bound.
     */
    public ImageView image = ((ImageView) this.itemView.findViewById(R.id.ivRestaurant));
    public RatingBar ratingBar = ((RatingBar) this.itemView.findViewById(R.id.ratingBar));
    public TextView ratingCount = ((TextView) this.itemView.findViewById(R.id.tvNumbRatings));
    public TextView subTitle = ((TextView) this.itemView.findViewById(R.id.tvSubTitle));
    public TextView time = ((TextView) this.itemView.findViewById(R.id.tvTime));
    public TextView title = ((TextView) this.itemView.findViewById(R.id.tvTitle));

    public RestaurantViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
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
        // attachToRoot is false: the parent supplies layout parameters and the RecyclerView adds
        // the row itself.
        return layoutInflater.inflate(R.layout.single_item_all_restaurant, viewGroup, false);
    }
}
