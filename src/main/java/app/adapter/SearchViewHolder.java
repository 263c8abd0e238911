/*
 * Holds the image and title views of one search result row, inflated from single_item_search.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.a2l.drivethru.R;

import kotlin.jvm.internal.Intrinsics;

public final class SearchViewHolder extends RecyclerView.ViewHolder {
    /**
     * Looked up after super() has set itemView; a view id absent from the layout gives null here.
     */
    public ImageView foodImage = ((ImageView) this.itemView.findViewById(R.id.ivFood));
    public TextView title = ((TextView) this.itemView.findViewById(R.id.tvFoodTitle));

    public SearchViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        super(inflate(layoutInflater, viewGroup));
        ImageView imageView = (ImageView) this.itemView.findViewById(R.id.ivBackground);
    }

    // Checks the arguments before the item view is inflated for the superclass constructor.
    private static View inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (layoutInflater == null) {
            Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
            throw null;
        }
        if (viewGroup == null) {
            Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
            throw null;
        }
        // attachToRoot is false, so the inflated row is returned instead of the parent, and the
        // RecyclerView attaches it.
        return layoutInflater.inflate(R.layout.single_item_search, viewGroup, false);
    }
}
