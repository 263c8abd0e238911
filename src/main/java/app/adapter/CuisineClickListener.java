/*
 * Click listener that hands the cuisine it was created with to a one-argument function on each
 * tap, ignoring the clicked view and the function's result.
 */
package app.adapter;

import android.view.View;

import app.model.CuisinesData;
import kotlin.jvm.functions.Function1;

public final class CuisineClickListener implements View.OnClickListener {
    public final CuisinesData cuisine;
    public final Function1 listener;

    public CuisineClickListener(Function1 listener, CuisinesData cuisine) {
        this.listener = listener;
        this.cuisine = cuisine;
    }

    public final void onClick(View view) {
        this.listener.invoke(this.cuisine);
    }
}
