/*
 * Shows picked foods as rows with a name, a dollar price and a rounded image loaded by Picasso,
 * and caps the row count at ten. Each bind attaches a PickedFoodClickListener, so a tap sends that
 * row's FoodPicked to the callback given at construction. The list is stored by reference, so
 * later changes to it show only after a notify call.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.a2l.drivethru.R;

import app.model.FoodPicked;

import java.util.List;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PickedFoodAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<FoodPicked> items;
    public Function1<? super FoodPicked, Unit> onItemClick;

    public PickedFoodAdapter(List<FoodPicked> list, Function1<? super FoodPicked, Unit> onItemClick) {
        if (list == null) {
            Intrinsics.checkParameterIsNotNull(list, "list");
            throw null;
        } else if (onItemClick != null) {
            this.items = list;
            this.onItemClick = onItemClick;
        } else {
            Intrinsics.checkParameterIsNotNull(onItemClick, "onItemClick");
            throw null;
        }
    }

    // at most 10 items are shown
    @Override
    public int getItemCount() {
        // For example, 15 items give 10 rows and 4 items give 4 rows. Only the first ten list
        // positions are ever bound.
        return this.items.size() < 10 ? this.items.size() : 10;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder != null) {
            // The cast holds because onCreateViewHolder only creates FoodPickedViewHolder rows.
            FoodPickedViewHolder foodPickedViewHolder = (FoodPickedViewHolder) holder;
            FoodPicked foodPicked = this.items.get(position);
            // Read at bind time, so reassigning the field affects only rows bound afterwards.
            Function1<? super FoodPicked, Unit> onItemClick = this.onItemClick;
            if (foodPicked == null) {
                Intrinsics.checkParameterIsNotNull(foodPicked, "foodPicked");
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
                    // The price is appended as it is, with no formatting here.
                    sb.append(foodPicked.getPrice());
                    price.setText(sb.toString());
                }
                // The image address is a fixed storage base followed by the item's logo name.
                // Picasso.get() returns the shared instance.
                RequestCreator request = Picasso.get().load("https://storage.example/DishesImages/" + foodPicked.getLogo());
                // Each call changes the same RequestCreator, so the returned builder can be
                // ignored. The corner radius is 20 with a margin of 5.
                request.transform(new RoundedCornersTransformation(20, 5));
                // fit sizes the decoded image to the ImageView once it is measured. centerCrop
                // needs that size, and Picasso rejects centerCrop without fit or resize.
                request.fit();
                request.placeholder(R.drawable.placeholder_dish);
                request.centerCrop();
                // Passing no callback means load success or failure is not reported here.
                request.into(foodPickedViewHolder.foodImage, null);
                // A new listener on each bind makes a recycled row report its current item.
                foodPickedViewHolder.itemView.setOnClickListener(new PickedFoodClickListener(onItemClick, foodPicked));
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
            return new FoodPickedViewHolder(inflater, viewGroup);
        }
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        throw null;
    }
}
