/*
 * Passes the top plate captured when the row was bound to the given callback each time the row is
 * clicked; the clicked view is not used.
 */
package app.adapter;

import android.view.View;

import app.model.TopPlate;
import kotlin.jvm.functions.Function1;

public final class TopPlateClickListener implements View.OnClickListener {
    public final Function1 callback;
    public final TopPlate topPlate;

    public TopPlateClickListener(Function1 callback, TopPlate topPlate) {
        this.callback = callback;
        this.topPlate = topPlate;
    }

    @Override
    public final void onClick(View view) {
        this.callback.invoke(this.topPlate);
    }
}
