/*
 * Covers buying a promotion package and viewing a listing's promotion details, with packages and
 * purchases seeded as JSON. A package tap is checked through the OPTIONS JSON of the checkout
 * intent. The payment callbacks are then called directly on the activity, and the test reads back
 * what was written under listedPromotions and the user's promotedListings.
 */
package com.velreto.localguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class PromotionTest extends AppTestBase {
    /**
     * Key and value pairs in turn, passed as intent extras naming listing h1 under Hotels in Pune.
     */
    private static final String[] EXTRAS = {"listingId", "h1", "category", "Hotels", "location", "Pune"};

    private PromotionActivity openPromotion() {
        signIn("{'displayName': 'Asha'}");
        // Bronze comes before gold here, and gold is expected at adapter position 1.
        load("{'promotions': {'bronze': {'name': 'Bronze', 'price': 199, 'duration': '7 days', 'durationDays': 7},"
                + " 'gold': {'name': 'Gold', 'price': 699, 'duration': '30 days', 'durationDays': 30}}}");
        return start(PromotionActivity.class, EXTRAS);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void choosingAPackageOpensCheckoutAndPaymentRecordsThePromotion() throws Exception {
        // Makes Robolectric refuse to start activities the manifest does not declare, so the
        // checkout intent must resolve to a declared activity.
        shadowOf(ApplicationProvider.<Application>getApplicationContext()).checkActivities(true);
        PromotionActivity activity = openPromotion();
        RecyclerView packages = laidOut(activity, R.id.packagesRecyclerView);
        View gold = packages.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Gold", text(gold, R.id.packageName));
        assertEquals("30 days", text(gold, R.id.packageDuration));
        click(gold);
        Intent checkout = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.razorpay.CheckoutActivity", checkout.getComponent().getClassName());
        JSONObject options = new JSONObject(checkout.getStringExtra("OPTIONS"));
        assertEquals("Gold - 30 days", options.getString("description"));
        // The amount is the price times 100: 699 × 100 = 69900.
        assertEquals(69900, options.getInt("amount"));

        activity.onPaymentSuccess("pay_1");
        idle();
        Map<?, ?> listed = (Map<?, ?>) read("listedPromotions");
        // listedPromotions holds one generated key, and the same key must index the purchase under
        // the user's promotedListings.
        String key = (String) listed.keySet().iterator().next();
        Map<?, ?> promotion = (Map<?, ?>) listed.get(key);
        assertEquals("h1", promotion.get("listingId"));
        assertEquals(true, promotion.get("isActive"));
        assertEquals(false, promotion.get("adminOverride"));
        // Gold's durationDays of 30 give an end 30 × 24 × 60 × 60 × 1000 = 2,592,000,000 ms after
        // the start.
        assertEquals(30L * 24 * 60 * 60 * 1000, (Long) promotion.get("promotionEndDate") - (Long) promotion.get("promotionStartDate"));
        Map<?, ?> purchase = (Map<?, ?>) read("users/" + uid + "/promotedListings/" + key);
        assertEquals("Gold", purchase.get("packageName"));
        assertEquals("pay_1", purchase.get("paymentId"));
        // Whole numbers come back from the database as Long, hence 699L.
        assertEquals(699L, purchase.get("amount"));
        assertEquals("Hotels", purchase.get("category"));
        assertEquals("Pune", purchase.get("location"));

        // After the writes a confirmation dialog is showing, and its positive button must finish
        // the screen.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedPaymentShowsItsToastAndWritesNothing() {
        PromotionActivity activity = openPromotion();
        // Taps the first laid-out row, the Bronze package; the error callback must show its
        // message in a toast and leave listedPromotions unwritten.
        click(((RecyclerView) laidOut(activity, R.id.packagesRecyclerView)).getChildAt(0));
        activity.onPaymentError(0, "Payment cancelled");
        idle();
        assertEquals("Payment Failed: Payment cancelled", ShadowToast.getTextOfLatestToast());
        assertNull(read("listedPromotions"));
    }

    @Test
    public void detailsShowTheListingItsPromotionAndHistory() {
        // p1 and p2 belong to h1, while p3 names another listing and must stay out of the details.
        signIn("{'promotedListings': {"
                + " 'p1': {'listingId': 'h1', 'packageName': 'Gold', 'promotionStartDate': 1, 'promotionEndDate': 2, 'purchaseDate': 1, 'amount': 699},"
                + " 'p2': {'listingId': 'h1', 'packageName': 'Bronze', 'promotionStartDate': 3, 'promotionEndDate': 4, 'purchaseDate': 3, 'amount': 199},"
                + " 'p3': {'listingId': 'other', 'packageName': 'Gold', 'purchaseDate': 5, 'amount': 699}}}");
        load("{'listings': {'Pune': {'Hotels': {'h1': {'name': 'Sea View', 'description': 'Rooms'}}}}}");
        PromotionDetailsActivity activity = start(PromotionDetailsActivity.class, EXTRAS);
        assertEquals("Name: Sea View\nCategory: Hotels\nLocation: Pune\nDescription: Rooms",
                text(activity.getWindow().getDecorView(), R.id.listingDetailsTextView));
        String current = text(activity.getWindow().getDecorView(), R.id.currentPromotionTextView);
        // Only the prefix and the amount, formatted with two decimals, are compared, so the exact
        // text of the dates does not affect the check.
        assertTrue(current, current.startsWith("Package: Gold\nStart Date: ") && current.endsWith("Amount: 699.00"));
        String history = text(activity.getWindow().getDecorView(), R.id.promotionHistoryTextView);
        // Counts package headings: a history that starts with Package: and holds two entries
        // splits into an empty leading part plus two parts, so 3 − 1 = 2.
        assertEquals(2, history.split("Package: ").length - 1);
        assertTrue(history, history.contains("Package: Bronze") && history.contains("Amount: 199.00"));
    }

    @Test
    public void detailsWithoutPromotionsSaySo() {
        signIn("{'displayName': 'Asha'}");
        PromotionDetailsActivity activity = start(PromotionDetailsActivity.class, EXTRAS);
        // With no purchases and no listing record, both sections fall back to their empty
        // messages.
        assertEquals("No active promotion for this listing.", text(activity.getWindow().getDecorView(), R.id.currentPromotionTextView));
        assertEquals("No promotion history found.", text(activity.getWindow().getDecorView(), R.id.promotionHistoryTextView));
    }
}
