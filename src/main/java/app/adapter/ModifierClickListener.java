/*
 * Forwards a tap on a modifier row to the adapter's two-argument callback with the bound modifier
 * and the holder's position.
 */
package app.adapter;

import android.view.View;

import app.model.Modifier;
import kotlin.jvm.functions.Function2;

public final class ModifierClickListener implements View.OnClickListener {

    public final ModifierViewHolder holder;
    public final Function2 listener;
    public final Modifier modifier;

    public ModifierClickListener(ModifierViewHolder holder, Function2 listener, Modifier modifier) {
        this.holder = holder;
        this.listener = listener;
        this.modifier = modifier;
    }

    @Override
    public final void onClick(View view) {
        // The position is read when the tap happens, not at bind time, so it follows later moves;
        // it can be RecyclerView.NO_POSITION while a layout update is pending.
        this.listener.invoke(this.modifier, this.holder.getAdapterPosition());
    }
}
