/*
 * Shows a list of cuisines in a RecyclerView, with a check mark on each one whose selected flag is
 * set. Rows come from CuisineHolder. Each bind writes the name, shows or hides the check, and
 * installs a CuisineFilterClickListener built from the holder, the two-argument onItemClick
 * function and the bound cuisine. setCuisines replaces the list and redraws all rows, so changed
 * selected flags appear after it is called.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.model.CuisinesData;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class CuisineAdapter extends RecyclerView.Adapter {
    public List<CuisinesData> cuisines;
    public Function2<? super CuisinesData, ? super Integer, Unit> onItemClick;

    /**
     * Neither argument may be null; a null for either aborts through the Kotlin parameter check,
     * which names it.
     */
    public CuisineAdapter(List<CuisinesData> list, Function2<? super CuisinesData, ? super Integer, Unit> onItemClick) {
        if (list == null) {
            Intrinsics.checkParameterIsNotNull(list, "list");
            throw null;
        } else if (onItemClick != null) {
            this.cuisines = list;
            this.onItemClick = onItemClick;
        } else {
            Intrinsics.checkParameterIsNotNull(onItemClick, "onItemClick");
            throw null;
        }
    }

    /**
     * Passing the same list again after editing its selected flags still forces every row to
     * rebind.
     */
    public final void setCuisines(List<CuisinesData> list) {
        if (list != null) {
            this.cuisines = list;
            notifyDataSetChanged();
            return;
        }
        Intrinsics.checkParameterIsNotNull(list, "cuisinesList");
        throw null;
    }

    public int getItemCount() {
        return this.cuisines.size();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CuisineHolder cuisineHolder = (CuisineHolder) viewHolder;
        if (cuisineHolder != null) {
            CuisinesData cuisinesData = this.cuisines.get(position);
            Function2<? super CuisinesData, ? super Integer, Unit> clickHandler = this.onItemClick;
            if (cuisinesData == null) {
                Intrinsics.checkParameterIsNotNull(cuisinesData, "cuisine");
                throw null;
            } else if (clickHandler != null) {
                TextView cuisineName = cuisineHolder.cuisineName;
                if (cuisineName != null) {
                    cuisineName.setText(cuisinesData.getName());
                }
                // Both visibility states are set because a recycled row may carry the check from a
                // cuisine it showed before; GONE also frees the check's space in the layout.
                if (cuisinesData.getSelected()) {
                    ImageView check = cuisineHolder.check;
                    if (check != null) {
                        check.setVisibility(View.VISIBLE);
                    }
                } else {
                    ImageView check = cuisineHolder.check;
                    if (check != null) {
                        check.setVisibility(View.GONE);
                    }
                }
                // The holder is passed along with the handler and the cuisine, unlike the card and
                // category listeners, which receive only the handler and the item.
                cuisineHolder.itemView.setOnClickListener(new CuisineFilterClickListener(cuisineHolder, clickHandler, cuisinesData));
            } else {
                Intrinsics.checkParameterIsNotNull(clickHandler, "onItemClick");
                throw null;
            }
        } else {
            Intrinsics.checkParameterIsNotNull(cuisineHolder, "holder");
            throw null;
        }
    }

    /**
     * viewType is ignored; all rows share one holder type.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewGroup != null) {
            LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
            Intrinsics.checkExpressionValueIsNotNull(from, "inflater");
            return new CuisineHolder(from, viewGroup);
        }
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        throw null;
    }
}
