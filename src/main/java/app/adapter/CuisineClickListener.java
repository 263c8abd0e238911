package app.adapter;

import android.view.View;

import app.model.CuisinesData;

/**
 * Holds the cuisine captured at bind time and hands exactly that item to listener on click.
 */
public final class CuisineClickListener implements View.OnClickListener {
    public final CuisinesData cuisine;
    public final m.j.a.b listener;

    public CuisineClickListener(m.j.a.b listener, CuisinesData cuisine) {
        this.listener = listener;
        this.cuisine = cuisine;
    }

    public final void onClick(View view) {
        this.listener.a(this.cuisine);
    }
}
