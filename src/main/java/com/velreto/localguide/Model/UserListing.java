/*
 * Adds approval and promotion fields to Item for the owner's listings. The promotion dates are
 * epoch milliseconds, since the end date is compared against System.currentTimeMillis.
 */
package com.velreto.localguide.Model;

import com.velreto.localguide.Adapter.Item;

/**
 * One of the signed-in user's listings with its approval and current promotion.
 */
public class UserListing extends Item {
    private boolean approved;
    private String promotionPackage;
    /**
     * A boxed Long, so a record without dates maps to null rather than zero.
     */
    private Long promotionStartDate;
    private Long promotionEndDate;

    public boolean isApproved() {
        return approved;
    }

    public void setApproved(boolean approved) {
        this.approved = approved;
    }

    public String getPromotionPackage() {
        return promotionPackage;
    }

    public void setPromotionPackage(String promotionPackage) {
        this.promotionPackage = promotionPackage;
    }

    public void setPromotionStartDate(Long promotionStartDate) {
        this.promotionStartDate = promotionStartDate;
    }

    public void setPromotionEndDate(Long promotionEndDate) {
        this.promotionEndDate = promotionEndDate;
    }

    /**
     * A null end date, or one not after now, yields false; e.g. an end date equal to the current
     * millisecond already counts as expired.
     */
    public boolean isCurrentlyPromoted() {
        return promotionEndDate != null && promotionEndDate > System.currentTimeMillis();
    }
}
