/*
 * RecyclerView adapter for the top plates list. onCreateViewHolder builds a TopPlateViewHolder
 * from the parent's inflater. onBindViewHolder writes the plate's name and price, loads its
 * rounded-corner image, and installs a TopPlateClickListener that hands the plate to onItemClick.
 * The list is kept by reference, so the caller must notify the adapter after changing it.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.a2l.drivethru.R;

import java.util.List;

import app.model.TopPlate;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TopPlateAdapter extends RecyclerView.Adapter {
    /**
     * Read on each bind, so replacing it affects only rows bound afterwards.
     */
    public Function1<? super app.model.TopPlate, Unit> onItemClick;
    public List<app.model.TopPlate> topPlates;

    /**
     * A null list or callback throws from the Kotlin null check before either field is set.
     */
    public TopPlateAdapter(List<app.model.TopPlate> list, Function1<? super app.model.TopPlate, Unit> onItemClick) {
        super();
        if (list == null) {
            Intrinsics.checkParameterIsNotNull(list, "list");
            throw null;
        }
        if (onItemClick == null) {
            Intrinsics.checkParameterIsNotNull(onItemClick, "onItemClick");
            throw null;
        }

        this.topPlates = list;
        this.onItemClick = onItemClick;
    }

    @Override
    public int getItemCount() {
        // The row count is the list size, so an empty list shows nothing.
        return this.topPlates.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            Intrinsics.checkParameterIsNotNull(holder, "holder");
            throw null;
        }
        // get throws IndexOutOfBoundsException if the list shrank without the adapter being
        // notified.
        TopPlate topPlate = this.topPlates.get(position);
        Function1<? super TopPlate, Unit> onItemClick = this.onItemClick;
        if (topPlate == null) {
            Intrinsics.checkParameterIsNotNull(topPlate, "topPlate");
            throw null;
        }
        if (onItemClick == null) {
            Intrinsics.checkParameterIsNotNull(onItemClick, "onItemClick");
            throw null;
        }
        // The cast assumes every holder came from onCreateViewHolder, and each view is
        // null-checked in case the layout lacks it.
        TextView titleView = ((TopPlateViewHolder) holder).titleView;
        if (titleView != null) {
            titleView.setText(topPlate.getName());
        }
        TextView priceView = ((TopPlateViewHolder) holder).priceView;
        if (priceView != null) {
            // The price gets a "$ " prefix, so a price of 12.5 shows as "$ 12.5".
            priceView.setText(new StringBuilder().append("$ ").append(topPlate.getPrice()).toString());
        }

        RequestCreator load = Picasso.get().load(new StringBuilder().append("https://images.example/DishesImages/").append(topPlate.getLogo()).toString());
        // Rounded corners use a 20 px radius and a 2 px margin. Picasso applies the fit and
        // centerCrop resize before custom transformations, so the rounding is done on the cropped
        // image.
        load.transform(new RoundedCornersTransformation(20, 2));
        load.fit();
        load.placeholder(R.drawable.placeholder_dish);
        load.centerCrop();
        load.into(((TopPlateViewHolder) holder).imageView, null);
        // A new listener per bind replaces one left on a recycled row, so each click reports the
        // plate now shown.
        holder.itemView.setOnClickListener(new TopPlateClickListener(onItemClick, topPlate));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewGroup == null) {
            Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
            throw null;
        }
        // Inflating with the parent's context gives the row the parent's theme.
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        Intrinsics.checkExpressionValueIsNotNull(from, "inflater");
        return new TopPlateViewHolder(from, viewGroup);
    }
}
