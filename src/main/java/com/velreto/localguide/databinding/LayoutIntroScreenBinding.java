/*
 * Wraps the intro screen layout, a ConstraintLayout root with one ImageView and two TextViews for
 * image, body text and title. inflate builds the view tree, adds it to a parent only when
 * attachToParent is true, then calls bind. bind resolves the three children by ID in a fixed
 * order. The holder is built only after all three are found; otherwise bind throws a
 * NullPointerException naming the first missing one.
 */
package com.velreto.localguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velreto.localguide.R;

public final class LayoutIntroScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView introImage;

  @NonNull
  public final TextView introText;

  @NonNull
  public final TextView introTitle;

  private LayoutIntroScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView introImage, @NonNull TextView introText, @NonNull TextView introTitle) {
    this.rootView = rootView;
    this.introImage = introImage;
    this.introText = introText;
    this.introTitle = introTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIntroScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIntroScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled here rather than by the inflater, so bind always receives the
    // layout's own root and not the parent.
    View root = inflater.inflate(R.layout.layout_intro_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIntroScreenBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block so its ID can be reported.
    int id;
    // Order is image, text, title; with both text views absent, the reported ID is introText
    // because the lookup stops at the first null.
    missingId: {
      id = R.id.introImage;
      ImageView introImage = ViewBindings.findChildViewById(rootView, id);
      if (introImage == null) {
        break missingId;
      }

      id = R.id.introText;
      TextView introText = ViewBindings.findChildViewById(rootView, id);
      if (introText == null) {
        break missingId;
      }

      id = R.id.introTitle;
      TextView introTitle = ViewBindings.findChildViewById(rootView, id);
      if (introTitle == null) {
        break missingId;
      }

      // Casting assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new LayoutIntroScreenBinding((ConstraintLayout) rootView, introImage, introText,
          introTitle);
    }
    // id still holds the failed lookup, converted to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
