package com.a2l.drivethru.activities

import android.content.DialogInterface
import app.observers.UpdateAppListener

/**
 * Buttons of the optional update dialog, chosen by index: 0 opens the store page, 1 (cancel)
 * goes on into the app.
 */
class UpdateDialogListener(private val index: Int, private val activity: SplashActivity) : DialogInterface.OnClickListener {
    /**
     * The index is fixed when the listener is built. which is passed on only to UpdateAppListener.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (index) {
            0 -> UpdateAppListener(activity).onClick(dialog, which)
            1 -> activity.navigateToNextScreen()
            else -> throw NullPointerException()
        }
    }
}
