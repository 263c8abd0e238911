/*
 * Dismisses the clicked dialog whatever the button; the stateless static instance can be shared by
 * any dialog.
 */
package app.common.state;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener instance;

    static {
        instance = new DismissDialogListener();
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
