/*
 * Tracks one S3 transfer of a review photo for the write-review activity. When the upload
 * completes, it shows a toast and stores the uploaded object's key at the activity's current photo
 * index. On completion or failure it deletes the local image file, re-enables the toolbar action
 * and the three photo views, and hides the progress GIF. Other states are ignored, progress is
 * only logged and errors are only printed.
 */
package app.observers;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.resources.ViewIds;

import com.a2l.drivethru.activities.WriteReviewActivity;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

import pl.droidsonroids.gif.GifImageView;

public final  class UploadListener implements TransferListener {

    public final File imageFile;
    public final TransferObserver uploadObserver;
    public final WriteReviewActivity uploadActivity;

    public UploadListener(WriteReviewActivity uploadActivity, TransferObserver uploadObserver, File file) {
        this.uploadActivity = uploadActivity;
        this.uploadObserver = uploadObserver;
        this.imageFile = file;
    }

    @Override
    public void onStateChanged(int id, TransferState state) {
        Intrinsics.checkParameterIsNotNull(state, "state");
        if (TransferState.COMPLETED == state) {
            // Handle a completed upload.
            Toast.makeText(this.uploadActivity.getApplicationContext(), "Image Uploaded Successfully!", Toast.LENGTH_SHORT).show();
            TransferObserver transferObserver = this.uploadObserver;
            Intrinsics.checkExpressionValueIsNotNull(transferObserver, "uploadObserver");
            String key = transferObserver.getKey();
            Intrinsics.checkExpressionValueIsNotNull(key, "key");
            // Replaces the entry at photoIndex with the key; the index must already exist in
            // photoPaths, or set throws IndexOutOfBoundsException.
            this.uploadActivity.photoPaths.set(this.uploadActivity.photoIndex, key);

        } else if (TransferState.FAILED != state) {
            return;
        }
        // The local file is removed after success and after failure alike, and the boolean result
        // of delete is ignored.
        imageFile.delete();

        TextView textView = (TextView) uploadActivity.findCachedView(ViewIds.toolbarRightText);
        Intrinsics.checkExpressionValueIsNotNull(textView, "toolbarRightText");
        textView.setEnabled(true);

        GifImageView gifImageView = (GifImageView) uploadActivity.findCachedView(ViewIds.progressBar);
        Intrinsics.checkExpressionValueIsNotNull(gifImageView, "progressBar");
        gifImageView.setVisibility(View.GONE);

        ImageView foodPhoto1 = (ImageView) uploadActivity.findCachedView(ViewIds.ivFoodPhoto1);
        Intrinsics.checkExpressionValueIsNotNull(foodPhoto1, "ivFoodPhoto1");
        foodPhoto1.setEnabled(true);

        ImageView foodPhoto2 = (ImageView) uploadActivity.findCachedView(ViewIds.ivFoodPhoto2);
        Intrinsics.checkExpressionValueIsNotNull(foodPhoto2, "ivFoodPhoto2");
        foodPhoto2.setEnabled(true);

        ImageView foodPhoto3 = (ImageView) uploadActivity.findCachedView(ViewIds.ivFoodPhoto3);
        Intrinsics.checkExpressionValueIsNotNull(foodPhoto3, "ivFoodPhoto3");
        foodPhoto3.setEnabled(true);
    }

    @Override
    public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
        // The float division keeps the fraction: 512 of 2048 bytes gives 0.25, times 100 gives 25.
        // When both counts are 0 the result is NaN, which the int cast turns into 0.
        int percentDonef = (int) ((bytesCurrent / (float) bytesTotal) * 100);
        Log.e("AWS", "ID:" + id + "|bytesCurrent: " + bytesCurrent + "|bytesTotal: " + bytesTotal + "|" + percentDonef + "%");
    }

    @Override
    public void onError(int id, Exception ex) {
        Intrinsics.checkParameterIsNotNull(ex, "ex");
        ex.printStackTrace();
    }
}
