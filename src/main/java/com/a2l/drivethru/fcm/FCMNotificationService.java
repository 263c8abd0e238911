/*
 * Handles incoming Firebase Cloud Messaging messages by logging the sender, data and notification
 * body. When the data payload carries integer TypeId and OrderId and the message also has a
 * notification part, it starts NotificationActivity at once with both ids and the body as extras.
 * Messages with empty data, without a notification part, or with ids that fail to parse are only
 * logged.
 */
package com.a2l.drivethru.fcm;

import com.google.firebase.messaging.RemoteMessage;

import android.app.PendingIntent;
import android.content.Intent;
import android.util.Log;

import com.a2l.drivethru.activities.NotificationActivity;
import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.Map;

import org.json.JSONObject;

public final class FCMNotificationService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("Notification: ", "From: " + remoteMessage.getFrom());

        Log.d("Notification: ", "Data: " + remoteMessage.getData());
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        Log.d("Notification: ", "Body: " + (notification != null ? notification.getBody() : null));
        Map<String, String> data = remoteMessage.getData();
        // With an empty data map nothing is parsed or launched.
        if (!data.isEmpty()) {
            try {
                JSONObject JSON_OBJECT = new JSONObject(remoteMessage.getData());
                Log.d("Notification: ", "JSON_OBJECT: " + JSON_OBJECT);

                // getInt throws when the key is missing or its value is not numeric ("12" gives
                // 12, "abc" throws); the outer catch prints the trace and nothing is launched.
                int typeId = JSON_OBJECT.getInt("TypeId");
                Log.d("Notification: ", "TypeId: " + typeId);
                int orderId = JSON_OBJECT.getInt("OrderId");
                Log.d("Notification: ", "OrderId: " + orderId);
                // A data-only message with valid ids still opens nothing.
                if (remoteMessage.getNotification() != null) {
                    RemoteMessage.Notification currentNotification = remoteMessage.getNotification();
                    String body = currentNotification != null ? currentNotification.getBody() : null;

                    Intent fullScreenIntent = new Intent(this, NotificationActivity.class);
                    fullScreenIntent.putExtra("TypeId", typeId);
                    fullScreenIntent.putExtra("OrderId", orderId);
                    fullScreenIntent.putExtra("NotificationBody", body);
                    // If NotificationActivity is already in the task, the activities above it are
                    // closed and the intent goes to that existing activity.
                    fullScreenIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


                    // FLAG_ONE_SHOT allows this PendingIntent to be sent once, and sending it
                    // right away starts the activity from the service.
                    PendingIntent fullScreenPendingIntent =
                            PendingIntent.getActivity(this, 0, fullScreenIntent,
                                    PendingIntent.FLAG_ONE_SHOT);

                    try {
                        fullScreenPendingIntent.send();
                    } catch (PendingIntent.CanceledException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        remoteMessage.getNotification();
    }

}
