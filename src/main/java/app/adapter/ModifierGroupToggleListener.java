/*
 * Click handler for a modifier group's row container. It expands or collapses the group's nested
 * modifier list using the holder's fade helpers. The list's current visibility is read on each
 * click, so the open or closed state lives only in the view itself.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ModifierGroupAdapter.ModifierGroupViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class ModifierGroupToggleListener implements View.OnClickListener {
    public final ModifierGroupViewHolder holder;

    public ModifierGroupToggleListener(ModifierGroupViewHolder holder) {
        this.holder = holder;
    }

    // shows the modifier list when it is gone, hides it when it is visible
    @Override
    public final void onClick(View view) {
        ViewGroup modifiersView = this.holder.modifiersList;
        // The holder must have found its modifier list view; otherwise every tap throws here.
        if (modifiersView == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        int visibility = modifiersView.getVisibility();
        // An INVISIBLE list is left unchanged.
        if (visibility != View.VISIBLE) {
            if (visibility == View.GONE) {
                ModifierGroupViewHolder modifierGroupViewHolder = this.holder;
                RecyclerView modifiersList = modifierGroupViewHolder.modifiersList;
                if (modifiersList != null) {
                    // The list fades in from fully transparent over 300 ms.
                    modifierGroupViewHolder.showWithAnimation(modifiersList);
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
        } else {
            // During the 200 ms fade-out the list is still VISIBLE, so a second tap in that time
            // starts another hide rather than reopening it.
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
