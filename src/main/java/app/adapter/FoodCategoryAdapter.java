package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.model.FoodCategoryDishes;

/**
 * Lists food categories by name; a click hands the bound category to onItemClick.
 */
public final class FoodCategoryAdapter extends RecyclerView.Adapter {
    public List<FoodCategoryDishes> categories;
    public m.j.a.b<? super FoodCategoryDishes, m.g_2> onItemClick;

    public FoodCategoryAdapter(List<FoodCategoryDishes> list, m.j.a.b<? super FoodCategoryDishes, m.g_2> onItemClick) {
        // Both list and onItemClick are required; a null one ends in an exception and nothing is
        // stored.
        if (list == null) {
            m.j.b.e_2.a("list");
            throw null;
        } else if (onItemClick != null) {
            this.categories = list;
            this.onItemClick = onItemClick;
        } else {
            m.j.b.e_2.a("onItemClick");
            throw null;
        }
    }

    public int getItemCount() {
        return this.categories.size();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) viewHolder;
        if (categoryViewHolder != null) {
            FoodCategoryDishes foodCategoryDishes = this.categories.get(position);
            m.j.a.b<? super FoodCategoryDishes, m.g_2> clickHandler = this.onItemClick;
            if (foodCategoryDishes == null) {
                m.j.b.e_2.a("foodCategoryDishes");
                throw null;
            } else if (clickHandler != null) {
                TextView title = categoryViewHolder.title;
                if (title != null) {
                    title.setText(foodCategoryDishes.getName());
                }
                // Set on every bind, replacing the listener of the row's earlier item, so a
                // recycled row reports the category now shown.
                categoryViewHolder.itemView.setOnClickListener(new FoodCategoryClickListener(clickHandler, foodCategoryDishes));
            } else {
                m.j.b.e_2.a("onItemClick");
                throw null;
            }
        } else {
            m.j.b.e_2.a("holder");
            throw null;
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewGroup != null) {
            LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
            m.j.b.e_2.a(from, "inflater");
            return new CategoryViewHolder(from, viewGroup);
        }
        m.j.b.e_2.a("parent");
        throw null;
    }
}
