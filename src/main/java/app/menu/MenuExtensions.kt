package app.menu

import android.os.Build
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.model.Review

/**
 * Light status bar (dark icons) when light is true, otherwise dark (light icons), as over the
 * restaurant cover.
 */
fun FragmentActivity.applyStatusBarColor(light: Boolean) {
    // The light status bar flag exists only from API 23, so older versions keep their bar as it
    // is.
    if (Build.VERSION.SDK_INT < 23) return
    val decorView = window.decorView
    decorView.systemUiVisibility = if (light)
        // Only the light flag is set or cleared; the other system UI flags are kept.
        decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    else
        decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
}

/**
 * The reviews the restaurant detail lists: the first ten. "View all" (more than 10) opens the rest.
 */
fun List<Review>.modifyReviews(): List<Review> = take(10)
