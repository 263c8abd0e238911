package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.FoodCategoryDish;

import java.util.List;

import a.l.a.u;
import a.l.a.y;
import l.a.a.a.a_2;
import m.g_2;
import m.j.a.b;
import m.j.b.e_2;

/**
 * Lists dishes and reports a tap on a row through onItemClick.
 */
public final class FoodCategoryAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<FoodCategoryDish> dishes;
    public b<? super FoodCategoryDish, g_2> onItemClick;

    public FoodCategoryAdapter2(List<FoodCategoryDish> list, b<? super FoodCategoryDish, g_2> onItemClick) {
        if (list == null) {
            e_2.a("list");
            throw null;
        } else if (onItemClick != null) {
            this.dishes = list;
            this.onItemClick = onItemClick;
        } else {
            e_2.a("onItemClick");
            throw null;
        }
    }

    @Override
    public int getItemCount() {
        return this.dishes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder != null) {
            // The cast assumes onCreateViewHolder always creates a MenuItemViewHolder.
            MenuItemViewHolder menuItemViewHolder = (MenuItemViewHolder) holder;
            FoodCategoryDish foodCategoryDish = this.dishes.get(position);
            b<? super FoodCategoryDish, g_2> onItemClick = this.onItemClick;
            if (foodCategoryDish == null) {
                e_2.a("foodCategoryDish");
                throw null;
            } else if (onItemClick != null) {
                TextView title = menuItemViewHolder.title;
                if (title != null) {
                    title.setText(foodCategoryDish.getName());
                }
                TextView ingredients = menuItemViewHolder.ingredients;
                if (ingredients != null) {
                    ingredients.setText(foodCategoryDish.getDescription());
                }
                TextView price = menuItemViewHolder.price;
                if (price != null) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("$ ");
                    sb.append(foodCategoryDish.getPrice());
                    price.setText(sb.toString());
                }
                // The listener is replaced on each bind, so a recycled row reports the dish it is
                // showing now.
                menuItemViewHolder.itemView.setOnClickListener(new DishClickListener(onItemClick, foodCategoryDish));
                // The image URL is the fixed storage prefix followed by the dish logo name. A null
                // logo gives the text "null" in the URL.
                y request = u.a().a("https://storage.example/DishesImages/" + foodCategoryDish.getLogo());
                a_2 transformation = new a_2(20, 2);
                request.b.a(transformation);
                request.d_4 = true;
                request.a();
                request.a(menuItemViewHolder.image, null);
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
            return new MenuItemViewHolder(inflater, viewGroup);
        }
        e_2.a("parent");
        throw null;
    }
}
