/*
 * Searches listings by location and an optional category, loading both choice lists once from the
 * database and showing matches in a two-column grid. onCreate binds the views, builds the result
 * list and its adapter, then starts the category and location loads. Toggling a chip or picking a
 * location calls performSearch, which reads listings/<location>, keeps the categories that match
 * the checked chip, and refills the shared list. A response is applied only while its listener is
 * still currentSearch. updateSearchResultsVisibility then shows either the grid or the empty
 * message.
 */
package com.velreto.localguide;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velreto.localguide.Adapter.Item;
import com.velreto.localguide.Adapter.SearchResultsAdapter;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends AppCompatActivity {
    private static final String TAG = "SearchActivity";
    private ChipGroup categoryChipGroup;
    private DatabaseReference databaseReference;
    private AutoCompleteTextView locationSpinner;
    private TextView noResultsTextView;
    /**
     * One list, shared with the adapter. It is cleared and refilled in place, never reassigned, so
     * notifyDataSetChanged redraws the new contents.
     */
    private List<Item> searchResults;
    private SearchResultsAdapter searchResultsAdapter;
    private RecyclerView searchResultsRecyclerView;
    /** The latest search's listener; an older search that answers later is dropped. */
    private ValueEventListener currentSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        this.categoryChipGroup = findViewById(R.id.categoryChipGroup);
        this.locationSpinner = findViewById(R.id.locationSpinner);
        this.searchResultsRecyclerView = findViewById(R.id.searchResultsRecyclerView);
        this.noResultsTextView = findViewById(R.id.noResultsTextView);
        this.databaseReference = FirebaseDatabase.getInstance().getReference();
        this.searchResults = new ArrayList<>();
        this.searchResultsAdapter = new SearchResultsAdapter(this, this.searchResults);
        // Both setups below start asynchronous reads, so chips and locations appear later. The
        // adapter and list already exist, so a search can run as soon as either read arrives.
        setupCategoryChips();
        setupLocationSpinner();
        setupSearchResultsRecyclerView();
    }

    private void setupCategoryChips() {
        this.databaseReference.child("categories").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Clears existing chips so the group holds exactly the categories in this
                // snapshot.
                SearchActivity.this.categoryChipGroup.removeAllViews();
                for (DataSnapshot categorySnapshot : dataSnapshot.getChildren()) {
                    String categoryId = categorySnapshot.getKey();
                    String categoryName = categorySnapshot.child("name").getValue(String.class);
                    Chip chip = new Chip(SearchActivity.this);
                    chip.setText(categoryName);
                    chip.setCheckable(true);
                    // The tag stores the category key, not the display name. getSelectedCategory
                    // returns this tag, and the search compares it with the category keys under a
                    // location.
                    chip.setTag(categoryId);
                    // Runs on both check and uncheck. Unchecking every chip gives an empty
                    // category, which widens the search to all categories.
                    chip.setOnCheckedChangeListener((buttonView, isChecked) -> SearchActivity.this.performSearch());
                    SearchActivity.this.categoryChipGroup.addView(chip);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e(SearchActivity.TAG, "Failed to load categories", databaseError.toException());
                Toast.makeText(SearchActivity.this, "Failed to load categories", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setupLocationSpinner() {
        this.databaseReference.child("locations").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                List<String> locations = new ArrayList<>();
                // Placeholder at position 0. performSearch treats this exact text as meaning that
                // no location is chosen.
                locations.add("Select Location");
                for (DataSnapshot locationSnapshot : dataSnapshot.getChildren()) {
                    locations.add(locationSnapshot.getValue(String.class));
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<>(SearchActivity.this, android.R.layout.simple_dropdown_item_1line, locations);
                SearchActivity.this.locationSpinner.setAdapter(adapter);
                // Passing false sets the placeholder text without filtering the dropdown to
                // entries that match it.
                SearchActivity.this.locationSpinner.setText("Select Location", false);
                SearchActivity.this.locationSpinner.setOnItemClickListener((parent, view, position, id) -> {
                    // Position 0 is the placeholder. Choosing it empties the results and nulls
                    // currentSearch, so a response from an earlier search that arrives afterwards
                    // is ignored.
                    if (position > 0) {
                        SearchActivity.this.performSearch();
                        return;
                    }
                    SearchActivity.this.currentSearch = null;
                    SearchActivity.this.searchResults.clear();
                    SearchActivity.this.searchResultsAdapter.notifyDataSetChanged();
                    SearchActivity.this.updateSearchResultsVisibility();
                });
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e(SearchActivity.TAG, "Failed to load locations", databaseError.toException());
                Toast.makeText(SearchActivity.this, "Failed to load locations", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setupSearchResultsRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        this.searchResultsRecyclerView.setLayoutManager(layoutManager);
        this.searchResultsRecyclerView.setAdapter(this.searchResultsAdapter);
    }

    private void performSearch() {
        // The field's text is read directly, so typed text that is not in the list is also
        // searched as a location key.
        String selectedLocation = this.locationSpinner.getText().toString();
        final String selectedCategory = getSelectedCategory();
        if (selectedLocation.equals("Select Location")) {
            Log.d(TAG, "No location selected");
        } else {
            Log.d(TAG, "Performing search for location: " + selectedLocation + ", category: " + selectedCategory);
            DatabaseReference locationRef;
            try {
                // child() throws for a path that holds characters a key cannot contain. Such text
                // is treated as a location with no listings.
                locationRef = this.databaseReference.child("listings").child(selectedLocation);
            } catch (DatabaseException e) {
                // No key can hold '.', '#', '$', '[' or ']', so no listings match such text.
                this.currentSearch = null;
                this.searchResults.clear();
                this.searchResultsAdapter.notifyDataSetChanged();
                updateSearchResultsVisibility();
                return;
            }
            // The listener is stored as currentSearch before the read is registered, so it is
            // already current when its response is compared.
            locationRef.addListenerForSingleValueEvent(this.currentSearch = new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // Clearing happens when a response arrives, not when the search starts. Only
                    // the latest search's response is applied.
                    if (this != SearchActivity.this.currentSearch) {
                        return;
                    }
                    SearchActivity.this.searchResults.clear();
                    if (dataSnapshot.exists()) {
                        for (DataSnapshot categorySnapshot : dataSnapshot.getChildren()) {
                            if (categorySnapshot != null) {
                                String categoryId = categorySnapshot.getKey();
                                // An empty category matches every category
                                if (selectedCategory.isEmpty() || categoryId.equalsIgnoreCase(selectedCategory)) {
                                    for (DataSnapshot itemSnapshot : categorySnapshot.getChildren()) {
                                        if (itemSnapshot != null) {
                                            try {
                                                Item item = itemSnapshot.getValue(Item.class);
                                                if (item != null) {
                                                    // The stored item does not carry its own key,
                                                    // category or location. They come from the snapshot
                                                    // path: the item key, the category key it sits
                                                    // under, and the searched location.
                                                    item.setId(itemSnapshot.getKey());
                                                    Log.e("itemID", "" + item.getId());
                                                    item.setCategory(categoryId);
                                                    item.setLocation(selectedLocation);
                                                    SearchActivity.this.searchResults.add(item);
                                                    Log.d(SearchActivity.TAG, "Added item: " + item.getName() + " (Category: " + item.getCategory() + ")");
                                                }
                                            } catch (DatabaseException e) {
                                                Log.e(SearchActivity.TAG, "Failed to convert itemSnapshot to Item", e);
                                            } catch (ClassCastException e) {
                                                Log.e(SearchActivity.TAG, "Type conversion error: " + e.getMessage());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    Log.d(SearchActivity.TAG, "Search results count: " + SearchActivity.this.searchResults.size());
                    SearchActivity.this.searchResultsAdapter.notifyDataSetChanged();
                    SearchActivity.this.updateSearchResultsVisibility();
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    Log.e(SearchActivity.TAG, "Search failed", databaseError.toException());
                    Toast.makeText(SearchActivity.this, "Search failed", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Returns the tag of the first checked chip in child order, or "" when none is checked. The
     * cast holds because setupCategoryChips adds only Chip views to the group.
     */
    private String getSelectedCategory() {
        for (int i = 0; i < this.categoryChipGroup.getChildCount(); i++) {
            Chip chip = (Chip) this.categoryChipGroup.getChildAt(i);
            if (chip.isChecked()) {
                return (String) chip.getTag();
            }
        }
        return "";
    }

    /**
     * Called after every change to searchResults, so the list and the empty message stay in step
     * with its contents.
     */
    private void updateSearchResultsVisibility() {
        if (this.searchResults.isEmpty()) {
            // Only one of the list and the empty message is shown at a time.
            this.searchResultsRecyclerView.setVisibility(View.GONE);
            this.noResultsTextView.setVisibility(View.VISIBLE);
            Log.d(TAG, "No search results found");
            return;
        }
        this.searchResultsRecyclerView.setVisibility(View.VISIBLE);
        this.noResultsTextView.setVisibility(View.GONE);
    }
}
