package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Stand-in for GifImageView (pl.droidsonroids.gif:android-gif-drawable), whose native gif decoder
 * cannot load on this host: a plain ImageView, so a gif source shows as a still image.
 */
public class GifImageView extends AppCompatImageView {

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
