/*
 * Wraps the image popup layout, a RelativeLayout root that holds a ViewPager and a LinearLayout
 * named popupIndicatorLayout. Either inflate overload creates the view tree, attaches it to a
 * parent only when asked, and hands the root to bind. bind finds both children by ID and builds
 * the holder only when both are present; otherwise it throws a NullPointerException naming the
 * absent ID.
 */
package com.velreto.localguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.velreto.localguide.R;

public final class LayoutImagePopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout popupIndicatorLayout;

  @NonNull
  public final ViewPager popupViewPager;

  private LayoutImagePopupBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout popupIndicatorLayout, @NonNull ViewPager popupViewPager) {
    this.rootView = rootView;
    this.popupIndicatorLayout = popupIndicatorLayout;
    this.popupViewPager = popupViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImagePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImagePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_image_popup, parent, false);
    // parent may be null only while attachToParent is false; true with a null parent throws on
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImagePopupBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block so its ID can be reported.
    int id;
    // The indicator layout is looked up before the pager, so if both are absent the message names
    // popupIndicatorLayout.
    missingId: {
      id = R.id.popupIndicatorLayout;
      LinearLayout popupIndicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (popupIndicatorLayout == null) {
        break missingId;
      }

      id = R.id.popupViewPager;
      ViewPager popupViewPager = ViewBindings.findChildViewById(rootView, id);
      if (popupViewPager == null) {
        break missingId;
      }

      return new LayoutImagePopupBinding((RelativeLayout) rootView, popupIndicatorLayout,
          popupViewPager);
    }
    // Reached only through a break, when id holds the ID whose lookup returned null;
    // getResourceName yields its full package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
