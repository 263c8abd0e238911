/*
 * Callback for a cuisine pick: invoke casts its argument to CuisinesData, hands it with the stored
 * fragment to CuisineFragment.selectCuisine, and returns Unit. A null argument throws through
 * checkParameterIsNotNull.
 */
package app.menu;

import app.model.CuisinesData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CuisineSelectHandler extends Lambda implements Function1 {
    public final CuisineFragment fragment;

    public CuisineSelectHandler(CuisineFragment cuisineFragment) {
        // Arity 1 for the single argument.
        super(1);
        this.fragment = cuisineFragment;
    }

    @Override
    public Object invoke(Object obj) {
        CuisinesData cuisinesData = (CuisinesData) obj;
        if (cuisinesData != null) {
            CuisineFragment.selectCuisine(this.fragment, cuisinesData);
            return Unit.INSTANCE;
        }
        Intrinsics.checkParameterIsNotNull(cuisinesData, "cuisine");
        throw null;
    }
}
