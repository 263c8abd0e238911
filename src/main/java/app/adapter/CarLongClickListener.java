package app.adapter;

import android.view.View;

import app.model.CarDetail;

/**
 * Passes the car bound to a row to the long-click callback.
 */
public final class CarLongClickListener implements View.OnLongClickListener {
    public final m.j.a.b onLongClick;
    public final CarDetail car;

    public CarLongClickListener(m.j.a.b onLongClick, CarDetail carDetail) {
        this.onLongClick = onLongClick;
        this.car = carDetail;
    }

    @Override
    public final boolean onLongClick(View view) {
        this.onLongClick.a(this.car);
        // Returning true consumes the long press, so no normal click follows it.
        return true;
    }
}
