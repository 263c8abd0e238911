/*
 * Flips the selected flag of the cuisine at the clicked position in the filter screen's list, then
 * redraws the whole list. It is a Kotlin two-argument function that takes the clicked item and its
 * position.
 */
package app.observers;

import androidx.recyclerview.widget.RecyclerView;

import app.model.CuisinesData;

import com.a2l.drivethru.activities.FilterActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Toggles the selection of a clicked cuisine
 */
public final class CuisineToggleHandler extends Lambda implements Function2 {
    @Override
    public Object invoke(Object cuisineArg, Object positionArg) {
        CuisinesData cuisine = (CuisinesData) cuisineArg;
        int i = ((Number) positionArg).intValue();
        if (cuisine == null) {
            throw null;
        }

        // The new value is the negation of the clicked item's flag, but it is written to the list
        // entry at the given position, so both must refer to the same cuisine.
        activity.cuisines.get(i).setSelected(!cuisine.getSelected());
        RecyclerView.Adapter adapter = activity.cuisineAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            throw null;
        }
        return Unit.INSTANCE;
    }

    public final FilterActivity activity;
    public CuisineToggleHandler(FilterActivity activity) {
        super(2);
        this.activity = activity;
    }
}
