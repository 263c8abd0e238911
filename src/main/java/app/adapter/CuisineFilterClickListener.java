/*
 * Click handler for one cuisine filter row. It passes the row's CuisinesData and the holder's
 * adapter position to a two-argument callback.
 */
package app.adapter;

import android.view.View;

import app.model.CuisinesData;
import kotlin.jvm.functions.Function2;

public final class CuisineFilterClickListener implements View.OnClickListener {
    public final CuisineHolder holder;
    public final Function2 callback;
    public final CuisinesData item;

    public CuisineFilterClickListener(CuisineHolder cuisineHolder, Function2 callback, CuisinesData cuisinesData) {
        this.holder = cuisineHolder;
        this.callback = callback;
        this.item = cuisinesData;
    }

    @Override
    public final void onClick(View view) {
        // The position is read at click time, so moves made after binding are reflected. It is
        // RecyclerView.NO_POSITION (-1) if the row is being removed.
        this.callback.invoke(this.item, this.holder.getAdapterPosition());
    }
}
