package app.adapter;

import android.view.View;

import app.model.TopPlate;

/**
 * Passes the plate bound to this row to the callback on tap.
 */
public final class TopPlateClickListener2 implements View.OnClickListener {
    public final m.j.a.b callback;
    public final TopPlate topPlate;

    public TopPlateClickListener2(m.j.a.b callback, TopPlate topPlate) {
        this.callback = callback;
        this.topPlate = topPlate;
    }

    @Override
    public final void onClick(View view) {
        this.callback.a(this.topPlate);
    }
}
