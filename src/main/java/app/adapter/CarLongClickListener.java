/*
 * Passes the captured car to the given function when the row is long-pressed.
 */
package app.adapter;

import android.view.View;

import app.model.CarDetail;
import kotlin.jvm.functions.Function1;

public final class CarLongClickListener implements View.OnLongClickListener {
    public final Function1 onLongClick;
    public final CarDetail car;

    public CarLongClickListener(Function1 onLongClick, CarDetail carDetail) {
        this.onLongClick = onLongClick;
        this.car = carDetail;
    }

    @Override
    public final boolean onLongClick(View view) {
        this.onLongClick.invoke(this.car);
        // Returning true consumes the long press, so the row's click listener does not also fire
        // when the finger lifts.
        return true;
    }
}
