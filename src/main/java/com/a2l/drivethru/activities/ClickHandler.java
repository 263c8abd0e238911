/*
 * Routes a tap on the notification screen either to closing it or to opening an order screen, then
 * closing it. The handler keeps its action code and target, and reads the target's typeId and
 * orderId only when the tap happens.
 */
package com.a2l.drivethru.activities;

import android.content.Intent;
import android.view.View;

/**
 * One listener class serves both buttons. clickType picks the action, and target must be a
 * NotificationActivity.
 */
public final class ClickHandler implements View.OnClickListener {

    public final int clickType;
    public final Object target;

    public ClickHandler(int clickType, Object target) {
        this.clickType = clickType;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (clickType) {
            case 0: {
                ((NotificationActivity) target).finish();
                break;
            }

            case 1: {
                NotificationActivity activity = (NotificationActivity) target;
                Intent intent = new Intent();
                // typeId 1 opens the upcoming order screen and 2 opens the report screen; any
                // other value keeps the empty Intent built above.
                if (activity.typeId == 1) {
                    intent = new Intent(activity, UpcomingOrderActivity.class);
                } else if (activity.typeId == 2) {
                    intent = new Intent(activity, ReportProblemActivity.class);
                }
                intent.putExtra("OrderId", activity.orderId);
                activity.startActivity(intent);
                // Finishing after the start takes this screen off the back stack, so Back from the
                // opened screen skips it.
                activity.finish();
                break;
            }

            default:
                // Throwing null raises a NullPointerException for any clickType other than 0 or 1.
                throw null;
        }
    }
}
