/*
 * Covers the notification list screen, push registration when home starts, and the broadcast
 * FCMNotificationSender produces. Data is seeded as JSON, and results are read back from the
 * database, shared preferences, NotificationManager and Robolectric's record of sent broadcasts.
 */
package com.velreto.localguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class NotificationsTest extends AppTestBase {
    /**
     * Application context used to reach the preferences, the notification service and the
     * broadcast record the app writes to.
     */
    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void notificationScreenListsTheEntries() {
        load("{'notifications': {'n1': {'title': 'Approved', 'message': 'Your listing is live', 'time': '10:00'},"
                + " 'n2': {'title': 'Offer', 'message': 'Promote for less', 'time': '11:00'}}}");
        NotificationActivity activity = start(NotificationActivity.class);
        RecyclerView list = laidOut(activity, R.id.notificationRecyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        android.view.View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Approved", ((TextView) row.findViewById(R.id.notificationTitle)).getText().toString());
        assertEquals("Your listing is live", ((TextView) row.findViewById(R.id.notificationMessage)).getText().toString());
        assertEquals("10:00", ((TextView) row.findViewById(R.id.notificationTime)).getText().toString());
    }

    @Test
    public void notificationScreenSaysWhenThereAreNone() {
        start(NotificationActivity.class);
        // With nothing seeded, the screen reports the empty state as a toast rather than as a list
        // placeholder.
        assertEquals("No notifications yet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signedInHomeRegistersPushAndCreatesTheChannel() {
        signIn("{'displayName': 'Asha'}");
        start(MainScreen.class);
        // The player ID kept in the sharedprefs preferences must equal the deviceID written to the
        // signed-in user's record.
        String playerId = app.getSharedPreferences("sharedprefs", Context.MODE_PRIVATE).getString("onesignalPlayerId", null);
        assertNotNull(playerId);
        assertEquals(playerId, read("users/" + uid + "/deviceID"));
        NotificationChannel channel = app.getSystemService(NotificationManager.class).getNotificationChannel("listing_approval_channel");
        // The channel's sound must be the raw notification resource, addressed by package name and
        // resource id.
        assertEquals("android.resource://com.velreto.localguide/" + R.raw.notification, channel.getSound().toString());
    }

    @Test
    public void guestGetsNoDeviceId() {
        signIn("{'displayName': 'Asha'}");
        String signedInUid = uid;
        // resetServices runs after signing in, and the asserted nulls show that the later home
        // start stored no player ID and wrote no deviceID under the earlier user.
        resetServices();
        start(MainScreen.class);
        assertNull(read("users/" + signedInUid + "/deviceID"));
        assertNull(app.getSharedPreferences("sharedprefs", Context.MODE_PRIVATE).getString("onesignalPlayerId", null));
    }

    @Test
    public void newListingMessageReachesPlayServices() {
        // Registers Firebase's init provider so that Firebase is initialised before the sender
        // runs.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.velreto.localguide.firebaseinitprovider");
        FCMNotificationSender.sendNewListingNotification("Sea View", "Goa", "Hotels");
        FCMNotificationSender.sendNewListingNotification("Bean", "Pune", "Cafes");
        idle();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Only the last two broadcasts are checked, so earlier ones are ignored; their message IDs
        // must be consecutive, for example 41 then 42, one per send.
        Intent first = sent.get(sent.size() - 2), second = sent.get(sent.size() - 1);
        assertEquals("com.google.android.gcm.intent.SEND", second.getAction());
        assertEquals("new_listings@fcm.googleapis.com", second.getStringExtra("google.to"));
        assertEquals("New Listing Added", second.getStringExtra("title"));
        assertEquals("A new listing 'Bean' has been added in Pune under Cafes category.", second.getStringExtra("body"));
        assertEquals(Integer.parseInt(first.getStringExtra("google.message_id")) + 1,
                Integer.parseInt(second.getStringExtra("google.message_id")));
    }
}
