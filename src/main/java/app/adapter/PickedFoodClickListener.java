package app.adapter;

import android.view.View;

import app.model.FoodPicked;

import m.j.a.b;

/**
 * Forwards a tap on a picked-food row to the callback with that row's item.
 */
public final class PickedFoodClickListener implements View.OnClickListener {
    public final FoodPicked food;
    public final b onItemClick;

    public PickedFoodClickListener(b onItemClick, FoodPicked foodPicked) {
        this.onItemClick = onItemClick;
        this.food = foodPicked;
    }

    @Override
    public final void onClick(View view) {
        this.onItemClick.a(this.food);
    }
}
