/*
 * Click listener that dismisses the AlertDialog it was constructed with, whichever view it is
 * attached to.
 */
package com.a2l.drivethru.activities;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogDismissListener implements View.OnClickListener {
    /**
     * The dialog to close; one listener instance serves exactly one dialog.
     */
    public final AlertDialog dialog;

    public DialogDismissListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        dialog.dismiss();
    }
}
