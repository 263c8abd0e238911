package app.adapter;

import android.view.View;

import app.model.TopPlate;

/**
 * Passes the plate bound to a row to the adapter's click callback.
 */
public final class TopPlateClickListener implements View.OnClickListener {
    public final m.j.a.b onClick;
    public final TopPlate plate;

    public TopPlateClickListener(m.j.a.b onClick, TopPlate topPlate) {
        this.onClick = onClick;
        this.plate = topPlate;
    }

    @Override
    public final void onClick(View view) {
        this.onClick.a(this.plate);
    }
}
