/*
 * Loads one existing listing into an edit form, lets the user change its text fields and its
 * images, and writes the result back to the realtime database. onCreate binds the views and then
 * starts three separate single-value reads: the category list, the location list and the listing
 * itself. The listing is found in two steps: the user's index entry under
 * users/<uid>/listings/<id> gives the category and location, and those locate the record under
 * listings/<location>/<category>/<id>. On save the form is checked, any image that is not yet an
 * http URL is uploaded to storage, and once every image slot has a URL the record is either
 * updated in place or moved to a new path, with the user's index entry rewritten to match.
 */
package com.velreto.localguide;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velreto.localguide.Adapter.ImageAdapter;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditListingActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private TextInputEditText nameEditText, descriptionEditText, priceInput, websiteInput, phoneInput, whatsappInput, facebookInput;
    private AutoCompleteTextView categoryAutoComplete, locationAutoComplete;
    private RecyclerView imageRecyclerView;
    private MaterialButton addImageButton, saveButton;
    /**
     * Shared by loading and saving; showProgressDialog sets its message and shows it, and each
     * path that ends a load or a save calls hideProgressDialog.
     */
    private ProgressDialog progressDialog;

    /**
     * Request code passed with the chooser intent and checked in onActivityResult, so that only
     * the image chooser's result is handled there.
     */
    private static final int PICK_IMAGE_REQUEST = 1;
    /**
     * Serves as both the upper limit when adding images and the exact count saveListing demands,
     * so a listing can only be saved with two images.
     */
    private static final int MAX_IMAGES = 2;
    /**
     * Holds remote download URLs loaded from the record and local content URIs picked by the user,
     * side by side. The adapter is given this same list object, so every change to it must be
     * followed by notifyDataSetChanged.
     */
    private List<Uri> imageUris = new ArrayList<>();
    private ImageAdapter imageAdapter;
    /**
     * -1 means the next picked image is appended; an index means it replaces the image in that
     * slot.
     */
    private int selectedImagePosition = -1;

    /**
     * category and location start as intent extras and are overwritten by the user's index entry
     * once it loads; updateListingInDatabase compares them with the form values to decide whether
     * the record has to move.
     */
    private String listingId, category, location;
    /**
     * Points at the stored record; loadListingData replaces it after reading the index, and the
     * save path uses it for in-place updates and for removing the old node after a move.
     */
    private DatabaseReference listingRef;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_listing);

        listingId = getIntent().getStringExtra("listingId");
        category = getIntent().getStringExtra("category");
        location = getIntent().getStringExtra("location");
        // The extras locate the record until the user's index is read.
        listingRef = FirebaseDatabase.getInstance().getReference().child("listings").child(location).child(category).child(listingId);

        Log.e("category",""+category);
        Log.e("location",""+location);


        // initViews must run first because every later step uses the views, and
        // setupImageRecyclerView must create imageAdapter before the listing callback calls
        // notifyDataSetChanged on it. The three loads are asynchronous, and their callbacks can
        // arrive in any order.
        initViews();
        setupToolbar();
        setupImageRecyclerView();
        loadCategories();
        loadLocations();
        loadListingData();

    }

    /**
     * Needs the toolbar found by initViews; the navigation icon goes through onBackPressed, the
     * same as the system back action.
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
        nameEditText = findViewById(R.id.nameEditText);
        descriptionEditText = findViewById(R.id.descriptionEditText);
        categoryAutoComplete = findViewById(R.id.categorySpinner);
        locationAutoComplete = findViewById(R.id.locationSpinner);
        priceInput = findViewById(R.id.priceInput);
        websiteInput = findViewById(R.id.websiteInput);
        phoneInput = findViewById(R.id.phoneInput);
        whatsappInput = findViewById(R.id.whatsappInput);
        facebookInput = findViewById(R.id.facebookInput);
        imageRecyclerView = findViewById(R.id.imageRecyclerView);
        addImageButton = findViewById(R.id.addImageButton);
        saveButton = findViewById(R.id.saveButton);

        addImageButton.setOnClickListener(v -> {
            // Adding always appends, even after a tapped image's pick was cancelled.
            selectedImagePosition = -1;
            openImageChooser();
        });
        saveButton.setOnClickListener(v -> saveListing());

        // Not cancelable, so the user cannot dismiss it while a load or a save is still running.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
    }

    private void setupImageRecyclerView() {
        // Tapping an image passes its adapter position to onImageClick, which starts a replacement
        // pick for that slot.
        imageAdapter = new ImageAdapter(imageUris, this::onImageClick);
        imageRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        imageRecyclerView.setAdapter(imageAdapter);
    }

    /**
     * Reads the categories node once and turns each child's name field into a dropdown entry;
     * children with no name are skipped. It then selects the entry that matches the current
     * category, ignoring case, and shows it in the list's spelling. For example, if the stored
     * value is "food" and the list has "Food", the field shows "Food".
     */
    private void loadCategories() {
        DatabaseReference categoryRef = FirebaseDatabase.getInstance()
                .getReference()
                .child("categories");

        categoryRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                List<String> categories = new ArrayList<>();

                // Iterate through all children
                for (DataSnapshot child : snapshot.getChildren()) {
                    // Get the name field from each category
                    String name = child.child("name").getValue(String.class);
                    if (name != null) {
                        categories.add(name);
                    }
                }

                ArrayAdapter<String> adapter = new ArrayAdapter<>(EditListingActivity.this,
                        android.R.layout.simple_dropdown_item_1line, categories);
                categoryAutoComplete.setAdapter(adapter);

                // Set matching category
                if (category != null && !category.isEmpty()) {

                    // Try to find and set the matching category
                    for (int i = 0; i < categories.size(); i++) {
                        if (categories.get(i).equalsIgnoreCase(category)) {
                            // Passing false sets the text without running the autocomplete filter,
                            // so no suggestion popup opens.
                            categoryAutoComplete.setText(categories.get(i), false);
                            categoryAutoComplete.setListSelection(i);
                            Log.d("CategorySelection", "Selected: " + categories.get(i));
                            break;
                        }
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // On failure the field has no adapter, so it offers no suggestions but can still
                // be typed into.
                Toast.makeText(EditListingActivity.this, "Failed to load categories", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Works like loadCategories, except that each child of the locations node is itself the
     * location string rather than an object with a name field.
     */
    private void loadLocations() {
        DatabaseReference locationRef = FirebaseDatabase.getInstance()
                .getReference()
                .child("locations");

        locationRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                List<String> locations = new ArrayList<>();

                // Iterate through location nodes
                for (DataSnapshot child : snapshot.getChildren()) {
                    String locationName = child.getValue(String.class);
                    if (locationName != null) {
                        locations.add(locationName);
                    }
                }

                ArrayAdapter<String> adapter = new ArrayAdapter<>(EditListingActivity.this,
                        android.R.layout.simple_dropdown_item_1line, locations);
                locationAutoComplete.setAdapter(adapter);

                // Set matching location
                if (location != null && !location.isEmpty()) {

                    // Try to find and set the matching location
                    for (int i = 0; i < locations.size(); i++) {
                        if (locations.get(i).equalsIgnoreCase(location)) {
                            locationAutoComplete.setText(locations.get(i), false);
                            locationAutoComplete.setListSelection(i);
                            Log.d("LocationSelection", "Selected: " + locations.get(i));
                            break;
                        }
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                Toast.makeText(EditListingActivity.this, "Failed to load locations", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Needs a signed-in user, because the uid is read straight from the current user. The index
     * entry is read first, and only its category and location are used to find the full record, so
     * a record under any other path is never shown.
     */
    private void loadListingData() {
        showProgressDialog("Loading listing data...");

        String userId = FirebaseAuth.getInstance().getCurrentUser().getUid();
        DatabaseReference userListingRef = FirebaseDatabase.getInstance()
                .getReference()
                .child("users")
                .child(userId)
                .child("listings")
                .child(listingId);

        userListingRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // With no index entry for this id the screen closes, because the record's path
                // cannot be known.
                if (snapshot.exists()) {
                    // Get category and location from user's listing reference
                    category = snapshot.child("category").getValue(String.class);
                    location = snapshot.child("location").getValue(String.class);

                    // Get the main listing data using the correct path
                    listingRef = FirebaseDatabase.getInstance()
                            .getReference()
                            .child("listings")
                            .child(location)
                            .child(category)
                            .child(listingId);

                    listingRef.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot snapshot) {
                            // A missing record also closes the screen; the phone number is stored
                            // under the key "call", and the same key is used when writing.
                            if (snapshot.exists()) {
                                String name = snapshot.child("name").getValue(String.class);
                                String description = snapshot.child("description").getValue(String.class);
                                String price = snapshot.child("price").getValue(String.class);
                                String website = snapshot.child("website").getValue(String.class);
                                String phone = snapshot.child("call").getValue(String.class);
                                String whatsapp = snapshot.child("whatsapp").getValue(String.class);
                                String facebook = snapshot.child("facebook").getValue(String.class);

                                List<String> imageUrls = new ArrayList<>();
                                if (snapshot.child("imageUrls").exists()) {
                                    // Image URLs are collected in the child order the database
                                    // returns, and null entries are dropped.
                                    for (DataSnapshot imageSnapshot : snapshot.child("imageUrls").getChildren()) {
                                        String imageUrl = imageSnapshot.getValue(String.class);
                                        if (imageUrl != null) {
                                            imageUrls.add(imageUrl);
                                        }
                                    }
                                }

                                // Set the values to UI components
                                nameEditText.setText(name);
                                descriptionEditText.setText(description);
                                // This sets the stored spelling. Whichever of this callback and
                                // the dropdown callback runs last decides what text the field
                                // shows.
                                categoryAutoComplete.setText(category, false);
                                locationAutoComplete.setText(location, false);
                                priceInput.setText(price);
                                websiteInput.setText(website);
                                phoneInput.setText(phone);
                                whatsappInput.setText(whatsapp);
                                facebookInput.setText(facebook);

                                // The list is cleared and refilled rather than replaced, because
                                // the adapter holds a reference to this same list object.
                                imageUris.clear();
                                for (String url : imageUrls) {
                                    imageUris.add(Uri.parse(url));
                                }
                                imageAdapter.notifyDataSetChanged();
                                // With two stored images this hides the add button, so the only
                                // way to change an image is to tap it.
                                updateAddImageButtonVisibility();
                                hideProgressDialog();
                            } else {
                                hideProgressDialog();
                                Toast.makeText(EditListingActivity.this, "Listing not found", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError error) {
                            // If the read fails, the screen stays open with an empty form.
                            hideProgressDialog();
                            Toast.makeText(EditListingActivity.this, "Failed to load listing data", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    hideProgressDialog();
                    Toast.makeText(EditListingActivity.this, "Listing not found in user's listings", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                hideProgressDialog();
                Toast.makeText(EditListingActivity.this, "Failed to load user's listing data", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Asks for any image type through a system chooser; the result comes back in onActivityResult
     * under PICK_IMAGE_REQUEST.
     */
    private void openImageChooser() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Image"), PICK_IMAGE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from a cancelled pick, or from any other request, are ignored, and in that case
        // selectedImagePosition keeps its value.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri imageUri = data.getData();
            // A valid slot is replaced; otherwise the image is appended only while fewer than
            // MAX_IMAGES are held, and any further pick is dropped. For example, with one image
            // and slot -1 the pick is appended, the size becomes 2 and the add button is hidden.
            if (selectedImagePosition != -1 && selectedImagePosition < imageUris.size()) {
                // Replace existing image
                imageUris.set(selectedImagePosition, imageUri);
            } else if (imageUris.size() < MAX_IMAGES) {
                // Add new image
                imageUris.add(imageUri);
            }
            imageAdapter.notifyDataSetChanged();
            updateAddImageButtonVisibility();
            // Reset so that the next pick appends unless the user taps another image first.
            selectedImagePosition = -1;
        }
    }

    private void onImageClick(int position) {
        // Positions past the end of the list are ignored, so a stale click cannot set a slot that
        // does not exist.
        if (position < imageUris.size()) {
            selectedImagePosition = position;
            openImageChooser();
        }
    }

    private void updateAddImageButtonVisibility() {
        // A size of 0 or 1 shows the button and a size of 2 hides it.
        addImageButton.setVisibility(imageUris.size() < MAX_IMAGES ? View.VISIBLE : View.GONE);
    }

    /**
     * Price, website, WhatsApp and Facebook may be left empty; name, description, category,
     * location and phone may not. Empty optional fields are still written, as empty strings.
     */
    private void saveListing() {
        String name = nameEditText.getText().toString();
        String description = descriptionEditText.getText().toString();
        String category = categoryAutoComplete.getText().toString();
        String location = locationAutoComplete.getText().toString();
        String price = priceInput.getText().toString();
        String website = websiteInput.getText().toString();
        String phone = phoneInput.getText().toString();
        String whatsapp = whatsappInput.getText().toString();
        String facebook = facebookInput.getText().toString();

        if (name.isEmpty() || description.isEmpty() || category.isEmpty() || location.isEmpty() || phone.isEmpty()) {
            Toast.makeText(this, "Please fill all required fields", Toast.LENGTH_SHORT).show();
            return;
        }

        // onActivityResult never lets the list grow beyond MAX_IMAGES, so passing this check means
        // exactly two images are present.
        if (imageUris.size() < MAX_IMAGES) {
            Toast.makeText(this, "Please add at least " + MAX_IMAGES + " images", Toast.LENGTH_SHORT).show();
            return;
        }

        // The dialog stays up until a terminal callback in the upload or database step hides it.
        showProgressDialog("Saving listing...");
        uploadImagesAndSaveListing(name, description, category, location, price, website, phone, whatsapp, facebook);
    }

    /**
     * Sorts each image by its "http" prefix: URLs that already point at storage are reused as they
     * are, and anything else is treated as a local URI that must be uploaded first.
     */
    private void uploadImagesAndSaveListing(String name, String description, String category,
                                            String location, String price, String website,
                                            String phone, String whatsapp, String facebook) {
        // Filled slot by slot from both the loop and the upload callbacks, so the stored order is
        // the user's. The database write fires once the count reaches imageUris.size(). With two
        // reused URLs it fires inside the loop at i = 1. With one reused URL and one new image it
        // fires in the upload callback.
        List<String> imageUrls = new ArrayList<>(Collections.nCopies(imageUris.size(), null));
        // A one-element array is used so that the lambdas can increment the counter, since
        // captured locals must be effectively final.
        int[] filledCount = {0};
        StorageReference storageRef = FirebaseStorage.getInstance().getReference("listings");

        for (int i = 0; i < imageUris.size(); i++) {
            Uri imageUri = imageUris.get(i);
            // Copies the loop index so that the upload callback writes to the slot it was started
            // for.
            int slot = i;
            // The same prefix also matches https download URLs.
            if (imageUri.toString().startsWith("http")) {
                // Image is already uploaded
                imageUrls.set(slot, imageUri.toString());
                if (++filledCount[0] == imageUris.size()) {
                    updateListingInDatabase(name, description, category, location, price, website,
                            phone, whatsapp, facebook, imageUrls);
                }
            } else {
                // Upload new image
                StorageReference imageRef = storageRef.child("listing_" + System.currentTimeMillis() + "_" + i + ".jpg");
                // Uploading takes two steps: putFile stores the bytes, and getDownloadUrl then
                // gives the https URL that is saved in the record.
                imageRef.putFile(imageUri)
                        .addOnSuccessListener(taskSnapshot -> imageRef.getDownloadUrl().addOnSuccessListener(downloadUrl -> {
                            imageUrls.set(slot, downloadUrl.toString());
                            if (++filledCount[0] == imageUris.size()) {
                                updateListingInDatabase(name, description, category, location, price, website,
                                        phone, whatsapp, facebook, imageUrls);
                            }
                        }).addOnFailureListener(e -> {
                            // A failed upload never increments the counter, so the count never
                            // reaches the total and no database write happens for this save.
                            hideProgressDialog();
                            Toast.makeText(this, "Failed to upload image", Toast.LENGTH_SHORT).show();
                        }))
                        .addOnFailureListener(e -> {
                            hideProgressDialog();
                            Toast.makeText(this, "Failed to upload image", Toast.LENGTH_SHORT).show();
                        });
            }
        }
    }

    /**
     * The map holds only these ten keys, so any other children of the record are kept by the
     * in-place update but not by the move.
     */
    private void updateListingInDatabase(String name, String description, String category,
                                         String location, String price, String website,
                                         String phone, String whatsapp, String facebook,
                                         List<String> imageUrls) {
        Map<String, Object> updates = new HashMap<>();
        updates.put("name", name);
        updates.put("description", description);
        updates.put("category", category);
        updates.put("location", location);
        updates.put("price", price);
        updates.put("website", website);
        updates.put("call", phone);
        updates.put("whatsapp", whatsapp);
        updates.put("facebook", facebook);
        updates.put("imageUrls", imageUrls);

        // String equals is case-sensitive, so changing "food" to "Food" also counts as a move to a
        // new path.
        if (!this.category.equals(category) || !this.location.equals(location)) {
            // If category or location changed, we need to move the listing
            DatabaseReference newListingRef;
            try {
                newListingRef = FirebaseDatabase.getInstance()
                        .getReference()
                        .child("listings")
                        .child(location)
                        .child(category)
                        .child(listingId);
            } catch (DatabaseException e) {
                // A typed name with '.', '#', '$', '[' or ']' can't be a key.
                hideProgressDialog();
                Toast.makeText(this, "Failed to update listing", Toast.LENGTH_SHORT).show();
                return;
            }

            // setValue replaces the whole node at the new path with just this map.
            newListingRef.setValue(updates)
                    .addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            // Remove from old location
                            listingRef.removeValue();
                            // Update user's reference
                            updateUserListingReference(category, location);
                        } else {
                            hideProgressDialog();
                            Toast.makeText(this, "Failed to update listing", Toast.LENGTH_SHORT).show();
                        }
                    });
        } else {
            // Just update the existing listing
            listingRef.updateChildren(updates)
                    .addOnCompleteListener(task -> {
                        hideProgressDialog();
                        if (task.isSuccessful()) {
                            Toast.makeText(this, "Listing updated successfully", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(this, "Failed to update listing", Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    /**
     * Rewrites only the category and location in the user's index entry; this is the last step of
     * a move, so it closes the dialog and the screen when it succeeds.
     */
    private void updateUserListingReference(String category, String location) {
        String userId = FirebaseAuth.getInstance().getCurrentUser().getUid();
        DatabaseReference userListingRef = FirebaseDatabase.getInstance()
                .getReference()
                .child("users")
                .child(userId)
                .child("listings")
                .child(listingId);

        Map<String, Object> reference = new HashMap<>();
        reference.put("category", category);
        reference.put("location", location);

        userListingRef.updateChildren(reference)
                .addOnCompleteListener(task -> {
                    hideProgressDialog();
                    if (task.isSuccessful()) {
                        Toast.makeText(this, "Listing updated successfully", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(this, "Failed to update user's listing reference", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void showProgressDialog(String message) {
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    private void hideProgressDialog() {
        // The isShowing check makes repeated calls harmless, for example when more than one
        // failure callback fires.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
