/*
 * Holds the views of one picked-food row, inflating the row layout and looking up its title, price
 * and image views once. Any adapter that fills the row sets these public fields.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.a2l.drivethru.R;

public final class FoodPickedViewHolder extends RecyclerView.ViewHolder {

    public TextView title;
    public TextView price;
    public ImageView foodImage;

    public FoodPickedViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Passing false for attachToRoot sizes the row by the parent's layout params while leaving
        // RecyclerView to attach it.
        super(layoutInflater.inflate(R.layout.single_item_food_picked, viewGroup, false));
        this.title = (TextView) this.itemView.findViewById(R.id.tvTitle);
        this.price = (TextView) this.itemView.findViewById(R.id.tvPrice);
        this.foodImage = (ImageView) this.itemView.findViewById(R.id.ivFood);
    }
}
