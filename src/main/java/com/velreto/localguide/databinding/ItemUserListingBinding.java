/*
 * Wraps an inflated listing card layout and gives typed access to its MaterialCardView root and
 * eleven child views. The children are six text views, an image ViewPager with a TabLayout, an
 * ImageButton and two MaterialButtons. Both inflate overloads end in bind. bind looks up each
 * child by ID and then either builds the holder or throws, naming the first ID it could not find.
 * Callers read the public final fields directly, and getRoot gives them the card to hand to a list
 * or container.
 */
package com.velreto.localguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.velreto.localguide.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

public final class ItemUserListingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to MaterialCardView so
   * callers need no cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView approvalStatusTextView;

  @NonNull
  public final TabLayout imageIndicator;

  @NonNull
  public final ViewPager imageViewPager;

  @NonNull
  public final MaterialTextView listingCategoryTextView;

  @NonNull
  public final MaterialTextView listingDescriptionTextView;

  @NonNull
  public final MaterialTextView listingLocationTextView;

  @NonNull
  public final MaterialTextView listingNameTextView;

  @NonNull
  public final ImageButton moreOptionsButton;

  @NonNull
  public final MaterialButton promoteButton;

  @NonNull
  public final MaterialTextView promotionStatusTextView;

  @NonNull
  public final MaterialButton viewPromotionDetailsButton;

  /**
   * Private, so instances come only from bind, which has confirmed that each argument was found
   * before it reaches this constructor.
   */
  private ItemUserListingBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialTextView approvalStatusTextView, @NonNull TabLayout imageIndicator,
      @NonNull ViewPager imageViewPager, @NonNull MaterialTextView listingCategoryTextView,
      @NonNull MaterialTextView listingDescriptionTextView,
      @NonNull MaterialTextView listingLocationTextView,
      @NonNull MaterialTextView listingNameTextView, @NonNull ImageButton moreOptionsButton,
      @NonNull MaterialButton promoteButton, @NonNull MaterialTextView promotionStatusTextView,
      @NonNull MaterialButton viewPromotionDetailsButton) {
    this.rootView = rootView;
    this.approvalStatusTextView = approvalStatusTextView;
    this.imageIndicator = imageIndicator;
    this.imageViewPager = imageViewPager;
    this.listingCategoryTextView = listingCategoryTextView;
    this.listingDescriptionTextView = listingDescriptionTextView;
    this.listingLocationTextView = listingLocationTextView;
    this.listingNameTextView = listingNameTextView;
    this.moreOptionsButton = moreOptionsButton;
    this.promoteButton = promoteButton;
    this.promotionStatusTextView = promotionStatusTextView;
    this.viewPromotionDetailsButton = viewPromotionDetailsButton;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserListingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout_ attributes on the root of the XML are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand afterwards; passing parent still
    // lets the root's layout params be built for that container. When attachToParent is true,
    // parent must be non-null or the addView call throws.
    View root = inflater.inflate(R.layout.item_user_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserListingBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block so its ID can be reported.
    int id;
    // Lookups run in a fixed order and id is overwritten before each one. If several views are
    // absent, only the first in this order is reported; for example, missing both promoteButton
    // and moreOptionsButton reports moreOptionsButton.
    missingId: {
      id = R.id.approvalStatusTextView;
      MaterialTextView approvalStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (approvalStatusTextView == null) {
        break missingId;
      }

      id = R.id.imageIndicator;
      TabLayout imageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imageIndicator == null) {
        break missingId;
      }

      id = R.id.imageViewPager;
      ViewPager imageViewPager = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPager == null) {
        break missingId;
      }

      id = R.id.listingCategoryTextView;
      MaterialTextView listingCategoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (listingCategoryTextView == null) {
        break missingId;
      }

      id = R.id.listingDescriptionTextView;
      MaterialTextView listingDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (listingDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.listingLocationTextView;
      MaterialTextView listingLocationTextView = ViewBindings.findChildViewById(rootView, id);
      if (listingLocationTextView == null) {
        break missingId;
      }

      id = R.id.listingNameTextView;
      MaterialTextView listingNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (listingNameTextView == null) {
        break missingId;
      }

      id = R.id.moreOptionsButton;
      ImageButton moreOptionsButton = ViewBindings.findChildViewById(rootView, id);
      if (moreOptionsButton == null) {
        break missingId;
      }

      id = R.id.promoteButton;
      MaterialButton promoteButton = ViewBindings.findChildViewById(rootView, id);
      if (promoteButton == null) {
        break missingId;
      }

      id = R.id.promotionStatusTextView;
      MaterialTextView promotionStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (promotionStatusTextView == null) {
        break missingId;
      }

      id = R.id.viewPromotionDetailsButton;
      MaterialButton viewPromotionDetailsButton = ViewBindings.findChildViewById(rootView, id);
      if (viewPromotionDetailsButton == null) {
        break missingId;
      }

      // The cast assumes the root view is the card; a layout whose root is any other type fails
      // here with ClassCastException rather than a missing-ID error.
      return new ItemUserListingBinding((MaterialCardView) rootView, approvalStatusTextView,
          imageIndicator, imageViewPager, listingCategoryTextView, listingDescriptionTextView,
          listingLocationTextView, listingNameTextView, moreOptionsButton, promoteButton,
          promotionStatusTextView, viewPromotionDetailsButton);
    }
    // id still holds the lookup that failed; getResourceName turns that number into its full name,
    // such as com.velreto.localguide:id/promoteButton, so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
