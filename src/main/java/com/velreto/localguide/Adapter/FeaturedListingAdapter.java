package com.velreto.localguide.Adapter;

import android.content.Context;

import com.velreto.localguide.Model.FeaturedListing;

import java.util.ArrayList;
import java.util.List;

/**
 * Home's row of promoted listings, shown like the Home grid.
 */
public class FeaturedListingAdapter extends ItemAdapter {
    public FeaturedListingAdapter(Context context) {
        super(new ArrayList<>(), context);
    }

    public void setListings(List<FeaturedListing> listings) {
        updateItems(listings);
    }
}
