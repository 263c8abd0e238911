package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.model.RestaurantList;

/**
 * Binds each restaurant to a NearbyRestaurantHolder row; the list is kept as passed in, so outside
 * changes need a notify call.
 */
public final class RestaurantAdapter2 extends RecyclerView.Adapter {
    public m.j.a.b<? super app.model.RestaurantList, m.g_2> onItemClick;
    public List<app.model.RestaurantList> restaurants;

    public RestaurantAdapter2(List<app.model.RestaurantList> list, m.j.a.b<? super app.model.RestaurantList, m.g_2> onItemClick) {
        super();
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
    public int getItemCount() {
        return this.restaurants.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            m.j.b.e_2.a("holder");
            throw null;
        }
        // Throws IndexOutOfBoundsException if the list shrank without notifying the adapter.
        RestaurantList restaurantList = this.restaurants.get(position);
        m.j.a.b<? super RestaurantList, m.g_2> onItemClick = this.onItemClick;
        if (restaurantList == null) {
            m.j.b.e_2.a("restaurant");
            throw null;
        }
        if (onItemClick == null) {
            m.j.b.e_2.a("onItemClick");
            throw null;
        }
        // The cast assumes every holder came from onCreateViewHolder below; another holder type
        // throws ClassCastException.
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
            // Shows the review count in brackets, e.g. 42 becomes "(42)".
            numbRatings.setText(a.b.b.a.a_2.a("(").append(restaurantList.getTotalReviews()).append(")").toString());
        }
        RatingBar rating = ((NearbyRestaurantHolder) holder).rating;
        if (rating != null) {
            // The score is cast to float because RatingBar takes a float rating.
            rating.setRating((float) restaurantList.getScore());
        }
        // The logo is appended as is, so an empty logo loads the bare folder URL.
        a.l.a.y load = a.l.a.u.a().a(a.b.b.a.a_2.a("https://images.example/RestaurantImages/").append(restaurantList.getLogo()).toString());
        load.a(2131231235);
        load.d_4 = true;
        load.a();
        load.a(((NearbyRestaurantHolder) holder).image, null);
        // A new listener is set on every bind so a recycled row reports its current restaurant,
        // not an old one.
        holder.itemView.setOnClickListener(new RestaurantClickListener3(onItemClick, restaurantList));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewGroup == null) {
            m.j.b.e_2.a("parent");
            throw null;
        }
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        m.j.b.e_2.a(from, "inflater");
        return new NearbyRestaurantHolder(from, viewGroup);
    }
}
