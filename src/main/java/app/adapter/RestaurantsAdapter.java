/*
 * Shows a list of restaurants as rows. RecyclerView creates rows through onCreateViewHolder.
 * onBindViewHolder puts each restaurant's title, cuisines, delivery time, review count, star score
 * and rounded logo into a row, and attaches a click listener that passes that restaurant to the
 * function given at construction.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.a2l.drivethru.R;

import app.model.RestaurantList;

import java.util.List;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class RestaurantsAdapter extends RecyclerView.Adapter {
    /**
     * This is the caller's list object itself, assigned without copying; its size is the row
     * count.
     */
    public List<RestaurantList> restaurants;
    public Function1<? super RestaurantList, Unit> onItemClick;

    @Override
    public int getItemCount() {
        return this.restaurants.size();
    }

    public RestaurantsAdapter(List<RestaurantList> list, Function1<? super RestaurantList, Unit> onItemClick) {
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
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewGroup == null) {
            Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
            throw null;
        }
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        Intrinsics.checkExpressionValueIsNotNull(inflater, "inflater");
        return new RestaurantViewHolder(inflater, viewGroup);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RestaurantViewHolder restaurantViewHolder = (RestaurantViewHolder) holder;
        if (restaurantViewHolder == null) {
            Intrinsics.checkParameterIsNotNull(restaurantViewHolder, "holder");
            throw null;
        }
        // get throws for a position outside the list, so the list must not shrink without
        // RecyclerView being told.
        RestaurantList restaurantList = this.restaurants.get(position);
        Function1<? super RestaurantList, Unit> onClick = this.onItemClick;
        if (restaurantList == null) {
            Intrinsics.checkParameterIsNotNull(restaurantList, "restaurant");
            throw null;
        }
        if (onClick == null) {
            Intrinsics.checkParameterIsNotNull(onClick, "onItemClick");
            throw null;
        }
        TextView textView = restaurantViewHolder.title;
        if (textView != null) {
            textView.setText(restaurantList.getTitle());
        }
        textView = restaurantViewHolder.subTitle;
        if (textView != null) {
            textView.setText(restaurantList.getCuisines());
        }
        textView = restaurantViewHolder.time;
        if (textView != null) {
            textView.setText(restaurantList.getDeliveryTiming());
        }
        textView = restaurantViewHolder.ratingCount;
        if (textView != null) {
            // The review count is put in brackets; a total of 42 shows as "(42)".
            textView.setText("(" + restaurantList.getTotalReviews() + ")");
        }
        RatingBar ratingBar = restaurantViewHolder.ratingBar;
        if (ratingBar != null) {
            // The score is cast to float for the rating bar, so a score of 4.5 fills four and a
            // half stars as far as the bar's step allows.
            ratingBar.setRating((float) restaurantList.getScore());
        }
        // The URL is the fixed restaurant-image folder plus the logo file name. Each call below
        // changes this same request, and into() starts the load with no callback.
        RequestCreator requestCreator = Picasso.get().load("https://s3.us-east-2.amazonaws.com/example-store/RestaurantImages/" + restaurantList.getLogo());
        requestCreator.placeholder(R.drawable.placeholder_dish);
        requestCreator.fit();
        requestCreator.centerCrop();
        // Rounds the corners with a radius of 20 px and a margin of 2 px, applied after fit and
        // centerCrop have sized the image to the view.
        requestCreator.transform(new RoundedCornersTransformation(20, 2));
        requestCreator.into(restaurantViewHolder.image, null);
        // A new listener on every bind ties the click to the restaurant now at this position,
        // replacing the one from the row's earlier binding.
        restaurantViewHolder.itemView.setOnClickListener(new RestaurantClickListener(onClick, restaurantList));
    }
}
