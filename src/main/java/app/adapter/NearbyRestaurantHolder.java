/*
 * Inflates the single_item_nearby_restaurant layout without attaching it and looks up its six
 * child views by id once. Recycled rows reuse these references instead of searching the view tree
 * again.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.a2l.drivethru.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the views of one nearby restaurant row; NearbyRestaurantAdapter binds it and checks each
 * field for null.
 */
public final class NearbyRestaurantHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public TextView subTitle;
    public TextView time;
    public ImageView image;
    public RatingBar rating;
    /**
     * Receives the review count, which the adapter wraps in parentheses.
     */
    public TextView numbRatings;

    public NearbyRestaurantHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // attachToRoot is false because RecyclerView adds row views itself. The parent supplies
        // only layout params.
        super(layoutInflater.inflate(R.layout.single_item_nearby_restaurant, viewGroup, false));

        if (layoutInflater == null) {
            Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
            throw null;
        }
        if (viewGroup == null) {
            Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
            throw null;
        }

        this.title = (TextView) this.itemView.findViewById(R.id.tvTitle);
        this.subTitle = (TextView) this.itemView.findViewById(R.id.tvSubTitle);
        this.time = (TextView) this.itemView.findViewById(R.id.tvTime);
        // Picasso loads the restaurant logo into this view, scaled to fill it.
        this.image = (ImageView) this.itemView.findViewById(R.id.ivRestaurant);
        // The adapter sets this to the restaurant score, narrowed to float.
        this.rating = (RatingBar) this.itemView.findViewById(R.id.ratingBar);
        this.numbRatings = (TextView) this.itemView.findViewById(R.id.tvNumbRatings);
    }
}
