package app.adapter;

import android.view.View;

import app.model.CarDetail;

/**
 * Passes the car bound to a row to the adapter's click callback.
 */
public final class CarClickListener implements View.OnClickListener {
    public final m.j.a.b onClick;
    public final CarDetail car;

    public CarClickListener(m.j.a.b onClick, CarDetail carDetail) {
        this.onClick = onClick;
        this.car = carDetail;
    }

    @Override
    public final void onClick(View view) {
        this.onClick.a(this.car);
    }
}
