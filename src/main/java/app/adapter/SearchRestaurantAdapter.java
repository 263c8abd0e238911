/*
 * Binds search results into rows showing a restaurant's title, delivery timing, rating and logo.
 * onCreateViewHolder inflates a SearchRestaurantHolder and onBindViewHolder fills it from the
 * restaurant at that position. The list is held by reference and set only by the constructor. Taps
 * reach onItemClick through a SearchRestaurantClickListener made on each bind.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.a2l.drivethru.R;

import java.util.List;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.model.RestaurantList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public final class SearchRestaurantAdapter extends RecyclerView.Adapter {

    public List<RestaurantList> restaurants;
    public Function1<? super RestaurantList, Unit> onItemClick;

    public SearchRestaurantAdapter(List<RestaurantList> list, Function1<? super RestaurantList, Unit> onItemClick) {
        this.restaurants = list;
        this.onItemClick = onItemClick;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SearchRestaurantHolder holder = (SearchRestaurantHolder) viewHolder;

        RestaurantList restaurant = this.restaurants.get(position);
        // Read once per bind, so the listener made below uses the callback set at bind time.
        Function1 onItemClick = this.onItemClick;

        TextView title = holder.title;
        if (title != null) {
            title.setText(restaurant.getTitle());
        }

        TextView time = holder.time;
        if (time != null) {
            time.setText(restaurant.getDeliveryTiming());
        }

        RatingBar rating = holder.rating;
        if (rating != null) {
            rating.setRating((float) restaurant.getScore());
        }

        // The logo name is appended to a fixed image base path. fit and centerCrop size the bitmap
        // to the ImageView, and centerCrop is only allowed once fit has set a target size.
        RequestCreator load = Picasso.get().load("https://storage.example/RestaurantImages/" + restaurant.getLogo());
        load.placeholder(R.drawable.placeholdeheader);
        load.fit();
        load.centerCrop();
        load.transform(new RoundedCornersTransformation(20, 2));
        load.into(holder.image, null);

        // A fresh listener per bind binds the tap to the restaurant this row now shows, replacing
        // a recycled row's old one.
        holder.itemView.setOnClickListener(new SearchRestaurantClickListener(onItemClick, restaurant));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new SearchRestaurantHolder(inflater, parent);
    }

    @Override
    public int getItemCount() {
        return this.restaurants.size();
    }
}
