/*
 * Applies a selection change for one modifier of a group. It takes one of two paths set by the
 * holder: single choice, or a count limited by the holder's cap. It writes the selection flags on
 * the holder's modifier list and the group's selected count, refreshes the nested adapter, then
 * calls the listener's onError. As a two-argument function it is handed to ModifierAdapter; the
 * generic invoke unboxes the position and returns Unit.
 */
package app.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ModifierGroupAdapter.ModifierGroupViewHolder;
import app.listener.Callback;
import app.model.Modifier;
import app.model.ModifierGroup;

import java.util.List;

import app.extensions.ExtensionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ModifierSelectAction extends Lambda implements Function2 {
    public final ModifierGroupViewHolder holder;
    public final ModifierGroup group;
    public final Callback cartListener;

    public ModifierSelectAction(ModifierGroupViewHolder holder, ModifierGroup modifierGroup, Callback callback) {
        super(2);
        this.holder = holder;
        this.group = modifierGroup;
        this.cartListener = callback;
    }

    @Override
    public Object invoke(Object item, Object position) {
        // The arguments must be a Modifier and a Number, or the casts throw.
        invoke((Modifier) item, ((Number) position).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Modifier modifier, int position) {
        if (modifier == null) {
            Intrinsics.checkParameterIsNotNull(modifier, "modifier");
            throw null;
        }
        ModifierGroupViewHolder modifierGroupViewHolder = this.holder;
        ModifierGroup modifierGroup = this.group;
        Callback callback = this.cartListener;
        if (modifierGroupViewHolder.fixSelection) {
            // single choice: only the tapped modifier stays selected
            List<Modifier> list = modifierGroupViewHolder.modifiers;
            int index = 0;
            for (Modifier current : list) {
                if (index == position) {
                    // In a required group a repeat tap keeps the item selected. In an optional
                    // group a second tap clears it, leaving nothing selected.
                    if (!current.getSelected() || modifierGroup.isRequired()) {
                        current.setSelected(true);
                    } else {
                        current.setSelected(!current.getSelected());
                    }
                } else {
                    current.setSelected(false);
                }
                index++;
            }
            RecyclerView.Adapter<?> adapter = modifierGroupViewHolder.modifierAdapter;
            if (adapter != null) {
                // The whole list is refreshed because any row's flag may have changed.
                adapter.notifyDataSetChanged();
            }
            callback.onError();
        } else if (modifierGroup.getSelectedCount() < modifierGroupViewHolder.maxSelectionCount) {
            modifier.setSelected(!modifier.getSelected());
            modifierGroup.setSelectedCount(modifier.getSelected() ? modifierGroup.getSelectedCount() + 1 : modifierGroup.getSelectedCount() - 1);
            RecyclerView.Adapter<?> adapter = modifierGroupViewHolder.modifierAdapter;
            if (adapter != null) {
                adapter.notifyItemChanged(position);
            }
            callback.onError();
        } else if (!modifier.getSelected()) {
            Context context = modifierGroupViewHolder.context;
            StringBuilder sb = new StringBuilder();
            sb.append("you can select up to ");
            sb.append(modifierGroupViewHolder.maxSelectionCount);
            ExtensionsKt.showToast(context, sb.toString());
        } else {
            // At the cap a selected modifier can still be cleared; this lowers the count by one
            // and frees a slot.
            modifier.setSelected(!modifier.getSelected());
            modifierGroup.setSelectedCount(modifierGroup.getSelectedCount() - 1);
            RecyclerView.Adapter<?> adapter = modifierGroupViewHolder.modifierAdapter;
            if (adapter != null) {
                adapter.notifyItemChanged(position);
            }
            callback.onError();
        }
    }
}
