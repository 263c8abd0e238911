package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.FoodPicked;

import java.util.List;

import a.l.a.u;
import a.l.a.y;
import l.a.a.a.a_2;
import m.g_2;
import m.j.a.b;
import m.j.b.e_2;

/**
 * Lists picked foods, capped at ten rows, and reports a tap on a row through onItemClick.
 */
public final class PickedFoodAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<FoodPicked> items;
    public b<? super FoodPicked, g_2> onItemClick;

    public PickedFoodAdapter(List<FoodPicked> list, b<? super FoodPicked, g_2> onItemClick) {
        if (list == null) {
            e_2.a("list");
            throw null;
        } else if (onItemClick != null) {
            this.items = list;
            this.onItemClick = onItemClick;
        } else {
            e_2.a("onItemClick");
            throw null;
        }
    }

    // at most 10 items are shown
    @Override
    public int getItemCount() {
        // Only the first 10 items are bound. For example, a list of 14 shows 10 rows, and a list
        // of 3 shows 3.
        return this.items.size() < 10 ? this.items.size() : 10;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder != null) {
            // The cast assumes onCreateViewHolder always creates a FoodPickedViewHolder.
            FoodPickedViewHolder foodPickedViewHolder = (FoodPickedViewHolder) holder;
            FoodPicked foodPicked = this.items.get(position);
            b<? super FoodPicked, g_2> onItemClick = this.onItemClick;
            if (foodPicked == null) {
                e_2.a("foodPicked");
                throw null;
            } else if (onItemClick != null) {
                TextView title = foodPickedViewHolder.title;
                if (title != null) {
                    title.setText(foodPicked.getName());
                }
                TextView price = foodPickedViewHolder.price;
                if (price != null) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("$ ");
                    sb.append(foodPicked.getPrice());
                    price.setText(sb.toString());
                }
                // The image URL is the fixed storage prefix followed by the logo name. The
                // resource id is passed to the image request before it is loaded into the view.
                y request = u.a().a("https://storage.example/DishesImages/" + foodPicked.getLogo());
                a_2 transformation = new a_2(20, 5);
                request.b.a(transformation);
                request.d_4 = true;
                request.a(2131231237);
                request.a();
                request.a(foodPickedViewHolder.foodImage, null);
                // The listener is set on every bind, so a recycled row reports its current item.
                foodPickedViewHolder.itemView.setOnClickListener(new PickedFoodClickListener(onItemClick, foodPicked));
            } else {
                e_2.a("onItemClick");
                throw null;
            }
        } else {
            e_2.a("holder");
            throw null;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewGroup != null) {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            e_2.a((Object) inflater, "inflater");
            return new FoodPickedViewHolder(inflater, viewGroup);
        }
        e_2.a("parent");
        throw null;
    }
}
