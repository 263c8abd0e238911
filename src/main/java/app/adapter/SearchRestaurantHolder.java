/*
 * View holder for a search result row. It inflates single_item_search_restaurant and caches the
 * title, time, image and rating views by id once.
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

public final class SearchRestaurantHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public TextView time;
    public ImageView image;
    public RatingBar rating;

    public SearchRestaurantHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // attachToRoot is false because RecyclerView attaches row views itself. The parent is
        // passed only for layout params.
        super(layoutInflater.inflate(R.layout.single_item_search_restaurant, viewGroup, false));

        if (layoutInflater == null) {
            Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
            throw null;
        }
        if (viewGroup == null) {
            Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
            throw null;
        }

        this.title = (TextView) this.itemView.findViewById(R.id.tvTitle);
        this.time = (TextView) this.itemView.findViewById(R.id.tvTime);
        this.image = (ImageView) this.itemView.findViewById(R.id.ivRestaurant);
        // A missing id leaves this field null, so binding code should check it before use.
        this.rating = (RatingBar) this.itemView.findViewById(R.id.ratingBar);
    }
}
