package app.adapter;

import android.view.View;

import app.model.FoodCategoryDishes;

public final class FoodCategoryClickListener implements View.OnClickListener {
    public final FoodCategoryDishes category;
    public final m.j.a.b listener;

    public FoodCategoryClickListener(m.j.a.b listener, FoodCategoryDishes category) {
        this.listener = listener;
        this.category = category;
    }

    public final void onClick(View view) {
        this.listener.a(this.category);
    }
}
