package app.extensions

import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.location.LocationManager
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

import app.common.state.LocationSettingsListener

import com.a2l.drivethru.R

/**
 * Dialog and toast helpers shared by the screens and their observers.
 */

/**
 * A modal "please wait" dialog; the caller shows and dismisses it around a request.
 */
fun createProgressDialog(activity: Context): ProgressDialog {
    val progressDialog = ProgressDialog(activity)
    progressDialog.setMessage("Please wait...")
    // Not cancelable, so Back or a tap outside cannot close it; the caller has to dismiss it.
    progressDialog.setCancelable(false)
    return progressDialog
}

/**
 * A message dialog with one OK button; the caller shows it.
 */
@JvmOverloads
fun buildMessageDialog(activity: Context, title: String? = "", message: String?): AlertDialog {
    // A null listener on OK means the button only dismisses the dialog.
    return AlertDialog.Builder(activity)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(R.string.lbl_ok, null)
        .create()
}

@JvmOverloads
fun showToast(activity: Context, message: String?, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(activity, message, duration).show()
}

/**
 * Same as the String version, but takes a string resource id.
 */
@JvmOverloads
fun showToast(activity: Context, @StringRes message: Int, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(activity, message, duration).show()
}

/**
 * A two-button dialog; the caller shows it. The negative button is added only with a listener,
 * so a dialog without one (the forced update) offers no way past it.
 */
@JvmOverloads
fun createAlertDialog(
    activity: Context,
    title: String?,
    message: String?,
    positiveBtnText: Int,
    positiveClickListener: DialogInterface.OnClickListener?,
    negativeBtnText: Int = android.R.string.cancel,
    negativeClickListener: DialogInterface.OnClickListener? = null,
    cancelable: Boolean = true
): AlertDialog {
    val builder = AlertDialog.Builder(activity)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(positiveBtnText, positiveClickListener)
        .setCancelable(cancelable)
    // Without a listener no negative button is added, even when negativeBtnText is passed.
    if (negativeClickListener != null) {
        builder.setNegativeButton(negativeBtnText, negativeClickListener)
    }
    return builder.create()
}

/**
 * Whether GPS or network location is switched on.
 */
fun isLocationEnabled(activity: Context): Boolean {
    // Either provider being on counts as enabled; the passive provider is not checked.
    val locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
}

/**
 * Asks the user to switch location on; OK opens the system location settings.
 */
fun showLocationSettingsDialog(activity: Context) {
    // Cancel only dismisses. The dialog is cancelable, so Back also closes it without opening
    // settings.
    createAlertDialog(
        activity,
        "Location disabled",
        "Please turn on location services to continue",
        R.string.lbl_ok,
        LocationSettingsListener(activity),
        R.string.lbl_cancel,
        DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
    ).show()
}
