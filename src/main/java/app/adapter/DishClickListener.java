/*
 * Click listener that passes the dish it was built with to the given callback, so each bound row
 * reports its own dish when tapped; the callback's return value is ignored.
 */
package app.adapter;

import android.view.View;

import app.model.FoodCategoryDish;

import kotlin.jvm.functions.Function1;

public final class DishClickListener implements View.OnClickListener {
    public final FoodCategoryDish foodCategoryDish;
    public final Function1 onItemClick;

    public DishClickListener(Function1 onItemClick, FoodCategoryDish foodCategoryDish) {
        this.onItemClick = onItemClick;
        this.foodCategoryDish = foodCategoryDish;
    }

    @Override
    public final void onClick(View view) {
        this.onItemClick.invoke(this.foodCategoryDish);
    }
}
