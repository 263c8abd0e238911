/*
 * Shows a restaurant's header (name, cover image, rating and review count) above a list of its
 * reviews. onCreate takes all of this from the intent extras, including a first set of reviews
 * passed as a JSON array string, which Gson parses item by item into the list that backs
 * ReviewAdapter. An app-bar offset listener shows the toolbar title with a dark back arrow when
 * the header is fully collapsed, and hides the title with a light arrow once the header expands
 * again. The view model's restaurant-review state is observed by ReviewsPageObserver, and list
 * scrolling goes to ReviewsScrollListener. Both receive this activity, whose public fields hold
 * the paging values startIndex (from 1), pageSize (2) and totalReviews.
 */
package com.a2l.drivethru.activities;

import app.resources.ViewIds;
import app.adapter.ReviewAdapter;
import app.common.state.callback.ErrorReporter;
import app.model.Review;
import app.observers.ReviewsPageObserver;
import app.observers.ReviewsScrollListener;
import app.viewmodel.ReviewViewModel;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.a2l.drivethru.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ReviewsActivity extends AppCompatActivity {

    /**
     * Lazily created map from view id to the found view; it is used only by findViewCached.
     */
    public HashMap viewCache;
    public ActionBar actionBar;
    public ReviewViewModel viewModel;
    public ReviewAdapter reviewsAdapter;
    public int startIndex = 1;
    public int pageSize = 2;
    /**
     * Backing list for ReviewAdapter, first filled from the dataList extra in onCreate.
     */
    public List<Review> reviews = new ArrayList<>();
    public int totalReviews = 0;
    public int restaurantId = 0;
    public boolean flag;
    public ErrorReporter errorReporter = new ErrorReporter(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reviews);
        // The view model is created before anything else so that it is ready when its review state
        // is observed further down.
        ReviewViewModel tmpViewModel = ViewModelProviders.of(this).get(ReviewViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(tmpViewModel, "ViewModelProviders.of(th…ewsViewModel::class.java)");
        viewModel = tmpViewModel;
        //region :- get data from intent
        Intent intent = getIntent();
        Intrinsics.checkExpressionValueIsNotNull(intent, "intent");
        Bundle bundle = intent.getExtras();
        String restaurantName = "";
        String restaurantImage = "";
        int reviewCount = 0;
        double restaurantRating = 0.0;
        // Without extras, the name and image stay empty, the count stays 0, the rating stays 0.0
        // and the review list stays empty.
        if(bundle != null){
            restaurantId = bundle.getInt("restaurantId");
            // The Intrinsics checks throw if the name or image extra is missing, because getString
            // then returns null.
            restaurantName = bundle.getString("restaurantName");
            Intrinsics.checkExpressionValueIsNotNull(restaurantName, "bundle.getString(Restaurant_Name)");
            reviewCount = bundle.getInt("restaurantTotalReviews",0);
            restaurantImage = bundle.getString("restaurantImage");
            Intrinsics.checkExpressionValueIsNotNull(restaurantImage, "bundle.getString(Restaurant_Image)");
            restaurantRating = bundle.getDouble("restaurantRating");
            String dataList = bundle.getString("dataList");
            // dataList must hold a JSON array. Each element is turned back into JSON text and
            // parsed as a separate Review, in array order.
            JsonArray list = new Gson().fromJson(dataList, JsonArray.class);
            Review objStore;
            for ( int i = 0 ;i<list.size();i++){
                objStore = new Gson().fromJson(list.get(i).toString(), Review.class);
                reviews.add(objStore);
            }
        }
        //endregion
        // actionbar code
        Toolbar toolbar = (Toolbar) findViewCached(ViewIds.pinToolbar);
        setSupportActionBar(toolbar);
       actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
        }

        if (actionBar != null) {
            actionBar.setTitle("");
        }

        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        }
        // bind appbarlayout
        AppBarLayout appBar = (AppBarLayout) this.findViewCached(ViewIds.appBarLayout);
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // Starts true so that the first offset that is not fully collapsed hides the title and
            // switches to the light arrow.
            public boolean wasCollapsed = true;
            // A value of -1 means not yet read. The scroll range is captured on the first callback
            // and reused after that.
            public int totalScrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if(appBarLayout == null) {
                    Intrinsics.checkParameterIsNotNull(appBarLayout, "appBarLayout");
                    throw null;
                } else {
                    if(this.totalScrollRange == -1) {
                        this.totalScrollRange = appBarLayout.getTotalScrollRange();
                    }

                    // The header is fully collapsed when the offset equals minus the scroll range.
                    // For example, with a range of 300, an offset of -300 gives 0: the title is
                    // shown with the dark arrow. An offset of -100 gives 200: if the header was
                    // collapsed, the title is hidden and the light arrow restored. Later expanded
                    // offsets change nothing until the header collapses again.
                    if(this.totalScrollRange + verticalOffset == 0) {
                        TextView tvTitle = (TextView) ReviewsActivity.this.findViewCached(ViewIds.toolbarTitle);
                        Intrinsics.checkExpressionValueIsNotNull(tvTitle, "toolbarTitle");
                        tvTitle.setVisibility(View.VISIBLE);
                        if (actionBar != null) {
                            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black);
                        }
                        this.wasCollapsed = true;
                    } else if(this.wasCollapsed) {
                        TextView tvTitle = (TextView)ReviewsActivity.this.findViewCached(ViewIds.toolbarTitle);
                        Intrinsics.checkExpressionValueIsNotNull(tvTitle, "toolbarTitle");
                        tvTitle.setVisibility(View.GONE);
                        if (actionBar != null) {
                            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
                        }
                        this.wasCollapsed = false;
                    }

                }
            }
        });
        TextView toolbarTitle = (TextView) this.findViewCached(ViewIds.toolbarTitle);
        Intrinsics.checkExpressionValueIsNotNull(toolbarTitle, "toolbarTitle");
        toolbarTitle.setText(restaurantName);
        TextView tvTitle = (TextView) this.findViewCached(ViewIds.tvTitle);
        Intrinsics.checkExpressionValueIsNotNull(tvTitle, "tvTitle");
        tvTitle.setText(restaurantName);
        Picasso imageLoader = Picasso.get();
        // The cover is loaded from a fixed storage path plus the image name. fit() and
        // centerCrop() scale it to fill the ImageView.
        RequestCreator coverRequest = imageLoader.load("https://files.example/bucket/RestaurantImages/" + restaurantImage);
        coverRequest.fit();
        coverRequest.centerCrop();
        coverRequest.into((ImageView) this.findViewCached(ViewIds.ivCover), null);
        TextView rating = (TextView) this.findViewCached(ViewIds.tvRating);
        Intrinsics.checkExpressionValueIsNotNull(rating, "tvRating");
        // The same rating appears as text (for example 4.5 gives "4.5") and on the RatingBar,
        // narrowed to float.
        rating.setText(String.valueOf(restaurantRating));
        RatingBar ratingBar = (RatingBar) this.findViewCached(ViewIds.ratingBar);
        Intrinsics.checkExpressionValueIsNotNull(ratingBar, "ratingBar");
        ratingBar.setRating((float)restaurantRating);
        TextView tvTotalReviews = (TextView) this.findViewCached(ViewIds.tvTotalReviews);
        Intrinsics.checkExpressionValueIsNotNull(tvTotalReviews, "tvTotalReviews");
        // Uses the count passed in the extras, not the size of the parsed list. For example, 12
        // gives "12 review(s)".
        StringBuilder reviewsText = new StringBuilder()
                .append(reviewCount)
                .append(" review(s)");
        tvTotalReviews.setText(reviewsText.toString());
        ReviewViewModel model = this.viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }
        model.getRestaurantReviewsState().observe(this, new ReviewsPageObserver(this));

        RecyclerView rvReviews = (RecyclerView) this.findViewCached(ViewIds.rvReviews);
        // Orientation 1 is LinearLayoutManager.VERTICAL, and the layout is not reversed.
        rvReviews.setLayoutManager(new LinearLayoutManager(rvReviews.getContext(),  1, false));
        reviewsAdapter = new ReviewAdapter(this.reviews);
        rvReviews.setAdapter(this.reviewsAdapter);
        RecyclerView rv1 = (RecyclerView)this.findViewCached(ViewIds.rvReviews);
        // The scroll listener receives this activity so that it can act on the paging fields as
        // the list scrolls.
        rv1.addOnScrollListener(new ReviewsScrollListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Integer itemId = item != null ? item.getItemId() : null;
        // Only the toolbar's up arrow is handled here; it behaves like the back key.
        if(itemId != null && itemId == android.R.id.home) {
            this.onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Returns the view for the id from the cache, or finds it in the content view and stores it. A
     * null result is stored, so that id is searched again on every call.
     */
    public View findViewCached(int id) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if(view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

}
