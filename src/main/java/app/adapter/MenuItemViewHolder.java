/*
 * Inflates the restaurant menu row and caches its title, ingredients, price and image views, which
 * RestaurantMenuAdapter fills in onBindViewHolder. Construction takes two steps. The public
 * constructor calls the static inflate helper, which throws on a null inflater or parent. The
 * helper then passes the inflated view to the private constructor, which does the view lookups
 * once per holder rather than once per bind.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.a2l.drivethru.R;

import kotlin.jvm.internal.Intrinsics;

public final class MenuItemViewHolder extends RecyclerView.ViewHolder {
    public TextView ingredients;
    public ImageView image;
    public TextView price;
    public TextView title;

    public MenuItemViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        this(inflate(layoutInflater, viewGroup));
    }

    // Checks the arguments before the item view is inflated for the constructor below.
    private static View inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (layoutInflater == null) {
            Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
            throw null;
        }
        if (viewGroup == null) {
            Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
            throw null;
        }
        // False leaves attaching to the RecyclerView; attaching here would give the row a parent
        // before the list adds it.
        return layoutInflater.inflate(R.layout.single_item_restaurant_menu, viewGroup, false);
    }

    private MenuItemViewHolder(View view) {
        super(view);
        this.title = (TextView) this.itemView.findViewById(R.id.tvTitle);
        this.ingredients = (TextView) this.itemView.findViewById(R.id.tvIngredients);
        this.price = (TextView) this.itemView.findViewById(R.id.tvPrice);
        this.image = (ImageView) this.itemView.findViewById(R.id.ivRestaurant);
    }
}
