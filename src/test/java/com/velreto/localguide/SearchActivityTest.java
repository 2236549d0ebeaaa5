/*
 * Robolectric tests of SearchActivity against a small tree in which Pune has one approved hotel
 * and one approved cafe, and Goa has no listings. Each test picks a dropdown position and may
 * toggle a category chip. It then checks the row count of the results list and whether the
 * no-results text shows. The tests count on position 0 being a placeholder, so Pune is 1 and Goa
 * 2.
 */
package com.velreto.localguide;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.AutoCompleteTextView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import org.junit.Before;
import org.junit.Test;

public class SearchActivityTest extends AppTestBase {
    private SearchActivity activity;

    @Before
    public void openSearch() {
        load("{'locations': ['Pune', 'Goa'], 'categories': {'cafes': {'name': 'Cafes'}, 'hotels': {'name': 'Hotels'}},"
                + " 'listings': {'Pune': {'Hotels': {'h1': {'name': 'Sea View', 'approved': true}},"
                + "                       'Cafes': {'c1': {'name': 'Bean', 'approved': true, 'rating': 4.5}}}}}");
        activity = start(SearchActivity.class);
    }

    private void pickLocation(int position) {
        AutoCompleteTextView spinner = activity.findViewById(R.id.locationSpinner);
        // This mimics a user choosing the entry. setText with filter false fills the field without
        // filtering or opening the dropdown, and setText never fires the item click listener, so
        // the listener is called directly. idle then lets the stub Query's reads, which it posts
        // to the main looper, land.
        spinner.setText(spinner.getAdapter().getItem(position).toString(), false);
        spinner.getOnItemClickListener().onItemClick(null, null, position, position);
        idle();
    }

    private int results() {
        return rows(activity, R.id.searchResultsRecyclerView);
    }

    @Test
    public void searchesTheLocationThenNarrowsByChip() {
        pickLocation(1);
        // Unfiltered Pune gives 2 rows. Checking Cafes leaves only Bean, 1 row, and unchecking
        // brings back 2.
        assertEquals(2, results());
        // Chip 0 is expected to be Cafes because the category keys sort cafes before hotels. The
        // text check makes a different order fail here, not at the counts.
        Chip cafes = (Chip) ((ChipGroup) activity.findViewById(R.id.categoryChipGroup)).getChildAt(0);
        assertEquals("Cafes", cafes.getText().toString());
        cafes.setChecked(true);
        idle();
        assertEquals(1, results());
        cafes.setChecked(false);
        idle();
        assertEquals(2, results());
    }

    @Test
    public void locationWithoutListingsShowsNoResults() {
        pickLocation(2);
        assertEquals(0, results());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noResultsTextView).getVisibility());
    }

    @Test
    public void typedLocationThatCantBeAKeyShowsNoResults() {
        // Picking Pune first puts 2 rows on screen, so the later 0 shows the list was cleared. The
        // typed name is never picked, so the chip toggle is what starts the new search. Its '.' is
        // one of the characters the stub's DatabaseReference.child refuses with a
        // DatabaseException.
        pickLocation(1);
        ((AutoCompleteTextView) activity.findViewById(R.id.locationSpinner)).setText("St. Mary's", false);
        ((Chip) ((ChipGroup) activity.findViewById(R.id.categoryChipGroup)).getChildAt(0)).setChecked(true);
        idle();
        assertEquals(0, results());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noResultsTextView).getVisibility());
    }

    @Test
    public void placeholderClearsTheResults() {
        // Pune's 2 rows must be emptied again by choosing the placeholder.
        pickLocation(1);
        pickLocation(0);
        assertEquals(0, results());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noResultsTextView).getVisibility());
    }
}
