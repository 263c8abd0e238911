package app.adapter;

import android.view.View;

import app.model.FoodCategoryDish;

import m.j.a.b;

/**
 * Forwards a tap on a dish row to the adapter's callback with that row's dish.
 */
public final class DishClickListener implements View.OnClickListener {
    public final FoodCategoryDish foodCategoryDish;
    public final b onItemClick;

    public DishClickListener(b onItemClick, FoodCategoryDish foodCategoryDish) {
        this.onItemClick = onItemClick;
        this.foodCategoryDish = foodCategoryDish;
    }

    @Override
    public final void onClick(View view) {
        this.onItemClick.a(this.foodCategoryDish);
    }
}
