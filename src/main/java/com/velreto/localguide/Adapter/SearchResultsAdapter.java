package com.velreto.localguide.Adapter;

import android.content.Context;

import java.util.List;

/**
 * Search results, shown like the Home grid; SearchActivity refills the given list in place.
 */
public class SearchResultsAdapter extends ItemAdapter {
    public SearchResultsAdapter(Context context, List<Item> searchResults) {
        super(searchResults, context);
    }
}
