/*
 * Shows a list of TopPlate items as all-plates rows. RecyclerView calls onCreateViewHolder to
 * inflate AllPlateViewHolder rows, then calls onBindViewHolder to put each plate's name, price and
 * rounded image into a row. Each bind also attaches a click listener that hands that row's plate
 * to the function given at construction. The adapter keeps the list it was given and uses its size
 * as the item count.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.a2l.drivethru.R;

import app.model.TopPlate;

import java.util.List;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AllPlatesAdapter extends RecyclerView.Adapter {
    /**
     * This is the caller's list object, assigned without copying, so the caller and the adapter
     * share it.
     */
    public List<TopPlate> plates;
    public Function1<? super TopPlate, Unit> onItemClick;

    @Override
    public int getItemCount() {
        return this.plates.size();
    }

    public AllPlatesAdapter(List<TopPlate> list, Function1<? super TopPlate, Unit> onItemClick) {
        // For a null argument the Kotlin intrinsic throws and names the parameter; the throw null
        // after it only closes the branch.
        if (list == null) {
            Intrinsics.checkParameterIsNotNull(list, "list");
            throw null;
        }
        if (onItemClick == null) {
            Intrinsics.checkParameterIsNotNull(onItemClick, "onItemClick");
            throw null;
        }
        this.plates = list;
        this.onItemClick = onItemClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewGroup == null) {
            Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
            throw null;
        }
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        Intrinsics.checkExpressionValueIsNotNull(inflater, "inflater");
        return new AllPlateViewHolder(inflater, viewGroup);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast comes before the null check, so a null holder casts to null and then fails the
        // check below.
        AllPlateViewHolder allPlateViewHolder = (AllPlateViewHolder) holder;
        if (allPlateViewHolder == null) {
            Intrinsics.checkParameterIsNotNull(allPlateViewHolder, "holder");
            throw null;
        }
        TopPlate topPlate = this.plates.get(position);
        Function1<? super TopPlate, Unit> onClick = this.onItemClick;
        if (topPlate == null) {
            Intrinsics.checkParameterIsNotNull(topPlate, "topPlate");
            throw null;
        }
        if (onClick == null) {
            Intrinsics.checkParameterIsNotNull(onClick, "onItemClick");
            throw null;
        }
        TextView textView = allPlateViewHolder.titleView;
        if (textView != null) {
            textView.setText(topPlate.getName());
        }
        TextView priceView = allPlateViewHolder.priceView;
        if (priceView != null) {
            // For a price whose text form is 12.5, the concatenation gives the label "$ 12.5".
            priceView.setText("$ " + topPlate.getPrice());
        }
        // The URL is the fixed dish-image folder plus the plate's logo file name. Each
        // RequestCreator call below changes this same request, so ignoring their return values
        // loses nothing. into() starts the load with no callback.
        RequestCreator requestCreator = Picasso.get().load("https://s3.us-east-2.amazonaws.com/example-store/DishesImages/" + topPlate.getLogo());
        // Rounds the corners with a radius of 20 px and a margin of 2 px. fit waits until the
        // image view is measured, and centerCrop then fills the view and cuts off the overflow.
        requestCreator.transform(new RoundedCornersTransformation(20, 2));
        requestCreator.fit();
        requestCreator.placeholder(R.drawable.placeholder_dish);
        requestCreator.centerCrop();
        requestCreator.into(allPlateViewHolder.imageView, null);
        // A new listener on every bind ties the click to the plate now at this position, so a
        // recycled row never reports the plate it showed before.
        allPlateViewHolder.itemView.setOnClickListener(new AllPlateClickListener(onClick, topPlate));
    }
}
