/*
 * Builds an upstream data message announcing a new listing, with a title and a body made from the
 * listing name, location and category, and hands it to the Firebase Messaging client's send call.
 * Message ids come from one process-wide counter, so within a process the ids run 1, 2, 3 and so
 * on.
 */
package com.velreto.localguide;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import java.util.concurrent.atomic.AtomicInteger;

public class FCMNotificationSender {
    private static final String TAG = "FCMNotificationSender";
    private static final AtomicInteger msgId = new AtomicInteger();

    public static void sendNewListingNotification(String listingName, String location, String category) {
        try {
            RemoteMessage message = new RemoteMessage.Builder("new_listings@fcm.googleapis.com")
                    .setMessageId(Integer.toString(msgId.incrementAndGet()))
                    .addData("title", "New Listing Added")
                    .addData("body", "A new listing '" + listingName + "' has been added in " + location + " under " + category + " category.")
                    .build();

            Log.d(TAG, "Attempting to send notification: " + message.getMessageId());

            FirebaseMessaging.getInstance().send(message);

            Log.d(TAG, "Notification send attempt completed for message: " + message.getMessageId());
        } catch (Exception e) {
            Log.e(TAG, "Error sending notification", e);
        }
    }
}
