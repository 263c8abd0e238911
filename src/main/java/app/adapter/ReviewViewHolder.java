/*
 * Holds the views of one review row, inflating its layout and looking up the name, time, comment,
 * rating, avatar, three photo slots and two photo containers once. ReviewAdapter fills these
 * fields and switches their visibility by image count. A lookup gives null for an id the layout
 * lacks. The adapter checks most fields before use, but for two images it throws when photo1,
 * photo2 or twoImagesLayout is null.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.a2l.drivethru.R;

public final class ReviewViewHolder extends RecyclerView.ViewHolder {

    public TextView comment;
    public RatingBar ratingBar;
    /**
     * photo1 is always loaded when a review has images.
     */
    public ImageView photo1;
    public ImageView photo2;
    public ImageView photo3;
    public ImageView userImage;
    public TextView name;
    public TextView time;

    /**
     * Shown for two or more images and hidden when there is only one. In the two-image branch it
     * also receives the same layout params as the first two photos.
     */
    public LinearLayout twoImagesLayout;
    /**
     * The container of all review photos, hidden when a review has no images.
     */
    public LinearLayout imagesLayout;

    public ReviewViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        super(layoutInflater.inflate(R.layout.single_item_review, viewGroup, false));
        this.name = (TextView) this.itemView.findViewById(R.id.tvName);
        this.time = (TextView) this.itemView.findViewById(R.id.tvTime);
        this.comment = (TextView) this.itemView.findViewById(R.id.tvComment);
        this.userImage = (ImageView) this.itemView.findViewById(R.id.ivUser);
        this.photo1 = (ImageView) this.itemView.findViewById(R.id.ivFoodPhoto1);
        this.photo2 = (ImageView) this.itemView.findViewById(R.id.ivFoodPhoto2);
        this.photo3 = (ImageView) this.itemView.findViewById(R.id.ivFoodPhoto3);
        this.ratingBar = (RatingBar) this.itemView.findViewById(R.id.ratingBar);
        this.imagesLayout = (LinearLayout) this.itemView.findViewById(R.id.layoutReviewImages);
        this.twoImagesLayout = (LinearLayout) this.itemView.findViewById(R.id.layout2Images);
    }
}
