/*
 * Click listener that passes the FoodPicked captured when the row was bound to the onItemClick
 * callback. It ignores the clicked view and the callback's result.
 */
package app.adapter;

import android.view.View;

import app.model.FoodPicked;

import kotlin.jvm.functions.Function1;

public final class PickedFoodClickListener implements View.OnClickListener {
    public final FoodPicked food;
    public final Function1 onItemClick;

    public PickedFoodClickListener(Function1 onItemClick, FoodPicked foodPicked) {
        this.onItemClick = onItemClick;
        this.food = foodPicked;
    }

    @Override
    public final void onClick(View view) {
        this.onItemClick.invoke(this.food);
    }
}
