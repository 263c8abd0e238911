/*
 * Closes the given dialog on any click; the tax dialog's close icon uses it.
 */
package com.a2l.drivethru.activities

import android.view.View

import androidx.appcompat.app.AlertDialog

class DismissClickListener(private val dialog : AlertDialog) : View.OnClickListener {
    override fun onClick(view: View) {
    dialog.dismiss()
    }
}
