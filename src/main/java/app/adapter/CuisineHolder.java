/*
 * View holder for one cuisine filter row. It inflates single_item_filter_cousine and caches the
 * cuisine name text and the check image, so binding needs no further findViewById calls.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.a2l.drivethru.R;

import kotlin.jvm.internal.Intrinsics;

public final class CuisineHolder extends RecyclerView.ViewHolder {
    public TextView cuisineName;
    public ImageView check;

    public CuisineHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // attachToRoot is false because RecyclerView attaches row views itself. The parent is
        // passed only so the row gets its layout params.
        super(layoutInflater.inflate(R.layout.single_item_filter_cousine, viewGroup, false));

        if (layoutInflater == null) {
            Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
            throw null;
        }
        if (viewGroup == null) {
            Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
            throw null;
        }

        this.cuisineName = (TextView) this.itemView.findViewById(R.id.tvCousineName);
        // findViewById returns null when the layout has no view with that id, and the field would
        // then hold that null.
        this.check = (ImageView) this.itemView.findViewById(R.id.ivCheck);
    }
}
