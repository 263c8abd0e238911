/*
 * Shows one row per modifier group, with its name, a Required or Optional label, a hint about how
 * many modifiers to pick, and a nested list of the group's modifiers. Each bind writes per-group
 * state into the holder: the selection cap, a single-choice flag and the modifier list. It also
 * creates a fresh ModifierAdapter wired to a ModifierSelectAction, which later reads that state to
 * apply selections. The cartListener field must be set before the first bind. Tapping a group
 * row's container expands or collapses its modifier list through ModifierGroupToggleListener.
 */
package app.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.Callback;
import app.model.Modifier;
import app.model.ModifierGroup;

import com.a2l.drivethru.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ModifierGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Must be assigned before any row is bound; onBindViewHolder throws an uninitialized-property
     * exception while it is still null. Each bind hands it to that group's ModifierSelectAction.
     */
    public Callback cartListener;
    public Context context;
    /**
     * Stored by reference, not copied, so changes to the caller's list show only after a notify
     * call.
     */
    public List<ModifierGroup> groups;

    public ModifierGroupAdapter(List<ModifierGroup> list, Context context) {
        if (list == null) {
            Intrinsics.checkParameterIsNotNull(list, "mGroupList");
            throw null;
        } else if (context != null) {
            this.groups = list;
            this.context = context;
        } else {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
    }

    @Override
    public int getItemCount() {
        return this.groups.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder != null) {
            // The cast holds because onCreateViewHolder only creates ModifierGroupViewHolder rows.
            ModifierGroupViewHolder modifierGroupViewHolder = (ModifierGroupViewHolder) holder;
            ModifierGroup modifierGroup = this.groups.get(position);
            Callback callback = this.cartListener;
            if (callback == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cartListener");
                throw null;
            } else if (modifierGroup != null) {
                // A "Fix" group's cap is its fixed count; any other group uses its maximum. For
                // example, Fix with 2 gives 2, while a group with min 1 and max 3 gives 3.
                // ModifierSelectAction compares the group's selected count with this cap.
                modifierGroupViewHolder.maxSelectionCount = Intrinsics.areEqual(modifierGroup.getSelectionType(), "Fix") ? modifierGroup.getFixSelectionValue() : modifierGroup.getMaxSelectionValue();
                TextView groupName = modifierGroupViewHolder.groupName;
                if (groupName != null) {
                    groupName.setText(modifierGroup.getName());
                }
                TextView selectionType = modifierGroupViewHolder.selectionType;
                // Required and optional groups differ in label text and fixed text and background
                // colors.
                if (modifierGroup.isRequired()) {
                    if (selectionType != null) {
                        selectionType.setText("Required");
                    }
                    if (selectionType != null) {
                        selectionType.setTextColor(Color.parseColor("#03A9F4"));
                    }
                    if (selectionType != null) {
                        selectionType.setBackgroundColor(Color.parseColor("#E3F0F1"));
                    }
                    // For example, min 1 and max 3 gives "Select at least 1 or up to 3"; a Fix
                    // group of 2 gives "Select 2".
                    if (!Intrinsics.areEqual(modifierGroup.getSelectionType(), "Fix")) {
                        TextView rangeText = modifierGroupViewHolder.rangeText;
                        if (rangeText != null) {
                            StringBuilder sb = new StringBuilder();
                            sb.append("Select at least ");
                            sb.append(modifierGroup.getMinSelectionValue());
                            sb.append(" or up to ");
                            sb.append(modifierGroup.getMaxSelectionValue());
                            rangeText.setText(sb.toString());
                        }
                    } else {
                        TextView rangeText = modifierGroupViewHolder.rangeText;
                        if (rangeText != null) {
                            StringBuilder sb = new StringBuilder();
                            sb.append("Select ");
                            sb.append(modifierGroup.getFixSelectionValue());
                            rangeText.setText(sb.toString());
                        }
                    }
                } else {
                    if (selectionType != null) {
                        selectionType.setText("Optional");
                    }
                    if (selectionType != null) {
                        selectionType.setTextColor(Color.parseColor("#FF2F3A45"));
                    }
                    if (selectionType != null) {
                        selectionType.setBackgroundColor(Color.parseColor("#f4f4f4"));
                    }
                    // For example, an optional group with max 3 reads "Select up to 3".
                    if (!Intrinsics.areEqual(modifierGroup.getSelectionType(), "Fix")) {
                        TextView rangeText = modifierGroupViewHolder.rangeText;
                        if (rangeText != null) {
                            StringBuilder sb = new StringBuilder();
                            sb.append("Select up to ");
                            sb.append(modifierGroup.getMaxSelectionValue());
                            rangeText.setText(sb.toString());
                        }
                    } else {
                        TextView rangeText = modifierGroupViewHolder.rangeText;
                        if (rangeText != null) {
                            StringBuilder sb = new StringBuilder();
                            sb.append("Select ");
                            sb.append(modifierGroup.getFixSelectionValue());
                            rangeText.setText(sb.toString());
                        }
                    }
                }
                // Only a Fix group of exactly one is single choice. A Fix group of 2 goes through
                // the counting path in ModifierSelectAction with a cap of 2.
                modifierGroupViewHolder.fixSelection = Intrinsics.areEqual(modifierGroup.getSelectionType(), "Fix") && modifierGroup.getFixSelectionValue() == 1;
                // The holder shares the group's modifier objects, so selection flags set by
                // ModifierSelectAction land on the group's own modifiers.
                modifierGroupViewHolder.modifiers = modifierGroup.getModifiers();
                TextView rangeText = modifierGroupViewHolder.rangeText;
                if (modifierGroupViewHolder.modifiers.size() == 1) {
                    // a lone modifier of a required group is preselected
                    if (modifierGroup.isRequired()) {
                        modifierGroupViewHolder.modifiers.get(0).setSelected(true);
                        // This runs again on every rebind of the row. Setting true twice leaves
                        // the same state, but onError is called each time.
                        callback.onError();
                    }
                    if (rangeText != null) {
                        rangeText.setVisibility(View.GONE);
                    }
                } else if (rangeText != null) {
                    rangeText.setVisibility(View.VISIBLE);
                }
                RecyclerView modifiersList = modifierGroupViewHolder.modifiersList;
                if (modifiersList != null) {
                    // A new layout manager and adapter are made on every bind, so a recycled
                    // holder always points at the current group's modifiers and selection action.
                    modifiersList.setLayoutManager(new LinearLayoutManager(modifiersList.getContext()));
                    // The action captures this holder, group and listener, and reads the cap and
                    // flag written above, so these fields must be set before this line.
                    modifierGroupViewHolder.modifierAdapter = new ModifierAdapter(modifierGroupViewHolder.modifiers, modifierGroupViewHolder.fixSelection, new ModifierSelectAction(modifierGroupViewHolder, modifierGroup, callback));
                    modifiersList.setAdapter(modifierGroupViewHolder.modifierAdapter);
                }
                LinearLayout container = modifierGroupViewHolder.container;
                if (container != null) {
                    container.setOnClickListener(new ModifierGroupToggleListener(modifierGroupViewHolder));
                } else {
                    // The row layout must contain the container view; without it, binding throws
                    // here.
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                Intrinsics.checkParameterIsNotNull(modifierGroup, "mGroup");
                throw null;
            }
        } else {
            Intrinsics.checkParameterIsNotNull(holder, "holder");
            throw null;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewGroup != null) {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            Intrinsics.checkExpressionValueIsNotNull(inflater, "inflater");
            // The view type is ignored since there is only one kind of row. The adapter's context
            // goes into the holder and is later used for the over-limit toast.
            return new ModifierGroupViewHolder(inflater, viewGroup, this.context);
        }
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        throw null;
    }

    /**
     * Holds a group row's views plus per-bind state (cap, single-choice flag, modifiers, inner
     * adapter). onBindViewHolder writes this state; ModifierSelectAction and
     * ModifierGroupToggleListener read it.
     */
    public static final class ModifierGroupViewHolder extends RecyclerView.ViewHolder {
        public Context context;
        /**
         * Field initializers run after super(view) returns, so itemView is already set when these
         * lookups run.
         */
        public LinearLayout container = ((LinearLayout) this.itemView.findViewById(R.id.llModifierGroup));
        public TextView groupName = ((TextView) this.itemView.findViewById(R.id.tvGroupName));
        public TextView selectionType = ((TextView) this.itemView.findViewById(R.id.tvSelectionType));
        public TextView rangeText = ((TextView) this.itemView.findViewById(R.id.tvRange));
        public RecyclerView modifiersList = ((RecyclerView) this.itemView.findViewById(R.id.rvModifiers));
        public ModifierAdapter modifierAdapter;
        /**
         * 0 until the first bind; after that it is the cap set in onBindViewHolder.
         */
        public int maxSelectionCount;
        /**
         * Replaced on each bind with the group's own list.
         */
        public List<Modifier> modifiers = new ArrayList();

        public ModifierGroupViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup, Context context) {
            this(inflate(layoutInflater, viewGroup, context), context);
        }

        // Checks the arguments before the item view is inflated for the constructor below.
        private static View inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, Context context) {
            if (layoutInflater == null) {
                Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
                throw null;
            }
            if (viewGroup == null) {
                Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
                throw null;
            }
            if (context == null) {
                // The context is checked here even though inflation does not use it.
                Intrinsics.checkParameterIsNotNull(context, "mContext");
                throw null;
            }
            return layoutInflater.inflate(R.layout.signle_item_modifiers_group, viewGroup, false);
        }

        private ModifierGroupViewHolder(View view, Context context) {
            super(view);
            this.context = context;
        }

        /**
         * False until the first bind, and true only for a Fix group of one.
         */
        public boolean fixSelection;

        // fades the view out and sets it GONE once the animation ends
        public final void hideWithAnimation(View view) {
            // translationY(0) resets any vertical offset. The view still counts as VISIBLE during
            // the 200 ms fade, and only the listener makes it GONE.
            view.animate().setDuration(200).translationY(0.0f).alpha(0.0f).setListener(new HideAfterAnimationListener(view));
        }

        public final void showWithAnimation(View view) {
            view.setVisibility(View.VISIBLE);
            view.setAlpha(0.0f);
            // Clearing the listener matters because the view's animator keeps its listener between
            // animations. Without this, the hide listener would set the view GONE when the fade-in
            // ends.
            view.animate().setDuration(300).alpha(1.0f).setListener(null);
        }

        /**
         * Finishes a fade-out by taking the faded view out of the layout.
         */
        public static final class HideAfterAnimationListener extends AnimatorListenerAdapter {
            public final View view;

            public HideAfterAnimationListener(View view) {
                this.view = view;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (animator != null) {
                    // A null animator makes the check below throw instead of hiding the view.
                    super.onAnimationEnd(animator);
                    this.view.setVisibility(View.GONE);
                    return;
                }
                Intrinsics.checkParameterIsNotNull(animator, "animation");
                throw null;
            }
        }
    }
}
