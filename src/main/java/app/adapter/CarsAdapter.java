/*
 * Shows the user's cars as choose-car rows. RecyclerView creates CarViewHolder rows through
 * onCreateViewHolder. onBindViewHolder fills each row's name, model, image and on/off check mark,
 * and attaches click and long-click listeners that pass the row's car to the two functions given
 * at construction. setCars swaps in a new list and redraws all rows.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.CarDetail;

import com.a2l.drivethru.R;

import java.util.List;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CarsAdapter extends RecyclerView.Adapter {
    /**
     * Holds the list object itself as assigned; its size is the row count.
     */
    public List<CarDetail> cars;
    public Function1<? super CarDetail, Unit> onItemClick;
    /**
     * Receives the car of a long-pressed row; the long press is consumed, so onItemClick does not
     * also run for it.
     */
    public Function1<? super CarDetail, Unit> onItemLongClick;

    @Override
    public int getItemCount() {
        return this.cars.size();
    }

    /**
     * All three arguments must be non-null; the Kotlin intrinsic throws with the parameter name,
     * and the throw null only ends the branch.
     */
    public CarsAdapter(List<CarDetail> list, Function1<? super CarDetail, Unit> onItemClick, Function1<? super CarDetail, Unit> onItemLongClick) {
        if (list == null) {
            Intrinsics.checkParameterIsNotNull(list, "list");
            throw null;
        }
        if (onItemClick == null) {
            Intrinsics.checkParameterIsNotNull(onItemClick, "onItemClick");
            throw null;
        }
        if (onItemLongClick == null) {
            Intrinsics.checkParameterIsNotNull(onItemLongClick, "onItemLongClick");
            throw null;
        }
        this.cars = list;
        this.onItemClick = onItemClick;
        this.onItemLongClick = onItemLongClick;
    }

    public final void setCars(List<CarDetail> list) {
        if (list == null) {
            Intrinsics.checkParameterIsNotNull(list, "carsList");
            throw null;
        }
        this.cars = list;
        // The new list may differ in size and order, so every row is rebound rather than
        // particular positions being updated.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewGroup == null) {
            Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
            throw null;
        }
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        Intrinsics.checkExpressionValueIsNotNull(inflater, "inflater");
        return new CarViewHolder(inflater, viewGroup);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null holder survives the cast and is then rejected by the check below.
        CarViewHolder carViewHolder = (CarViewHolder) holder;
        if (carViewHolder == null) {
            Intrinsics.checkParameterIsNotNull(carViewHolder, "holder");
            throw null;
        }
        CarDetail carDetail = this.cars.get(position);
        Function1<? super CarDetail, Unit> onClick = this.onItemClick;
        Function1<? super CarDetail, Unit> onLongClick = this.onItemLongClick;
        if (carDetail == null) {
            Intrinsics.checkParameterIsNotNull(carDetail, "car");
            throw null;
        }
        if (onClick == null) {
            Intrinsics.checkParameterIsNotNull(onClick, "onItemClick");
            throw null;
        }
        if (onLongClick == null) {
            Intrinsics.checkParameterIsNotNull(onLongClick, "onItemLongClick");
            throw null;
        }
        TextView textView = carViewHolder.titleView;
        if (textView != null) {
            textView.setText(carDetail.getName());
        }
        textView = carViewHolder.descriptionView;
        if (textView != null) {
            textView.setText(carDetail.getModel());
        }
        ImageView imageView;
        // Both branches set an image, so a recycled row never keeps the check state of the car it
        // showed before.
        if (carDetail.isDefault()) {
            imageView = carViewHolder.checkImage;
            if (imageView != null) {
                imageView.setImageResource(R.drawable.ic_check_on);
            }
        } else {
            imageView = carViewHolder.checkImage;
            if (imageView != null) {
                imageView.setImageResource(R.drawable.ic_check_off);
            }
        }
        // The URL is the fixed car-image folder plus the car's image file name. Each call below
        // changes the same request, and into() starts the load with no callback, showing the
        // placeholder until it arrives.
        RequestCreator requestCreator = Picasso.get().load("https://s3.us-east-2.amazonaws.com/example-store/UserCarImages/" + carDetail.getImage());
        requestCreator.centerCrop();
        requestCreator.fit();
        requestCreator.placeholder(R.drawable.placeholder_car);
        requestCreator.into(carViewHolder.carImage, null);
        // New listeners on every bind tie both gestures to the car now at this position, replacing
        // those from the row's earlier binding.
        carViewHolder.itemView.setOnClickListener(new CarClickListener(onClick, carDetail));
        carViewHolder.itemView.setOnLongClickListener(new CarLongClickListener(onLongClick, carDetail));
    }
}
