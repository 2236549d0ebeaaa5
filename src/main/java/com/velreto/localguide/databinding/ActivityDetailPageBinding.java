/*
 * Binds the activity_detail_page layout, whose root is a ScrollView, to typed references for a
 * title, a description, an image ViewPager with an indicator LinearLayout, and five contact
 * entries. Each contact entry (address, facebook, phone, website, whatsapp) is exposed both as a
 * LinearLayout and as a TextView, so a caller can reach either one. inflate creates the tree and
 * passes it to bind. bind resolves all fourteen children in a fixed order and returns the binding,
 * or throws naming the first id not found.
 */
package com.velreto.localguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.velreto.localguide.R;

public final class ActivityDetailPageBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The contact fields come in Layout/Text pairs, and both members of each pair are required, so a
   * layout holding only one of them fails in bind.
   */
  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final LinearLayout facebookLayout;

  @NonNull
  public final TextView facebookText;

  /**
   * This is the androidx.viewpager ViewPager rather than ViewPager2, so it takes a PagerAdapter,
   * not a RecyclerView adapter.
   */
  @NonNull
  public final ViewPager imageViewPager;

  @NonNull
  public final LinearLayout indicatorLayout;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout websiteLayout;

  @NonNull
  public final TextView websiteText;

  @NonNull
  public final LinearLayout whatsappLayout;

  @NonNull
  public final TextView whatsappText;

  /**
   * Private; instances come only from bind, which has already checked every argument for null.
   */
  private ActivityDetailPageBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout addressLayout, @NonNull TextView addressText,
      @NonNull TextView descriptionText, @NonNull LinearLayout facebookLayout,
      @NonNull TextView facebookText, @NonNull ViewPager imageViewPager,
      @NonNull LinearLayout indicatorLayout, @NonNull LinearLayout phoneLayout,
      @NonNull TextView phoneText, @NonNull TextView titleText,
      @NonNull LinearLayout websiteLayout, @NonNull TextView websiteText,
      @NonNull LinearLayout whatsappLayout, @NonNull TextView whatsappText) {
    this.rootView = rootView;
    this.addressLayout = addressLayout;
    this.addressText = addressText;
    this.descriptionText = descriptionText;
    this.facebookLayout = facebookLayout;
    this.facebookText = facebookText;
    this.imageViewPager = imageViewPager;
    this.indicatorLayout = indicatorLayout;
    this.phoneLayout = phoneLayout;
    this.phoneText = phoneText;
    this.titleText = titleText;
    this.websiteLayout = websiteLayout;
    this.websiteText = websiteText;
    this.whatsappLayout = whatsappLayout;
    this.whatsappText = whatsappText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the returned root is unattached and the caller must add it
   * to a window or container.
   */
  @NonNull
  public static ActivityDetailPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and attaching manually means inflate always returns the
    // layout root, which lets bind cast it to ScrollView; attachToParent true needs a non-null
    // parent or addView throws.
    View root = inflater.inflate(R.layout.activity_detail_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run alphabetically by id; the first null breaks out with id set to that view, so
    // only one missing view is reported even if several are absent.
    missingId: {
      id = R.id.addressLayout;
      LinearLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.addressText;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.facebookLayout;
      LinearLayout facebookLayout = ViewBindings.findChildViewById(rootView, id);
      if (facebookLayout == null) {
        break missingId;
      }

      id = R.id.facebookText;
      TextView facebookText = ViewBindings.findChildViewById(rootView, id);
      if (facebookText == null) {
        break missingId;
      }

      id = R.id.imageViewPager;
      ViewPager imageViewPager = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPager == null) {
        break missingId;
      }

      id = R.id.indicatorLayout;
      LinearLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.phoneLayout;
      LinearLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.phoneText;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.websiteLayout;
      LinearLayout websiteLayout = ViewBindings.findChildViewById(rootView, id);
      if (websiteLayout == null) {
        break missingId;
      }

      id = R.id.websiteText;
      TextView websiteText = ViewBindings.findChildViewById(rootView, id);
      if (websiteText == null) {
        break missingId;
      }

      id = R.id.whatsappLayout;
      LinearLayout whatsappLayout = ViewBindings.findChildViewById(rootView, id);
      if (whatsappLayout == null) {
        break missingId;
      }

      id = R.id.whatsappText;
      TextView whatsappText = ViewBindings.findChildViewById(rootView, id);
      if (whatsappText == null) {
        break missingId;
      }

      // Casts the root to ScrollView; a layout whose root is another type throws
      // ClassCastException here, after all children were found.
      return new ActivityDetailPageBinding((ScrollView) rootView, addressLayout, addressText,
          descriptionText, facebookLayout, facebookText, imageViewPager, indicatorLayout,
          phoneLayout, phoneText, titleText, websiteLayout, websiteText, whatsappLayout,
          whatsappText);
    }
    // Reached only through a break; for example, if facebookText is absent, the message ends with
    // the full resource name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
