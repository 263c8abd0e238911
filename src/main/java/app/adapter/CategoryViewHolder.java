/*
 * Inflates the food-category row layout and keeps a reference to its title text view for an
 * adapter to fill. The public constructor first runs the static inflate helper, which throws on a
 * null inflater or parent, then hands the new view to the private constructor that looks up the
 * title.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.a2l.drivethru.R;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public TextView title;

    public CategoryViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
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
        // Passing false leaves attaching to the RecyclerView, which adds item views to the parent
        // itself.
        return layoutInflater.inflate(R.layout.single_item_restaurant_food_category, viewGroup, false);
    }

    private CategoryViewHolder(View view) {
        super(view);
        this.title = (TextView) this.itemView.findViewById(R.id.tvTitle);
    }
}
