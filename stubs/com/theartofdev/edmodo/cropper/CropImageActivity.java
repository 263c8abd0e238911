package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Stand-in for Android-Image-Cropper's crop screen (com.theartofdev.edmodo:android-image-cropper),
 * not served. No cropping UI: it returns the picked image (the intent data) as the cropped one,
 * or result 204 with the error when the image cannot be read.
 */
public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri source = getIntent().getData();
        Intent result = new Intent();
        try {
            if (source == null) {
                throw new FileNotFoundException("No image to crop");
            }
            InputStream stream = getContentResolver().openInputStream(source);
            if (stream == null) {
                throw new FileNotFoundException("Cannot read " + source);
            }
            stream.close();
            result.setData(source);
            setResult(RESULT_OK, result);
        } catch (Exception e) {
            result.putExtra(CropImage.CROP_IMAGE_EXTRA_ERROR, e);
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, result);
        }
        finish();
    }
}
