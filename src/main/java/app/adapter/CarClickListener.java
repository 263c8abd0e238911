/*
 * Passes the car captured when the row was bound to the given function each time the row is
 * clicked; the clicked view is ignored.
 */
package app.adapter;

import android.view.View;

import app.model.CarDetail;
import kotlin.jvm.functions.Function1;

public final class CarClickListener implements View.OnClickListener {
    public final Function1 onClick;
    public final CarDetail car;

    public CarClickListener(Function1 onClick, CarDetail carDetail) {
        this.onClick = onClick;
        this.car = carDetail;
    }

    @Override
    public final void onClick(View view) {
        this.onClick.invoke(this.car);
    }
}
