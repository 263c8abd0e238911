/*
 * Dialog button listener that asks the stored context to open the system location source settings
 * screen, then dismisses the dialog once that activity has been requested.
 */
package app.common.state;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

public final class LocationSettingsListener implements DialogInterface.OnClickListener {
    public final Context context;

    public LocationSettingsListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        context.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
        dialog.dismiss();
    }
}
