/*
 * Collects a star rating, a comment and up to three photos for one order and submits them through
 * ReviewViewModel. Tapping a photo slot records its index in photoIndex and opens the image
 * picker. onActivityResult hands the picked image to the cropper, first asking for storage read
 * permission when the library says it is needed. The cropped result goes to uploadPhoto, which
 * copies it into the cache directory and starts an S3 upload watched by UploadListener. photoIndex
 * is read only when the crop result arrives, so it must still name the tapped slot by then. The
 * toolbar's right text submits the non-empty keys with the rating and comment, and
 * WriteReviewObserver follows the review state.
 */
package com.a2l.drivethru.activities;

import app.common.state.AppSession;
import app.common.state.callback.ErrorReporter;
import app.extensions.ExtensionsKt;
import app.observers.UploadListener;
import app.observers.WriteReviewObserver;
import app.resources.ViewIds;
import app.viewmodel.ReviewViewModel;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import com.a2l.drivethru.R;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.S3ClientOptions;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import pl.droidsonroids.gif.GifImageView;

/**
 * Review of one order: stars, a comment and up to three photos, each uploaded to S3 as soon as it
 * is picked. Submit sends the uploaded keys with the review.
 */
public final class WriteReviewActivity extends AppCompatActivity {
    /**
     * Views found so far, keyed by the boxed id. findCachedView fills this map lazily.
     */
    public HashMap viewCache;
    public final ErrorReporter errorReporter = new ErrorReporter(this);
    public ReviewViewModel reviewViewModel;
    /**
     * Created in onCreate. getProgressDialog throws if it is read earlier.
     */
    public ProgressDialog progressDialog;
    /**
     * Built in onCreate and used by uploadPhoto, so no upload can start before onCreate.
     */
    public TransferUtility transferUtility;
    /**
     * One S3 key per photo slot; UploadListener sets the slot at photoIndex, and empty slots are
     * left out of the review.
     */
    public List<String> photoPaths = new ArrayList(Arrays.asList("", "", ""));
    /**
     * Slot 0 to 2 of the last tapped photo. uploadPhoto indexes photoViews with it.
     */
    public int photoIndex;
    public int orderId;
    public int restaurantId;
    /**
     * Holds the picked image while the storage permission request is pending.
     * onRequestPermissionsResult then starts the crop from it.
     */
    public Uri imageUri;

