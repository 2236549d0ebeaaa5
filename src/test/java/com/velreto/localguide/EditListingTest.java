/*
 * Drives EditListingActivity under Robolectric against seeded data. One signed-in user owns
 * listing h1, indexed under users/<uid>/listings and stored at listings/Pune/Hotels/h1. Each test
 * edits the form, picks images by answering the activity's chooser, and taps Save. It then checks
 * the stored record, the latest toast and whether the activity finished. The cases cover in-place
 * updates, moving the record on a category change, and refusing bad keys, empty fields, too few
 * images and failed uploads.
 */
package com.velreto.localguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class EditListingTest extends AppTestBase {

    /**
     * signIn writes the user's index entry first. imageUrls is spliced in as JSON array text, so
     * "[]" seeds a record with no images.
     */
    private void seed(String imageUrls) {
        signIn("{'listings': {'h1': {'category': 'Hotels', 'location': 'Pune'}}}");
        load("{'locations': ['Pune', 'Goa'], 'categories': {'cafes': {'name': 'Cafes'}, 'hotels': {'name': 'Hotels'}},"
                + " 'listings': {'Pune': {'Hotels': {'h1': {'name': 'Sea View', 'description': 'Rooms', 'call': '98000',"
                + " 'approved': true, 'imageUrls': " + imageUrls + "}}}}}");
    }

    private EditListingActivity open(String imageUrls) {
        seed(imageUrls);
        // The extras name the record to edit and match the seeded path Pune/Hotels/h1.
        return start(EditListingActivity.class, "listingId", "h1", "category", "Hotels", "location", "Pune");
    }

    private static void pickImage(EditListingActivity activity, Uri picked) {
        // Precondition: the activity must already have started its chooser for a result; otherwise
        // getNextStartedActivityForResult returns null and this line throws.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The picked Uri travels as the data of a RESULT_OK result intent, and idle runs the
        // activity's result handling.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        idle();
    }

    private static void replaceImage(EditListingActivity activity, int position, Uri picked) {
        // Layout must happen first, so that the row at this position has a view holder to tap.
        RecyclerView images = laidOut(activity, R.id.imageRecyclerView);
        click(images.findViewHolderForAdapterPosition(position).itemView);
        pickImage(activity, picked);
    }

    private static Uri photo() throws Exception {
        File file = File.createTempFile("photo", ".jpg");
        // Three known bytes let a test compare the stored copy by content.
        Files.write(file.toPath(), new byte[] {1, 2, 3});
        return Uri.fromFile(file);
    }

    @Test
    public void savesInPlaceWithAnUploadedReplacementImage() throws Exception {
        EditListingActivity activity = open("['http://img/1.jpg', 'http://img/2.jpg']");
        assertEquals("Sea View", ((TextView) activity.findViewById(R.id.nameEditText)).getText().toString());
        // Position 1 is the second stored URL; the first must stay untouched.
        replaceImage(activity, 1, photo());
        ((TextView) activity.findViewById(R.id.descriptionEditText)).setText("Rooms and a pool");
        click(activity.findViewById(R.id.saveButton));

        Map<?, ?> record = (Map<?, ?>) read("listings/Pune/Hotels/h1");
        assertEquals("Rooms and a pool", record.get("description"));
        assertEquals(true, record.get("approved"));
        List<?> urls = (List<?>) record.get("imageUrls");
        assertEquals("http://img/1.jpg", urls.get(0));
        // The replacement's stored URL is parsed back to a file path, and its bytes are compared
        // with the picked photo.
        File stored = new File(Uri.parse((String) urls.get(1)).getPath());
        assertTrue(Arrays.equals(new byte[] {1, 2, 3}, Files.readAllBytes(stored.toPath())));
        assertEquals("Listing updated successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void changedCategoryMovesTheRecordAndTheIndex() {
        EditListingActivity activity = open("['http://img/1.jpg', 'http://img/2.jpg']");
        ((AutoCompleteTextView) activity.findViewById(R.id.categorySpinner)).setText("Cafes", false);
        // The category field now reads Cafes, while the record still sits under Hotels.
        click(activity.findViewById(R.id.saveButton));

        // The record keeps its key h1 but moves from Hotels to Cafes, and the user's index
        // follows.
        assertNull(read("listings/Pune/Hotels/h1"));
        assertEquals("Sea View", ((Map<?, ?>) read("listings/Pune/Cafes/h1")).get("name"));
        assertEquals("Cafes", read("users/" + uid + "/listings/h1/category"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void typedLocationThatCantBeAKeyLeavesTheRecord() {
        EditListingActivity activity = open("['http://img/1.jpg', 'http://img/2.jpg']");
        ((AutoCompleteTextView) activity.findViewById(R.id.locationSpinner)).setText("St. Mary's", false);
        // St. Mary's contains a dot, which Realtime Database keys cannot hold, so the write fails.
        click(activity.findViewById(R.id.saveButton));
        assertEquals("Failed to update listing", ShadowToast.getTextOfLatestToast());
        assertEquals("Sea View", read("listings/Pune/Hotels/h1/name"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void refusesEmptyFieldsAndTooFewImagesUntilOneIsAdded() throws Exception {
        // One stored image is below the two-image minimum that is checked on save.
        EditListingActivity activity = open("['http://img/1.jpg']");
        click(activity.findViewById(R.id.saveButton));
        assertEquals("Please add at least 2 images", ShadowToast.getTextOfLatestToast());

        View add = activity.findViewById(R.id.addImageButton);
        assertEquals(View.VISIBLE, add.getVisibility());
        click(add);
        pickImage(activity, photo());
        assertEquals(View.GONE, add.getVisibility());
        assertEquals(2, rows(activity, R.id.imageRecyclerView));

        ((TextView) activity.findViewById(R.id.phoneInput)).setText("");
        // The phone field was just cleared, so the required-field check now fails.
        click(activity.findViewById(R.id.saveButton));
        assertEquals("Please fill all required fields", ShadowToast.getTextOfLatestToast());
        // Nothing was written: the record still lists only its original URL, not the picked one.
        assertEquals(Arrays.asList("http://img/1.jpg"), read("listings/Pune/Hotels/h1/imageUrls"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void refusedIndexReadStillSavesTheFilledFormInPlace() throws Exception {
        seed("[]");
        // Makes the read of the user's index entry fail, which the activity reports in a toast.
        FirebaseDatabase.refusedReads.add("users/" + uid + "/listings/h1");
        EditListingActivity activity = start(EditListingActivity.class, "listingId", "h1", "category", "Hotels", "location", "Pune");
        assertEquals("Failed to load user's listing data", ShadowToast.getTextOfLatestToast());
        ((TextView) activity.findViewById(R.id.nameEditText)).setText("Sea View Inn");
        ((TextView) activity.findViewById(R.id.descriptionEditText)).setText("Rooms");
        ((TextView) activity.findViewById(R.id.phoneInput)).setText("98000");
        // The record was seeded with no images, so two picks meet the minimum.
        for (int i = 0; i < 2; i++) {
            click(activity.findViewById(R.id.addImageButton));
            pickImage(activity, photo());
        }
        click(activity.findViewById(R.id.saveButton));

        // The save still lands at the path given by the extras and keeps approved true.
        assertEquals("Sea View Inn", read("listings/Pune/Hotels/h1/name"));
        assertEquals(true, read("listings/Pune/Hotels/h1/approved"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedUploadWritesNothing() {
        EditListingActivity activity = open("['http://img/1.jpg', 'http://img/2.jpg']");
        // A content Uri with nothing behind it, so the upload cannot read it.
        replaceImage(activity, 0, Uri.parse("content://media/missing/1"));
        ((TextView) activity.findViewById(R.id.nameEditText)).setText("Renamed");
        click(activity.findViewById(R.id.saveButton));

        assertEquals("Failed to upload image", ShadowToast.getTextOfLatestToast());
        // The rename never reached the record, because the failed upload stopped the save.
        assertEquals("Sea View", read("listings/Pune/Hotels/h1/name"));
        assertFalse(activity.isFinishing());
    }
}
