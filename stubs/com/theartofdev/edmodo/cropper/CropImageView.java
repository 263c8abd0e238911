package com.theartofdev.edmodo.cropper;

import android.net.Uri;

/**
 * Stand-in for Android-Image-Cropper (com.theartofdev.edmodo:android-image-cropper), not served.
 * Only the types the app names through this class: the guideline setting and the crop result.
 * No crop view is drawn here.
 */
public final class CropImageView {

    private CropImageView() {
    }

    /**
     * The library also has OFF and ON_TOUCH; only ON here.
     */
    public enum Guidelines {
        ON
    }

    public static class CropResult {
        private final Uri uri;
        private final Exception error;

        CropResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }
}
