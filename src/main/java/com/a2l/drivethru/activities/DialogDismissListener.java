package com.a2l.drivethru.activities;

import android.view.View;

import f.a.k.l_2;

/**
 * Click handler that dismisses the dialog passed at construction; the dialog must not be null.
 */
public final class DialogDismissListener implements View.OnClickListener {
    public final l_2 dialog;

    public DialogDismissListener(l_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        dialog.dismiss();
    }
}
