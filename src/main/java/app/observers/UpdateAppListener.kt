package app.observers

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.a2l.drivethru.activities.SplashActivity

/**
 * Update button of the version dialog: opens this app's store page, or the web page when no
 * store app is installed.
 */
class UpdateAppListener(private val activity: SplashActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val packageName = activity.packageName
        try {
            // A market: link resolves only when a store app is installed; otherwise startActivity
            // throws ActivityNotFoundException, which is caught below.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }
}
