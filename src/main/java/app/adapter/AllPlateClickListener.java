/*
 * Click listener for a plate row: each click hands the plate given at construction to the onClick
 * function, which decides what the click does.
 */
package app.adapter;

import android.view.View;

import app.model.TopPlate;
import kotlin.jvm.functions.Function1;

public final class AllPlateClickListener implements View.OnClickListener {
    public final Function1 onClick;
    public final TopPlate plate;

    public AllPlateClickListener(Function1 onClick, TopPlate topPlate) {
        this.onClick = onClick;
        this.plate = topPlate;
    }

    @Override
    public final void onClick(View view) {
        this.onClick.invoke(this.plate);
    }
}
