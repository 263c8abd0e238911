/*
 * Click listener that passes the category it was created with to a one-argument function on each
 * tap; the view argument and the function's return value are ignored.
 */
package app.adapter;

import android.view.View;

import app.model.FoodCategoryDishes;
import kotlin.jvm.functions.Function1;

public final class FoodCategoryClickListener implements View.OnClickListener {
    public final FoodCategoryDishes category;
    public final Function1 listener;

    public FoodCategoryClickListener(Function1 listener, FoodCategoryDishes category) {
        this.listener = listener;
        this.category = category;
    }

    public final void onClick(View view) {
        this.listener.invoke(this.category);
    }
}