    /**
     * Returns the dialog, or throws UninitializedPropertyAccessException when onCreate has not yet
     * created it.
     */
    public static final ProgressDialog getProgressDialog(WriteReviewActivity writeReviewActivity) {
        ProgressDialog progressDialog = writeReviewActivity.progressDialog;
        if (progressDialog != null) {
            return progressDialog;
        }
        Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
        throw null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_write_review);
        Bundle extras = getIntent().getExtras();
        // Without extras, both ids stay 0 and are submitted as 0.
        if (extras != null) {
            // getInt gives 0 when the key is missing.
            orderId = extras.getInt("OrderId");
            // The restaurant id travels as a string, as for ArrivedActivity and ReportProblemActivity.
            restaurantId = Integer.parseInt(extras.getString("restaurantId", "0"));
        }
        ReviewViewModel model = ViewModelProviders.of(this).get(ReviewViewModel.class);
        // Fails with a named expression if the provider returned null, before the field is set.
        Intrinsics.checkExpressionValueIsNotNull(model, "ViewModelProviders.of(th\u2026iewViewModel::class.java)");
        this.reviewViewModel = model;
        this.progressDialog = ExtensionsKt.createProgressDialog(this);
        setSupportActionBar((Toolbar) findCachedView(ViewIds.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setTitle("");
        }
        // The photos go to the storage endpoint of the storage_url setting, bucket and folder in the path.
        AmazonS3Client s3Client = new AmazonS3Client(new BasicAWSCredentials(AppSession.prefs.getAwsKey(), AppSession.prefs.getAwsSecret()));
        // The credentials above are read from AppSession.prefs once, here. A changed key only
        // takes effect in a new instance of this screen.
        s3Client.setEndpoint(getString(R.string.storage_url));
        s3Client.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build());
        // Given the application context, so transfers do not hold on to this activity's context.
        this.transferUtility = TransferUtility.builder().s3Client(s3Client).context(getApplicationContext()).build();
        // Tied to this activity's lifecycle, so review results arrive only while the screen is
        // active.
        reviewViewModel.getReviewState().observe(this, new WriteReviewObserver(this));
        ((TextView) findCachedView(ViewIds.toolbarRightText)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                WriteReviewActivity activity = WriteReviewActivity.this;
                List<String> images = new ArrayList<>();
                // Keeps slot order and skips empty slots. For example, keys in slots 0 and 2 give
                // a two-item list.
                for (String path : activity.photoPaths) {
                    if (!path.isEmpty()) {
                        images.add(path);
                    }
                }
                float rating = ((RatingBar) activity.findCachedView(R.id.ratingBarReviews)).getRating();
                String comment = ((EditText) activity.findCachedView(R.id.etComments)).getText().toString();
                // No check happens here, so a rating of 0 and an empty comment are passed on as
                // they are.
                activity.reviewViewModel.submitReview(activity.restaurantId, activity.orderId, rating, images, comment);
            }
        });
        int[] photoViews = {ViewIds.ivFoodPhoto1, ViewIds.ivFoodPhoto2, ViewIds.ivFoodPhoto3};
        for (int i = 0; i < photoViews.length; i++) {
            // A per-iteration final copy, so each listener keeps its own slot number.
            final int index = i;
            ((ImageView) findCachedView(photoViews[i])).setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    WriteReviewActivity.this.photoIndex = index;
                    // The picker's answer returns to onActivityResult under
                    // PICK_IMAGE_CHOOSER_REQUEST_CODE.
                    CropImage.startPickImageActivity(WriteReviewActivity.this);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            Uri uri = CropImage.getPickImageResultUri(this, data);
            // When reading this uri needs a storage permission that is not granted, the uri is
            // parked and the crop waits for the permission answer.
            if (CropImage.isReadExternalStoragePermissionsRequired(this, uri)) {
                this.imageUri = uri;
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
            } else {
                CropImage.activity(uri).setGuidelines(CropImageView.Guidelines.ON).setMultiTouchEnabled(true).start(this);
            }
        }
        // Checked separately from the pick branch. A crop that ends with neither RESULT_OK nor the
        // error code, such as a cancel, is ignored silently.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                uploadPhoto(result.getUri());
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Toast.makeText(this, "Cropping failed: " + result.getError(), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Needs both a parked uri and a grant. A denial, or a missing uri, shows the cancel toast
        // and no crop starts.
        if (imageUri != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            CropImage.activity(imageUri).setGuidelines(CropImageView.Guidelines.ON).setMultiTouchEnabled(true).start(this);
        } else {
            Toast.makeText(this, "Cancelling, required permissions are not granted", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows the photo in its slot and uploads a copy of it; the controls stay disabled until
     * UploadListener sees the upload complete or fail.
     */
    public final void uploadPhoto(Uri uri) {
        int[] photoViews = {ViewIds.ivFoodPhoto1, ViewIds.ivFoodPhoto2, ViewIds.ivFoodPhoto3};
        // The timestamp gives each upload its own file and S3 key, for example
        // "review_<millis>.jpg" under ReviewImages/.
        File file = new File(getCacheDir(), "review_" + System.currentTimeMillis() + ".jpg");
        // Both streams close even when copying fails. Any failure shows its message and returns,
        // leaving the slot, photoPaths and controls unchanged.
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks. n is the count of bytes read, and -1 marks the end of the
            // stream.
            for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            Toast.makeText(this, String.valueOf(e.getLocalizedMessage()), Toast.LENGTH_LONG).show();
            return;
        }
        ((ImageView) findCachedView(photoViews[photoIndex])).setImageURI(uri);
        // Submit and all three slots are disabled, so neither a submit nor a new pick can start
        // while the upload runs.
        findCachedView(ViewIds.toolbarRightText).setEnabled(false);
        ((GifImageView) findCachedView(ViewIds.progressBar)).setVisibility(View.VISIBLE);
        for (int photoView : photoViews) {
            findCachedView(photoView).setEnabled(false);
        }
        TransferObserver uploadObserver = transferUtility.upload("example-store", "ReviewImages/" + file.getName(), file);
        // The listener receives the observer and the cache copy of the file for the upload it
        // watches.
        uploadObserver.setTransferListener(new UploadListener(this, uploadObserver, file));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's up arrow behaves exactly like Back.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    // Caches view lookups by id.
    public View findCachedView(int i) {
        // A null lookup is stored as well, but get then returns null, so missing ids are looked up
        // again on each call.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }
}
