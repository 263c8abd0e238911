/*
 * Binds dishes into MenuItemViewHolder rows: name, description, dollar price and a rounded Picasso
 * image. Each row gets a DishClickListener, so a tap reports that row's dish to onItemClick.
 * Unlike PickedFoodAdapter, every item in the list gets a row and the image load sets no
 * placeholder. The list field is final and holds the caller's list by reference, so changes to
 * that list show only after a notify call.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.FoodCategoryDish;

import java.util.List;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class RestaurantMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<FoodCategoryDish> dishes;
    public Function1<? super FoodCategoryDish, Unit> onItemClick;

    public RestaurantMenuAdapter(List<FoodCategoryDish> list, Function1<? super FoodCategoryDish, Unit> onItemClick) {
        if (list == null) {
            Intrinsics.checkParameterIsNotNull(list, "list");
            throw null;
        } else if (onItemClick != null) {
            this.dishes = list;
            this.onItemClick = onItemClick;
        } else {
            Intrinsics.checkParameterIsNotNull(onItemClick, "onItemClick");
            throw null;
        }
    }

    @Override
    public int getItemCount() {
        // No cap; an empty list gives no rows.
        return this.dishes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder != null) {
            // The cast holds because onCreateViewHolder only creates MenuItemViewHolder rows.
            MenuItemViewHolder menuItemViewHolder = (MenuItemViewHolder) holder;
            FoodCategoryDish foodCategoryDish = this.dishes.get(position);
            // Read at bind time, so reassigning the field changes only rows bound afterwards.
            Function1<? super FoodCategoryDish, Unit> onItemClick = this.onItemClick;
            if (foodCategoryDish == null) {
                Intrinsics.checkParameterIsNotNull(foodCategoryDish, "foodCategoryDish");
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
                    // The price is appended as it is, with no formatting here.
                    sb.append(foodCategoryDish.getPrice());
                    price.setText(sb.toString());
                }
                // The listener is replaced on each bind, so a recycled row reports its current
                // dish rather than an earlier one.
                menuItemViewHolder.itemView.setOnClickListener(new DishClickListener(onItemClick, foodCategoryDish));
                // The image address is a fixed storage base followed by the dish's logo name.
                RequestCreator request = Picasso.get().load("https://storage.example/DishesImages/" + foodCategoryDish.getLogo());
                // Each call changes the same RequestCreator. The corner radius is 20 with a margin
                // of 2, a tighter margin than in PickedFoodAdapter.
                request.transform(new RoundedCornersTransformation(20, 2));
                request.fit();
                // centerCrop relies on the size that fit supplies; Picasso rejects centerCrop
                // without fit or resize.
                request.centerCrop();
                request.into(menuItemViewHolder.image, null);
            } else {
                Intrinsics.checkParameterIsNotNull(onItemClick, "onItemClick");
                throw null;
            }
        } else {
            Intrinsics.checkParameterIsNotNull(holder, "holder");
            throw null;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewGroup != null) {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            Intrinsics.checkExpressionValueIsNotNull(inflater, "inflater");
            // The view type is ignored since every row uses the same holder.
            return new MenuItemViewHolder(inflater, viewGroup);
        }
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        throw null;
    }
}
