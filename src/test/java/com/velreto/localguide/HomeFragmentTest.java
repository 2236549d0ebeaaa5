/*
 * Drives MainScreen's home tab and the category listing screen against a small JSON data set,
 * checking which listings count as visible and how the chosen location is remembered. Each test
 * loads DATA and starts the screen. Most then pick a location from the dialog the home tab shows,
 * and finally inspect views, stored values or started intents. Only listings whose approved flag
 * is true are expected to appear, so Pune yields one hotel and one cafe while Goa yields none. The
 * location goes to GuestPrefs for a guest or to the user's record when signed in, and a stored
 * value lets a later start skip the dialog.
 */
package com.velreto.localguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class HomeFragmentTest extends AppTestBase {
    /**
     * Under Pune, h1 and c1 are approved, h2 is explicitly unapproved and h3 has no flag at all;
     * Goa's only cafe is unapproved. The single slider belongs to Pune and carries two image URLs,
     * which later tests click as two separate slides.
     */
    private static final String DATA = "{'locations': ['Pune', 'Goa'],"
            + " 'categories': {'Hotels': {'name': 'Hotels'}, 'Cafes': {'name': 'Cafes'}},"
            + " 'listings': {'Pune': {"
            + "   'Hotels': {'h1': {'name': 'Sea View', 'approved': true, 'imageUrls': ['http://img/1.jpg']},"
            + "              'h2': {'name': 'Hidden', 'approved': false}, 'h3': {'name': 'Unreviewed'}},"
            + "   'Cafes': {'c1': {'name': 'Bean', 'approved': true}}},"
            + "  'Goa': {'Cafes': {'g1': {'name': 'Shack', 'approved': false}}}},"
            + " 'sliders': {'s1': {'location': 'Pune', 'items': [{'imageUrls': ['http://img/a.jpg', 'http://img/b.jpg']}]}}}";

    private static MainScreen pickLocation(MainScreen activity, int position) {
        // The location dialog is the newest one Robolectric recorded, and its ListView is searched
        // for inside that dialog's window; the row view passed to the click is built through the
        // list's own adapter.
        ListView list = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // Lets the work triggered by the pick finish before the caller asserts; the activity is
        // returned so the helper can wrap start() directly.
        idle();
        return activity;
    }

    private static int tab(MainScreen activity) {
        return ((BottomNavigationView) activity.findViewById(R.id.nav_view)).getSelectedItemId();
    }

    @Test
    public void guestPicksLocationSavesItAndLoadsItsApprovedListings() {
        load(DATA);
        MainScreen activity = pickLocation(start(MainScreen.class), 0);
        assertEquals("Pune", ((TextView) activity.findViewById(R.id.locationText)).getText().toString());
        // The guest pick is expected under guestLocation in GuestPrefs, the same entry
        // storedGuestLocationSkipsTheDialog seeds by hand.
        assertEquals("Pune", activity.getSharedPreferences("GuestPrefs", Context.MODE_PRIVATE).getString("guestLocation", null));
        // h2 (approved false) and h3 (no approved) stay out
        assertEquals(2, rows(activity, R.id.categoriesWithItemsRecyclerView));
        assertEquals(View.GONE, activity.findViewById(R.id.no_items_iv).getVisibility());

        // Tapping the location bar must show a new dialog instance rather than bring back the one
        // used for the first pick.
        Dialog first = ShadowDialog.getLatestDialog();
        click(activity.findViewById(R.id.locationLayout));
        assertNotSame(first, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void signedInPickIsSavedToTheUsersRecord() {
        load(DATA);
        signIn("{'displayName': 'Asha'}");
        pickLocation(start(MainScreen.class), 1);
        // Position 1 is Goa; for a signed-in user the pick is expected under users/<uid>/location.
        assertEquals("Goa", read("users/" + uid + "/location"));
    }

    @Test
    public void storedGuestLocationSkipsTheDialog() {
        load(DATA);
        ApplicationProvider.getApplicationContext().getSharedPreferences("GuestPrefs", Context.MODE_PRIVATE)
                .edit().putString("guestLocation", "Pune").commit();
        MainScreen activity = start(MainScreen.class);
        assertEquals("Pune", ((TextView) activity.findViewById(R.id.locationText)).getText().toString());
        assertEquals(2, rows(activity, R.id.categoriesWithItemsRecyclerView));
        // Passes both when no dialog was ever created and when one exists but is not showing.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void savedUserLocationSkipsTheDialog() {
        load(DATA);
        signIn("{'location': 'Goa'}");
        MainScreen activity = start(MainScreen.class);
        assertEquals("Goa", ((TextView) activity.findViewById(R.id.locationText)).getText().toString());
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void guestLeavingHomeBeforeTheLocationsArriveIsHarmless() {
        load(DATA);
        MainScreen activity = start(MainScreen.class);
        // Switching away and back without idling leaves the home tab's location load pending, so
        // the final idle lets it complete after the fragment is gone; only the selected tab is
        // checked afterwards.
        switchTab(activity, R.id.navigation_dashboard);
        switchTab(activity, R.id.navigation_home);
        switchTab(activity, R.id.navigation_dashboard);
        idle();
        assertEquals(R.id.navigation_dashboard, tab(activity));
    }

    @Test
    public void noApprovedListingsShowsTheImageThatOpensTheDashboard() {
        load(DATA);
        MainScreen activity = pickLocation(start(MainScreen.class), 1);
        // Goa has no approved listing, so the list is empty and the placeholder image becomes the
        // way into the dashboard tab.
        assertEquals(0, rows(activity, R.id.categoriesWithItemsRecyclerView));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_items_iv).getVisibility());
        click(activity.findViewById(R.id.no_items_iv));
        assertEquals(R.id.navigation_dashboard, tab(activity));
    }

    @Test
    public void categoryOpensItsApprovedListingsInTheCurrentLocation() {
        load(DATA);
        MainScreen home = pickLocation(start(MainScreen.class), 0);
        RecyclerView categories = laidOut(home, R.id.categoryRecyclerView);
        assertEquals(2, categories.getAdapter().getItemCount());
        // Clears any intent already queued, so the next call returns the one started by the
        // category click.
        nextStarted();
        click(categories.findViewHolderForAdapterPosition(1).itemView); // Hotels, after Cafes
        Intent intent = nextStarted();
        assertEquals("Hotels", intent.getStringExtra("category"));
        assertEquals("Pune", intent.getStringExtra("location"));

        CategoryItemsActivity activity = start(CategoryItemsActivity.class, "category", "Hotels", "location", "Pune");
        assertEquals("Hotels", ((TextView) activity.findViewById(R.id.categoryTitleTextView)).getText().toString());
        // Only h1 qualifies among the three Pune hotels; the toolbar's ImageButton is its
        // navigation button, which must finish the screen.
        assertEquals(1, rows(activity, R.id.itemsRecyclerView));
        assertEquals(View.GONE, activity.findViewById(R.id.noItemsFoundTextView).getVisibility());
        click(find(activity.findViewById(R.id.toolbar), android.widget.ImageButton.class));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void categoryWithoutApprovedListingsSaysSo() {
        load(DATA);
        // Goa's cafe g1 has approved set to false, so the list stays empty and the no-items text
        // shows.
        CategoryItemsActivity activity = start(CategoryItemsActivity.class, "category", "Cafes", "location", "Goa");
        assertEquals(0, rows(activity, R.id.itemsRecyclerView));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noItemsFoundTextView).getVisibility());
    }

    @Test
    public void activePromotionsFillTheFeaturedRow() {
        load(DATA);
        // DATA must still be present after this second load, since the featured row shows Bean; p2
        // is inactive, so only p1 pointing at c1 fills the row, labelled with the category c1 sits
        // under.
        load("{'listedPromotions': {'p1': {'listingId': 'c1', 'isActive': true}, 'p2': {'listingId': 'h1', 'isActive': false}}}");
        MainScreen activity = start(MainScreen.class);
        RecyclerView featured = laidOut(activity, R.id.featuredListingRV);
        assertEquals(1, featured.getAdapter().getItemCount());
        View row = featured.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Bean", ((TextView) row.findViewById(R.id.itemName)).getText().toString());
        assertEquals("Cafes", ((TextView) row.findViewById(R.id.itemCategory)).getText().toString());
    }

    @Test
    public void sliderShowsTheLocationsSlidesAndSwitchesTabs() {
        load(DATA);
        MainScreen activity = pickLocation(start(MainScreen.class), 0);
        View slider = laidOut(activity, R.id.imageSlider);
        assertEquals(View.VISIBLE, slider.getVisibility());
        // Pune's slider item has two images: slide 0 is expected to switch to the dashboard tab,
        // and slide 1, tried on a fresh start, to the profile tab.
        click(((ViewGroup) slider).getChildAt(0));
        assertEquals(R.id.navigation_dashboard, tab(activity));

        activity = start(MainScreen.class); // the location is stored now
        click(((ViewGroup) laidOut(activity, R.id.imageSlider)).getChildAt(1));
        assertEquals(R.id.navigation_notifications, tab(activity));
    }

    @Test
    public void sliderHidesWhenNoSlideMatchesTheLocation() {
        load(DATA);
        // Goa has no slider entry, so the slider is hidden instead of shown empty.
        MainScreen activity = pickLocation(start(MainScreen.class), 1);
        assertEquals(View.GONE, activity.findViewById(R.id.imageSlider).getVisibility());
    }

    @Test
    public void searchBarAndBellOpenTheirScreens() {
        // Needs no data, because each target is checked only by the class named in the started
        // intent.
        MainScreen activity = start(MainScreen.class);
        click(activity.findViewById(R.id.searchBar));
        assertEquals(SearchActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(activity.findViewById(R.id.notificationIcon));
        assertEquals(NotificationActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
