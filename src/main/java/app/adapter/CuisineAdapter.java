package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.model.CuisinesData;

/**
 * Lists cuisines with a check mark on those whose selected flag is set; the click handler takes a
 * cuisine and an Integer.
 */
public final class CuisineAdapter extends RecyclerView.Adapter {
    public List<CuisinesData> cuisines;
    public m.j.a.c<? super CuisinesData, ? super Integer, m.g_2> onItemClick;

    public CuisineAdapter(List<CuisinesData> list, m.j.a.c<? super CuisinesData, ? super Integer, m.g_2> onItemClick) {
        if (list == null) {
            m.j.b.e_2.a("list");
            throw null;
        } else if (onItemClick != null) {
            this.cuisines = list;
            this.onItemClick = onItemClick;
        } else {
            m.j.b.e_2.a("onItemClick");
            throw null;
        }
    }

    /**
     * Replaces the whole list and redraws every row; a null list ends in an exception.
     */
    public final void setCuisines(List<CuisinesData> list) {
        if (list != null) {
            this.cuisines = list;
            notifyDataSetChanged();
            return;
        }
        m.j.b.e_2.a("cuisinesList");
        throw null;
    }

    public int getItemCount() {
        return this.cuisines.size();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CuisineHolder cuisineHolder = (CuisineHolder) viewHolder;
        if (cuisineHolder != null) {
            CuisinesData cuisinesData = this.cuisines.get(position);
            m.j.a.c<? super CuisinesData, ? super Integer, m.g_2> clickHandler = this.onItemClick;
            if (cuisinesData == null) {
                m.j.b.e_2.a("cuisine");
                throw null;
            } else if (clickHandler != null) {
                TextView cuisineName = cuisineHolder.cuisineName;
                if (cuisineName != null) {
                    cuisineName.setText(cuisinesData.getName());
                }
                // The check is shown or hidden on every bind, so a recycled row never keeps the
                // mark of an earlier cuisine. Selection comes only from the item's flag.
                if (cuisinesData.getSelected()) {
                    ImageView check = cuisineHolder.check;
                    if (check != null) {
                        check.setVisibility(0);
                    }
                } else {
                    ImageView check = cuisineHolder.check;
                    if (check != null) {
                        check.setVisibility(8);
                    }
                }
                // The listener also gets the holder, and replaces any listener from an earlier
                // bind.
                cuisineHolder.itemView.setOnClickListener(new CuisineSelectionListener(cuisineHolder, clickHandler, cuisinesData));
            } else {
                m.j.b.e_2.a("onItemClick");
                throw null;
            }
        } else {
            m.j.b.e_2.a("holder");
            throw null;
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewGroup != null) {
            LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
            m.j.b.e_2.a(from, "inflater");
            return new CuisineHolder(from, viewGroup);
        }
        m.j.b.e_2.a("parent");
        throw null;
    }
}
