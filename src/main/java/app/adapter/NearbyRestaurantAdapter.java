/*
 * RecyclerView adapter for the nearby restaurant list. onCreateViewHolder builds a
 * NearbyRestaurantHolder with the parent's inflater. onBindViewHolder fills that holder's text,
 * rating and logo from the RestaurantList at the given position, then installs a
 * NearbyRestaurantClickListener that hands the item to onItemClick. The list is kept by reference,
 * so the caller must notify the adapter after changing it.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.a2l.drivethru.R;

import java.util.List;

import app.model.RestaurantList;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class NearbyRestaurantAdapter extends RecyclerView.Adapter {
    /**
     * Read again on every bind, so a replacement callback reaches only rows bound after the
     * change.
     */
    public Function1<? super app.model.RestaurantList, Unit> onItemClick;
    public List<app.model.RestaurantList> restaurants;

    /**
     * A null list or callback throws from the Kotlin null check before either field is set.
     */
    public NearbyRestaurantAdapter(List<app.model.RestaurantList> list, Function1<? super app.model.RestaurantList, Unit> onItemClick) {
        super();
        if (list == null) {
            Intrinsics.checkParameterIsNotNull(list, "list");
            throw null;
        }
        if (onItemClick == null) {
            Intrinsics.checkParameterIsNotNull(onItemClick, "onItemClick");
            throw null;
        }

        this.restaurants = list;
        this.onItemClick = onItemClick;
    }

    @Override
    public int getItemCount() {
        // The row count is the list size, so an empty list shows no rows.
        return this.restaurants.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            Intrinsics.checkParameterIsNotNull(holder, "holder");
            throw null;
        }
        // The position is valid only while the list matches what the adapter last reported.
        // Otherwise get throws IndexOutOfBoundsException.
        RestaurantList restaurantList = this.restaurants.get(position);
        Function1<? super RestaurantList, Unit> onItemClick = this.onItemClick;
        if (restaurantList == null) {
            Intrinsics.checkParameterIsNotNull(restaurantList, "restaurant");
            throw null;
        }
        if (onItemClick == null) {
            Intrinsics.checkParameterIsNotNull(onItemClick, "onItemClick");
            throw null;
        }
        // The cast assumes every holder came from onCreateViewHolder. Each view is null-checked in
        // case the layout lacks that id.
        TextView title = ((NearbyRestaurantHolder) holder).title;
        if (title != null) {
            title.setText(restaurantList.getTitle());
        }
        TextView subTitle = ((NearbyRestaurantHolder) holder).subTitle;
        if (subTitle != null) {
            subTitle.setText(restaurantList.getCuisines());
        }
        TextView time = ((NearbyRestaurantHolder) holder).time;
        if (time != null) {
            time.setText(restaurantList.getDeliveryTiming());
        }
        TextView numbRatings = ((NearbyRestaurantHolder) holder).numbRatings;
        if (numbRatings != null) {
            // The review count is wrapped in parentheses: 42 is shown as "(42)".
            numbRatings.setText(new StringBuilder().append("(").append(restaurantList.getTotalReviews()).append(")").toString());
        }
        RatingBar rating = ((NearbyRestaurantHolder) holder).rating;
        if (rating != null) {
            // The score is narrowed to float because RatingBar takes a float.
            rating.setRating((float) restaurantList.getScore());
        }
        // The logo name is appended to a fixed image path. Picasso shows the placeholder while
        // loading, and fit plus centerCrop wait for the view's size, then scale the image to fill
        // it and crop the overflow.
        RequestCreator load = Picasso.get().load(new StringBuilder().append("https://images.example/RestaurantImages/").append(restaurantList.getLogo()).toString());
        load.placeholder(R.drawable.placeholder_restaurant);
        load.fit();
        load.centerCrop();
        load.into(((NearbyRestaurantHolder) holder).image, null);
        // Each bind creates a new listener holding this row's restaurant, which replaces any
        // listener left on a recycled row.
        holder.itemView.setOnClickListener(new NearbyRestaurantClickListener(onItemClick, restaurantList));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewGroup == null) {
            Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
            throw null;
        }
        // Inflating with the parent's context gives the row the parent's theme.
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        Intrinsics.checkExpressionValueIsNotNull(from, "inflater");
        return new NearbyRestaurantHolder(from, viewGroup);
    }
}
