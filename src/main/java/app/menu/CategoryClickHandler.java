package app.menu;

import app.model.FoodCategoryDishes;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Callback that forwards a clicked dish category to the owning fragment; the argument must be
 * non-null or the call throws.
 */
public final class CategoryClickHandler extends Lambda<Unit> implements Function1<Object, Unit> {
    public final RestaurantDetailFragment owner;

    @Override
    public Unit invoke(Object obj) {
        // Any non-null argument that is not a FoodCategoryDishes fails this cast with a
        // ClassCastException.
        FoodCategoryDishes foodCategoryDishes = (FoodCategoryDishes) obj;
        if (foodCategoryDishes != null) {
            RestaurantDetailFragment.onCategoryClick(this.owner, foodCategoryDishes);
            return Unit.INSTANCE;
        }
        // A null category is rejected here instead of being passed on, so onCategoryClick never
        // sees null.
        Intrinsics.checkParameterIsNotNull(foodCategoryDishes, "foodCategoryDishes");
        throw null;
    }

    /**
     * Arity 1 for Function1; the owner is fixed when the handler is built.
     */
    public CategoryClickHandler(RestaurantDetailFragment restaurantDetailFragment) {
        super(1);
        this.owner = restaurantDetailFragment;
    }
}
