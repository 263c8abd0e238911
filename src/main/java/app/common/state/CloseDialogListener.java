/*
 * Dialog button listener that dismisses its dialog whatever button was pressed; the static
 * instance can be shared by any dialog using it.
 */
package app.common.state;

import android.content.DialogInterface;

public final class CloseDialogListener implements DialogInterface.OnClickListener {
    public static final CloseDialogListener instance;

    public CloseDialogListener() {
    }

    static {
        instance = new CloseDialogListener();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
