/*
 * Exercises the login screen and MainScreen's profile tab, where a signed-in user's listing shows
 * its approval and promotion state and can be edited, deleted or promoted, and where the user can
 * log out. openProfile builds the common setup: a user record whose listings index points h1 at
 * Hotels in Pune, the matching listing record and a promotedListings value supplied by the caller.
 * Row actions are checked by the intent they start, through assertOpened, or by what read returns
 * afterwards. Confirmation dialogs are answered through answerDialog, with the negative button
 * tried first to show that cancelling changes nothing.
 */
package com.velreto.localguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velreto.localguide.Adapter.UserListingsAdapter;
import com.velreto.localguide.Model.UserListing;
import com.facebook.AccessToken;
import com.facebook.internal.FacebookInitProvider;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public class ProfileTest extends AppTestBase {
    /**
     * Millisecond time later than the test clock, so an end date set to it keeps a promotion
     * running and an access token unexpired.
     */
    private static final long FUTURE = 4102444800000L;

    /**
     * promotedJson is inserted into the user JSON without quotes, so callers pass the literal
     * string null for a user with no purchases. The profile is reached through the
     * navigation_notifications id, and idle lets its loads finish before returning.
     */
    private MainScreen openProfile(String listingJson, String promotedJson) {
        signIn("{'displayName': 'Asha', 'email': 'asha@example.com', 'profilePictureUrl': 'http://img/me.jpg',"
                + " 'listings': {'h1': {'category': 'Hotels', 'location': 'Pune'}}, 'promotedListings': " + promotedJson + "}");
        load("{'listings': {'Pune': {'Hotels': {'h1': " + listingJson + "}}}}");
        MainScreen activity = start(MainScreen.class);
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_notifications);
        idle();
        return activity;
    }

    private static String promotion(long endDate) {
        // Start 1 and a chosen end: with FUTURE the Gold package is current, while 1000 ends long
        // before the test clock, so the row reads as not promoted.
        return "{'p1': {'listingId': 'h1', 'packageName': 'Gold', 'promotionStartDate': 1, 'promotionEndDate': " + endDate + "}}";
    }

    private static View row(MainScreen activity) {
        RecyclerView list = laidOut(activity, R.id.userListingsRecyclerView);
        // Every profile here holds exactly one listing, so the helper fails early if the list is
        // empty or has extra rows.
        assertEquals(1, list.getAdapter().getItemCount());
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Presses the given button of the newest AlertDialog and idles so the delete or sign-out it
     * starts can finish.
     */
    private static void answerDialog(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    /** Taps an entry of the row's popup menu: 0 is Edit, 1 is Delete. */
    private static void chooseFromRowMenu(View row, int position) {
        click(row.findViewById(R.id.moreOptionsButton));
        // The popup menu is added as a window of its own; the last registered root is taken as the
        // newest, and its ListView holds the menu entries.
        String[] windows = WindowManagerGlobal.getInstance().getViewRootNames();
        ListView menu = find(WindowManagerGlobal.getInstance().getRootView(windows[windows.length - 1]), ListView.class);
        menu.performItemClick(null, position, position);
        idle();
    }

    private static void assertOpened(Class<?> screen) {
        Intent intent = nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The extras must name the listing as openProfile seeded it: id h1, category Hotels,
        // location Pune.
        assertEquals("h1", intent.getStringExtra("listingId"));
        assertEquals("Hotels", intent.getStringExtra("category"));
        assertEquals("Pune", intent.getStringExtra("location"));
    }

    @Test
    public void loginSignsInAndOpensMainScreen() {
        LoginPage activity = start(LoginPage.class);
        // The dummy button is expected to leave a Firebase user signed in, start MainScreen and
        // finish the login screen.
        click(activity.findViewById(R.id.dummyLoginButton));
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(MainScreen.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void signedOutProfileOpensLogin() {
        MainScreen activity = start(MainScreen.class);
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_notifications);
        idle();
        // With no user signed in, choosing the profile tab is expected to start LoginPage instead.
        assertEquals(LoginPage.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void profileShowsTheUserAndTheirPromotedListing() {
        MainScreen activity = openProfile("{'name': 'Sea View', 'description': 'Rooms', 'approved': true,"
                + " 'imageUrls': ['http://img/1.jpg', 'http://img/2.jpg']}", promotion(FUTURE));
        assertEquals("Asha", text(activity.getWindow().getDecorView(), R.id.userNameTextView));
        assertEquals("asha@example.com", text(activity.getWindow().getDecorView(), R.id.userEmailTextView));
        View row = row(activity);
        assertEquals("Sea View", text(row, R.id.listingNameTextView));
        assertEquals("Category: Hotels", text(row, R.id.listingCategoryTextView));
        assertEquals("Pune", text(row, R.id.listingLocationTextView));
        assertEquals("Description:\nRooms", text(row, R.id.listingDescriptionTextView));
        // Two image URLs give the pager two pages.
        assertEquals(2, ((ViewPager) row.findViewById(R.id.imageViewPager)).getAdapter().getCount());
        assertEquals("Status : Approved", text(row, R.id.approvalStatusTextView));
        assertEquals("Promoted: Gold", text(row, R.id.promotionStatusTextView));
        assertEquals("Extend Promotion", text(row, R.id.promoteButton));

        // Clears intents queued so far, so each assertOpened sees only the one its click started.
        nextStarted();
        click(row.findViewById(R.id.promoteButton));
        assertOpened(PromotionActivity.class);
        click(row.findViewById(R.id.viewPromotionDetailsButton));
        assertOpened(PromotionDetailsActivity.class);
        chooseFromRowMenu(row, 0);
        assertOpened(EditListingActivity.class);
    }

    @Test
    public void expiredPromotionAndMissingApprovalShowAsNotPromotedAndPending() {
        // No approved field yields Pending Approval in orange, and the expired promotion hides
        // both promotion views and labels the button Promote instead of Extend Promotion.
        MainScreen activity = openProfile("{'name': 'Sea View'}", promotion(1000));
        View row = row(activity);
        assertEquals(View.GONE, row.findViewById(R.id.promotionStatusTextView).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.viewPromotionDetailsButton).getVisibility());
        assertEquals("Promote", text(row, R.id.promoteButton));
        TextView status = row.findViewById(R.id.approvalStatusTextView);
        assertEquals("Status : Pending Approval", status.getText().toString());
        assertEquals(ContextCompat.getColor(activity, R.color.orange), status.getCurrentTextColor());
    }

    @Test
    public void rowReboundToAListingWithoutImagesDropsTheOldImages() {
        MainScreen activity = openProfile("{'name': 'Sea View', 'imageUrls': ['http://img/1.jpg', 'http://img/2.jpg']}", "null");
        View row = row(activity);
        UserListing plain = new UserListing();
        plain.setName("Plain");
        RecyclerView list = activity.findViewById(R.id.userListingsRecyclerView);
        ((UserListingsAdapter) list.getAdapter()).setListings(new ArrayList<>(Collections.singletonList(plain)));
        // The same row view must be rebound, and binding a listing without imageUrls must clear
        // the pager adapter and the indicator tabs rather than keep h1's two images.
        assertSame(row, row(activity));
        assertEquals("Plain", text(row, R.id.listingNameTextView));
        assertNull(((ViewPager) row.findViewById(R.id.imageViewPager)).getAdapter());
        assertEquals(0, ((TabLayout) row.findViewById(R.id.imageIndicator)).getTabCount());
    }

    @Test
    public void leavingBeforeTheUserRecordArrivesIsHarmless() {
        signIn("{'displayName': 'Asha', 'profilePictureUrl': 'http://img/me.jpg'}");
        MainScreen activity = start(MainScreen.class);
        // Leaving the profile before idling lets the user record arrive after the fragment is
        // gone; the test only checks that the dashboard stays selected.
        switchTab(activity, R.id.navigation_notifications);
        switchTab(activity, R.id.navigation_dashboard);
        idle();
        assertEquals(R.id.navigation_dashboard, ((BottomNavigationView) activity.findViewById(R.id.nav_view)).getSelectedItemId());
    }

    @Test
    public void deleteRemovesIndexEntryAndRecordAfterConfirming() {
        MainScreen activity = openProfile("{'name': 'Sea View', 'approved': true}", "null");
        chooseFromRowMenu(row(activity), 1);
        answerDialog(DialogInterface.BUTTON_NEGATIVE);
        // Cancelling leaves the listing record in place.
        assertNotNull(read("listings/Pune/Hotels/h1"));

        chooseFromRowMenu(row(activity), 1);
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        // Confirming removes both the user's index entry and the listing under its location and
        // category, then empties the list and shows the placeholder image.
        assertNull(read("users/" + uid + "/listings/h1"));
        assertNull(read("listings/Pune/Hotels/h1"));
        assertEquals(0, rows(activity, R.id.userListingsRecyclerView));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_items_iv).getVisibility());
    }

    @Test
    public void logoutAfterConfirmingSignsOutOfFirebaseAndFacebook() {
        // The Facebook SDK is initialised through its provider before an access token is set.
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.velreto.localguide.FacebookInitProvider");
        AccessToken.setCurrentAccessToken(new AccessToken("token", "000000000000000", "fb-user", Collections.emptyList(),
                null, null, null, new Date(FUTURE), null, null));
        MainScreen activity = openProfile("{'name': 'Sea View'}", "null");
        click(activity.findViewById(R.id.profileIcon));
        answerDialog(DialogInterface.BUTTON_NEGATIVE);
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());

        // Clears queued intents, so the final assertion sees the LoginPage start caused by the
        // confirmed logout.
        nextStarted();
        click(activity.findViewById(R.id.profileIcon));
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(AccessToken.getCurrentAccessToken());
        assertEquals(LoginPage.class.getName(), nextStarted().getComponent().getClassName());
    }
}
