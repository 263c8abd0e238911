package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.model.TopPlate;

/**
 * Binds top plates into TopPlateViewHolder rows; the list is kept by reference.
 */
public final class TopPlateAdapter extends RecyclerView.Adapter {
    public m.j.a.b<? super app.model.TopPlate, m.g_2> onItemClick;
    public List<app.model.TopPlate> topPlates;

    public TopPlateAdapter(List<app.model.TopPlate> list, m.j.a.b<? super app.model.TopPlate, m.g_2> onItemClick) {
        super();
        if (list == null) {
            m.j.b.e_2.a("list");
            throw null;
        }
        if (onItemClick == null) {
            m.j.b.e_2.a("onItemClick");
            throw null;
        }

        this.topPlates = list;
        this.onItemClick = onItemClick;
    }

    @Override
    public int getItemCount() {
        return this.topPlates.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            m.j.b.e_2.a("holder");
            throw null;
        }
        TopPlate topPlate = this.topPlates.get(position);
        m.j.a.b<? super TopPlate, m.g_2> onItemClick = this.onItemClick;
        if (topPlate == null) {
            m.j.b.e_2.a("topPlate");
            throw null;
        }
        if (onItemClick == null) {
            m.j.b.e_2.a("onItemClick");
            throw null;
        }
        // Assumes the holder came from onCreateViewHolder; any other type throws
        // ClassCastException.
        TextView titleView = ((TopPlateViewHolder) holder).titleView;
        if (titleView != null) {
            titleView.setText(topPlate.getName());
        }
        TextView priceView = ((TopPlateViewHolder) holder).priceView;
        if (priceView != null) {
            // The price is shown with a "$ " prefix, e.g. 9.5 becomes "$ 9.5".
            priceView.setText(a.b.b.a.a_2.a("$ ").append(topPlate.getPrice()).toString());
        }

        // Image URL is the dishes folder plus the plate's logo name.
        a.l.a.y load = a.l.a.u.a().a(a.b.b.a.a_2.a("https://images.example/DishesImages/").append(topPlate.getLogo()).toString());
        l.a.a.a.a_2 transformation = new l.a.a.a.a_2(20, 2);
        load.b.a(transformation);
        load.d_4 = true;
        load.a(2131231237);
        load.a();
        load.a(((TopPlateViewHolder) holder).imageView, null);
        // Set again on every bind so recycled rows report the plate now shown.
        holder.itemView.setOnClickListener(new TopPlateClickListener2(onItemClick, topPlate));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewGroup == null) {
            m.j.b.e_2.a("parent");
            throw null;
        }
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        m.j.b.e_2.a(from, "inflater");
        return new TopPlateViewHolder(from, viewGroup);
    }
}
