package com.velreto.localguide.Model;

import com.velreto.localguide.Adapter.Item;

/**
 * A listing with an active promotion, shown in Home's featured row.
 */
public class FeaturedListing extends Item {
    private String address;
    private boolean recommended;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setRecommended(boolean recommended) {
        this.recommended = recommended;
    }
}
