package app.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ModifierGroupAdapter.ModifierGroupViewHolder;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for a group header that expands or collapses that group's modifier list.
 */
public final class ModifierGroupToggleListener implements View.OnClickListener {
    public final ModifierGroupViewHolder holder;

    public ModifierGroupToggleListener(ModifierGroupViewHolder receiver) {
        this.holder = receiver;
    }

    // shows the modifier list when it is gone, hides it when it is visible
    @Override
    public final void onClick(View view) {
        ViewGroup modifiersView = this.holder.modifiersList;
        if (modifiersView == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        int visibility = modifiersView.getVisibility();
        // The values 0 and 8 are View.VISIBLE and View.GONE. An INVISIBLE list (4) is left
        // unchanged.
        if (visibility != 0) {
            if (visibility == 8) {
                ModifierGroupViewHolder modifierGroupViewHolder = this.holder;
                RecyclerView modifiersList = modifierGroupViewHolder.modifiersList;
                if (modifiersList != null) {
                    modifierGroupViewHolder.showWithAnimation(modifiersList);
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
        } else {
            ModifierGroupViewHolder modifierGroupViewHolder = this.holder;
            RecyclerView modifiersList = modifierGroupViewHolder.modifiersList;
            if (modifiersList != null) {
                modifierGroupViewHolder.hideWithAnimation(modifiersList);
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }
}
