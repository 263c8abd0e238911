/*
 * Shows food categories in a RecyclerView as titled rows, using a CategoryViewHolder for each.
 * Each bind writes the category name and installs a FoodCategoryClickListener that passes that
 * category to onItemClick. The list is held by reference and the adapter has no setter, so changes
 * to the list reach the screen only after the adapter is notified.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.model.FoodCategoryDishes;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FoodCategoryAdapter extends RecyclerView.Adapter {
    public List<FoodCategoryDishes> categories;
    public Function1<? super FoodCategoryDishes, Unit> onItemClick;

    /**
     * Rejects a null list or a null function through the Kotlin parameter check.
     */
    public FoodCategoryAdapter(List<FoodCategoryDishes> list, Function1<? super FoodCategoryDishes, Unit> onItemClick) {
        if (list == null) {
            Intrinsics.checkParameterIsNotNull(list, "list");
            throw null;
        } else if (onItemClick != null) {
            this.categories = list;
            this.onItemClick = onItemClick;
        } else {
            Intrinsics.checkParameterIsNotNull(onItemClick, "onItemClick");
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
            Function1<? super FoodCategoryDishes, Unit> clickHandler = this.onItemClick;
            if (foodCategoryDishes == null) {
                Intrinsics.checkParameterIsNotNull(foodCategoryDishes, "foodCategoryDishes");
                throw null;
            } else if (clickHandler != null) {
                TextView title = categoryViewHolder.title;
                if (title != null) {
                    title.setText(foodCategoryDishes.getName());
                }
                // A new listener on each bind keeps a recycled row tied to the category it now
                // shows.
                categoryViewHolder.itemView.setOnClickListener(new FoodCategoryClickListener(clickHandler, foodCategoryDishes));
            } else {
                Intrinsics.checkParameterIsNotNull(clickHandler, "onItemClick");
                throw null;
            }
        } else {
            Intrinsics.checkParameterIsNotNull(categoryViewHolder, "holder");
            throw null;
        }
    }

    /**
     * viewType is ignored; every row uses CategoryViewHolder.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewGroup != null) {
            LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
            Intrinsics.checkExpressionValueIsNotNull(from, "inflater");
            return new CategoryViewHolder(from, viewGroup);
        }
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        throw null;
    }
}
