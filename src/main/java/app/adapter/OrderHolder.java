/*
 * View holder for an order row. It inflates single_item_order and caches five text views and two
 * image views by id, so whatever binds the row can set them without repeated lookups.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.a2l.drivethru.R;

import kotlin.jvm.internal.Intrinsics;

public final class OrderHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public TextView description;
    public TextView transactionId;
    public TextView date;
    public TextView price;
    public ImageView foodImage;
    public ImageView checkImage;

    public OrderHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent only
        // provides layout params.
        super(layoutInflater.inflate(R.layout.single_item_order, viewGroup, false));

        if (layoutInflater == null) {
            Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
            throw null;
        }
        if (viewGroup == null) {
            Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
            throw null;
        }

        this.title = (TextView) this.itemView.findViewById(R.id.tvTitle);
        // The id is spelled tvDiscription in the layout, so renaming it there means changing this
        // lookup too.
        this.description = (TextView) this.itemView.findViewById(R.id.tvDiscription);
        this.transactionId = (TextView) this.itemView.findViewById(R.id.tvTransactionId);
        this.date = (TextView) this.itemView.findViewById(R.id.tvDate);
        this.price = (TextView) this.itemView.findViewById(R.id.tvPrice);
        this.foodImage = (ImageView) this.itemView.findViewById(R.id.ivFood);
        // findViewById returns null for an id missing from the layout, so the cached fields may be
        // null.
        this.checkImage = (ImageView) this.itemView.findViewById(R.id.ivCheck);
    }
}
