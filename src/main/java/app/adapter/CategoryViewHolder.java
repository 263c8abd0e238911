package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.a2l.drivethru.R;

import m.j.b.e_2;

/**
 * Holds the inflated category row and its title view.
 */
public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public TextView title;

    public CategoryViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (layoutInflater == null) {
            e_2.a("inflater");
            throw null;
        }
        if (viewGroup == null) {
            e_2.a("parent");
            throw null;
        }
        // The view is inflated with attachToRoot set to false because RecyclerView attaches item
        // views itself.
        View view = layoutInflater.inflate(R.layout.single_item_restaurant_food_category, viewGroup, false);
        super(view);
        this.title = (TextView) this.itemView.findViewById(R.id.tvTitle);
    }
}
