package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.RestaurantList;

import java.util.List;

/**
 * Binds the restaurant list rows and sends taps to one callback.
 */
public final class RestaurantsAdapter extends RecyclerView.Adapter {
    public List<RestaurantList> restaurants;
    public m.j.a.b<? super RestaurantList, m.g_2> onItemClick;

    @Override
    public int getItemCount() {
        return this.restaurants.size();
    }

    public RestaurantsAdapter(List<RestaurantList> list, m.j.a.b<? super RestaurantList, m.g_2> onItemClick) {
        if (list == null) {
            m.j.b.e_2.a("list");
            throw null;
        }
        if (onItemClick == null) {
            m.j.b.e_2.a("onItemClick");
            throw null;
        }
        this.restaurants = list;
        this.onItemClick = onItemClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewGroup == null) {
            m.j.b.e_2.a("parent");
            throw null;
        }
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        m.j.b.e_2.a(inflater, "inflater");
        return new RestaurantViewHolder(inflater, viewGroup);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast matches the RestaurantViewHolder built in onCreateViewHolder.
        RestaurantViewHolder restaurantViewHolder = (RestaurantViewHolder) holder;
        if (restaurantViewHolder == null) {
            m.j.b.e_2.a("holder");
            throw null;
        }
        RestaurantList restaurantList = this.restaurants.get(position);
        m.j.a.b<? super RestaurantList, m.g_2> onClick = this.onItemClick;
        if (restaurantList == null) {
            m.j.b.e_2.a("restaurant");
            throw null;
        }
        if (onClick == null) {
            m.j.b.e_2.a("onItemClick");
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
            // The review count is shown in parentheses, e.g. 42 gives "(42)".
            textView.setText("(" + restaurantList.getTotalReviews() + ")");
        }
        RatingBar ratingBar = restaurantViewHolder.ratingBar;
        if (ratingBar != null) {
            // The score is cast to float for the rating bar.
            ratingBar.setRating((float) restaurantList.getScore());
        }
        // The logo URL is the storage prefix plus the restaurant's logo name.
        a.l.a.y requestCreator = a.l.a.u.a().a("https://s3.us-east-2.amazonaws.com/example-store/RestaurantImages/" + restaurantList.getLogo());
        requestCreator.a(2131231237);
        requestCreator.d_4 = true;
        requestCreator.a();
        l.a.a.a.a_2 transformation = new l.a.a.a.a_2(20, 2);
        requestCreator.b.a(transformation);
        requestCreator.a(restaurantViewHolder.image, null);
        // A fresh listener on each bind keeps a recycled row tied to its current restaurant.
        restaurantViewHolder.itemView.setOnClickListener(new RestaurantClickListener(onClick, restaurantList));
    }
}
