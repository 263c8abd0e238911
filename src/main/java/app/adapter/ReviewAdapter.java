/*
 * Binds reviews into rows showing the reviewer's name, how long ago the review was posted, the
 * comment, the score, the reviewer's avatar and up to three review photos. The posting time is
 * read as UTC and shown relative to now, with minute resolution for reviews under a week old and
 * week resolution for older ones. The photo area depends on how many images the review has, and
 * each branch sets the visibility of the photo views, because RecyclerView reuses rows whose
 * earlier bind may have left other slots shown or hidden. Parse errors and missing views end the
 * bind, and the catch rethrows them unchanged.
 */
package app.adapter;

import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.a2l.drivethru.R;

import app.model.Review;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public final class ReviewAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference; getItemCount and each bind read it directly.
     */
    public List<Review> reviews;

    public ReviewAdapter(List<Review> list) {
        this.reviews = list;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Everything that can fail in the bind is inside this block, so failures reach
        // rethrowUnchecked.
        try {
            ReviewViewHolder holder = (ReviewViewHolder) viewHolder;
            Review review = this.reviews.get(i);

            TextView nameView = holder.name;
            if (nameView != null) {
                nameView.setText(review.getUserName());
            }

            TextView timeView = holder.time;
            if (timeView != null) {
                String date = review.getReviewDate();
                // The pattern needs milliseconds, as in yyyy-MM-ddTHH:mm:ss.SSS; text without them
                // makes parse throw ParseException. Locale.ENGLISH keeps parsing the same whatever
                // the device locale.
                SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
                // Reading the text in UTC turns it into an absolute instant, so a review saved at
                // noon UTC is placed at the right moment in any zone.
                utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date utcDate = utcFormat.parse(date);


                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
                TimeZone defaultZone = TimeZone.getDefault();
                format.setTimeZone(defaultZone);
                // This formats the instant as local wall-clock text and parses it back with the
                // same zone, so convertedDate is the instant that the spans below measure against
                // now.
                Date convertedDate = format.parse(format.format(utcDate)); // parsing input

                CharSequence strDays = DateUtils.getRelativeTimeSpanString(convertedDate.getTime(), Calendar.getInstance().getTimeInMillis(),
                        DateUtils.MINUTE_IN_MILLIS); // 2 min ago

                // Week resolution gives an absolute date (it never says "0 weeks ago").
                CharSequence strWeeks = DateUtils.getRelativeTimeSpanString(convertedDate.getTime(), Calendar.getInstance().getTimeInMillis(),
                        DateUtils.WEEK_IN_MILLIS); // 2 week ago


                // Less than a week old: show the finer, minute-based span instead
                if (Calendar.getInstance().getTimeInMillis() - convertedDate.getTime() < DateUtils.WEEK_IN_MILLIS) {
                    timeView.setText(strDays.toString());
                } else {
                    timeView.setText(strWeeks.toString());
                }
            }

            TextView commentView = holder.comment;
            if (commentView != null) {
                // The comment text is shown as it is, with no trimming or length limit.
                commentView.setText(review.getComment());
            }

            RatingBar ratingBar = holder.ratingBar;
            if (ratingBar != null) {
                // The score is narrowed to float because setRating takes a float.
                ratingBar.setRating((float) review.getScore());
            }

            // The avatar's file name is appended to a fixed image base path; the avatar
            // placeholder shows while the download runs.
            RequestCreator load = Picasso.get().load("https://storage.example/UserImages/" + review.getUserImage());
            load.placeholder(R.drawable.placeholder_avatar);
            load.into(holder.userImage, null);

            // A null or empty image list hides the whole photo area, so nothing below it runs for
            // this review.
            if (review.getImages() == null || review.getImages().isEmpty()) {
                LinearLayout imagesLayout = holder.imagesLayout;
                if (imagesLayout != null) {
                    imagesLayout.setVisibility(View.GONE);
                }
            } else {
                LinearLayout imagesLayout = holder.imagesLayout;
                if (imagesLayout != null) {
                    imagesLayout.setVisibility(View.VISIBLE);
                }
                // For example, two images take the two-photo branch, and five take the branch for
                // more than two, which loads indices 0, 1 and 2.
                int size = review.getImages().size();
                // One, two or three photos are shown; of 4 or more images the first three are.
                if (size != 1) {
                    if (size > 1 && size == 2) {

                        RequestCreator firstPhotoLoad = Picasso.get().load("https://storage.example/ReviewImages/" + review.getImages().get(0).getImage());
                        firstPhotoLoad.transform(new RoundedCornersTransformation(15, 2));
                        firstPhotoLoad.fit();
                        firstPhotoLoad.centerCrop();
                        firstPhotoLoad.placeholder(R.drawable.placeholder_photo);
                        firstPhotoLoad.into(holder.photo1, null);

                        RequestCreator secondPhotoLoad = Picasso.get().load("https://storage.example/ReviewImages/" + review.getImages().get(1).getImage());
                        secondPhotoLoad.transform(new RoundedCornersTransformation(15, 2));
                        secondPhotoLoad.fit();
                        secondPhotoLoad.centerCrop();
                        secondPhotoLoad.placeholder(R.drawable.placeholder_photo);
                        secondPhotoLoad.into(holder.photo2, null);

                        // The weight of 5 lets the views share the row's width along with their
                        // siblings.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 5f);

                        ImageView firstPhoto = holder.photo1;
                        // A missing view throws here; the catch passes the exception on unchanged.
                        if (firstPhoto == null) {
                            throw new NullPointerException();
                        } else {
                            firstPhoto.setLayoutParams(layoutParams);
                            LinearLayout pairLayout = holder.twoImagesLayout;
                            if (pairLayout != null) {
                                pairLayout.setLayoutParams(layoutParams);
                                // The margin is set after the params were assigned, but all three
                                // views hold this one object, so the zero bottom margin applies to
                                // each of them.
                                layoutParams.bottomMargin = 0;
                                ImageView secondPhoto = holder.photo2;
                                if (secondPhoto == null) {
                                    throw new NullPointerException();
                                } else {
                                    secondPhoto.setLayoutParams(layoutParams);
                                    LinearLayout pairLayoutShown = holder.twoImagesLayout;
                                    if (pairLayoutShown != null) {
                                        pairLayoutShown.setVisibility(View.VISIBLE);
                                    }
                                    ImageView secondPhotoShown = holder.photo2;
                                    if (secondPhotoShown != null) {
                                        secondPhotoShown.setVisibility(View.VISIBLE);
                                    }
                                    ImageView thirdPhoto = holder.photo3;
                                    if (thirdPhoto != null) {
                                        // A recycled row from a three-image review would otherwise
                                        // still show its third photo.
                                        thirdPhoto.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                throw new NullPointerException();
                            }
                        }
                    } else if (size > 2) {
                        // The three loads differ only in the image index and the target view.
                        RequestCreator firstPhotoLoad = Picasso.get().load("https://storage.example/ReviewImages/" + review.getImages().get(0).getImage());
                        firstPhotoLoad.transform(new RoundedCornersTransformation(15, 2));
                        firstPhotoLoad.fit();
                        firstPhotoLoad.centerCrop();
                        firstPhotoLoad.placeholder(R.drawable.placeholder_photo);
                        firstPhotoLoad.into(holder.photo1, null);


                        RequestCreator secondPhotoLoad = Picasso.get().load("https://storage.example/ReviewImages/" + review.getImages().get(1).getImage());
                        secondPhotoLoad.transform(new RoundedCornersTransformation(15, 2));
                        secondPhotoLoad.fit();
                        secondPhotoLoad.centerCrop();
                        secondPhotoLoad.placeholder(R.drawable.placeholder_photo);
                        secondPhotoLoad.into(holder.photo2, null);

                        RequestCreator thirdPhotoLoad = Picasso.get().load("https://storage.example/ReviewImages/" + review.getImages().get(2).getImage());
                        thirdPhotoLoad.transform(new RoundedCornersTransformation(15, 2));
                        thirdPhotoLoad.fit();
                        thirdPhotoLoad.centerCrop();
                        thirdPhotoLoad.placeholder(R.drawable.placeholder_photo);
                        thirdPhotoLoad.into(holder.photo3, null);

                        // These views are made visible because an earlier bind of this reused row
                        // may have hidden them.
                        LinearLayout pairLayout = holder.twoImagesLayout;
                        if (pairLayout != null) {
                            pairLayout.setVisibility(View.VISIBLE);
                        }
                        ImageView secondPhoto = holder.photo2;
                        if (secondPhoto != null) {
                            secondPhoto.setVisibility(View.VISIBLE);
                        }
                        ImageView thirdPhoto = holder.photo3;
                        if (thirdPhoto != null) {
                            thirdPhoto.setVisibility(View.VISIBLE);
                        }
                    }
                } else {

                    // Only the first image loads into photo1; the pair row is then hidden.
                    RequestCreator firstPhotoLoad = Picasso.get().load("https://storage.example/ReviewImages/" + review.getImages().get(0).getImage());
                    firstPhotoLoad.transform(new RoundedCornersTransformation(15, 2));
                    firstPhotoLoad.fit();
                    firstPhotoLoad.centerCrop();
                    firstPhotoLoad.placeholder(R.drawable.placeholder_photo);
                    firstPhotoLoad.into(holder.photo1, null);

                    LinearLayout pairLayout = holder.twoImagesLayout;
                    if (pairLayout != null) {
                        pairLayout.setVisibility(View.GONE);
                        return;
                    }
                }
            }
        } catch (Throwable thrown) {
            // ParseException and the explicit NullPointerExceptions come out unchanged, though
            // onBindViewHolder declares no checked exceptions.
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        return new ReviewViewHolder(inflater, viewGroup);
    }

    @Override
    public int getItemCount() {
        return this.reviews.size();
    }

    // Rethrows checked exceptions (such as ParseException) without declaring them
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The unchecked cast is erased and T becomes RuntimeException at the call site, so the
        // Throwable is thrown as it is; this method never returns normally.
        throw (T) thrown;
    }
}
