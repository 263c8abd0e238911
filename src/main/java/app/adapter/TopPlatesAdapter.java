package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.TopPlate;

import java.util.List;

/**
 * Binds TopPlate items, though its rows use the all-plates holder and layout.
 */
public final class TopPlatesAdapter extends RecyclerView.Adapter {
    public List<TopPlate> plates;
    public m.j.a.b<? super TopPlate, m.g_2> onItemClick;

    @Override
    public int getItemCount() {
        // The list is never null, since the constructor rejects null.
        return this.plates.size();
    }

    public TopPlatesAdapter(List<TopPlate> list, m.j.a.b<? super TopPlate, m.g_2> onItemClick) {
        if (list == null) {
            m.j.b.e_2.a("list");
            throw null;
        }
        if (onItemClick == null) {
            m.j.b.e_2.a("onItemClick");
            throw null;
        }
        this.plates = list;
        this.onItemClick = onItemClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewGroup == null) {
            m.j.b.e_2.a("parent");
            throw null;
        }
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        m.j.b.e_2.a(inflater, "inflater");
        // Builds AllPlateViewHolder, so onBindViewHolder must cast to that same type.
        return new AllPlateViewHolder(inflater, viewGroup);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AllPlateViewHolder allPlateViewHolder = (AllPlateViewHolder) holder;
        if (allPlateViewHolder == null) {
            m.j.b.e_2.a("holder");
            throw null;
        }
        TopPlate topPlate = this.plates.get(position);
        m.j.a.b<? super TopPlate, m.g_2> onClick = this.onItemClick;
        if (topPlate == null) {
            m.j.b.e_2.a("topPlate");
            throw null;
        }
        if (onClick == null) {
            m.j.b.e_2.a("onItemClick");
            throw null;
        }
        TextView textView = allPlateViewHolder.titleView;
        if (textView != null) {
            textView.setText(topPlate.getName());
        }
        TextView priceView = allPlateViewHolder.priceView;
        if (priceView != null) {
            // The price is shown as-is after "$ ", with no extra formatting.
            priceView.setText("$ " + topPlate.getPrice());
        }
        // The image URL is the storage prefix plus the plate's logo name.
        a.l.a.y requestCreator = a.l.a.u.a().a("https://s3.us-east-2.amazonaws.com/example-store/DishesImages/" + topPlate.getLogo());
        l.a.a.a.a_2 transformation = new l.a.a.a.a_2(20, 2);
        requestCreator.b.a(transformation);
        requestCreator.d_4 = true;
        requestCreator.a(2131231237);
        requestCreator.a();
        requestCreator.a(allPlateViewHolder.imageView, null);
        // Each bind sets a fresh listener, so a recycled row reports its current plate.
        allPlateViewHolder.itemView.setOnClickListener(new TopPlateClickListener(onClick, topPlate));
    }
}
