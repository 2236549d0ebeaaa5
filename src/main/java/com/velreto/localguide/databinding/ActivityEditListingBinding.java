/*
 * Binds the activity_edit_listing layout, a LinearLayout root, to typed references for a form. The
 * form holds name, description, price, phone, website, whatsapp and facebook text inputs, category
 * and location AutoCompleteTextViews, an image RecyclerView with an add-image button, a save
 * button and a toolbar. inflate produces the tree, and bind resolves all thirteen children in
 * alphabetical order. bind returns the binding when every child exists and otherwise throws with
 * the name of the first missing id.
 */
package com.velreto.localguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velreto.localguide.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityEditListingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton addImageButton;

  /**
   * Typed as AutoCompleteTextView, so code reads its choice with getText and supplies options
   * through setAdapter, not through Spinner APIs.
   */
  @NonNull
  public final AutoCompleteTextView categorySpinner;

  @NonNull
  public final TextInputEditText descriptionEditText;

  @NonNull
  public final TextInputEditText facebookInput;

  /**
   * The image list is a RecyclerView, so its contents come from whatever adapter the caller sets
   * on it.
   */
  @NonNull
  public final RecyclerView imageRecyclerView;

  @NonNull
  public final AutoCompleteTextView locationSpinner;

  @NonNull
  public final TextInputEditText nameEditText;

  @NonNull
  public final TextInputEditText phoneInput;

  /**
   * A TextInputEditText like the other inputs, so any numeric parsing of the price is left to the
   * caller.
   */
  @NonNull
  public final TextInputEditText priceInput;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextInputEditText websiteInput;

  @NonNull
  public final TextInputEditText whatsappInput;

  /**
   * Private; only bind constructs it, after all thirteen lookups have succeeded.
   */
  private ActivityEditListingBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton addImageButton, @NonNull AutoCompleteTextView categorySpinner,
      @NonNull TextInputEditText descriptionEditText, @NonNull TextInputEditText facebookInput,
      @NonNull RecyclerView imageRecyclerView, @NonNull AutoCompleteTextView locationSpinner,
      @NonNull TextInputEditText nameEditText, @NonNull TextInputEditText phoneInput,
      @NonNull TextInputEditText priceInput, @NonNull MaterialButton saveButton,
      @NonNull Toolbar toolbar, @NonNull TextInputEditText websiteInput,
      @NonNull TextInputEditText whatsappInput) {
    this.rootView = rootView;
    this.addImageButton = addImageButton;
    this.categorySpinner = categorySpinner;
    this.descriptionEditText = descriptionEditText;
    this.facebookInput = facebookInput;
    this.imageRecyclerView = imageRecyclerView;
    this.locationSpinner = locationSpinner;
    this.nameEditText = nameEditText;
    this.phoneInput = phoneInput;
    this.priceInput = priceInput;
    this.saveButton = saveButton;
    this.toolbar = toolbar;
    this.websiteInput = websiteInput;
    this.whatsappInput = whatsappInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attaching, so the caller must attach getRoot() itself.
   */
  @NonNull
  public static ActivityEditListingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the LinearLayout root that bind casts;
    // attachToParent true then adds the root by hand and throws in addView if parent is null.
    View root = inflater.inflate(R.layout.activity_edit_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditListingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step records the id before looking it up; a null result breaks out with id naming that
    // view and skips the later lookups, so only the first missing id of the thirteen is reported.
    missingId: {
      id = R.id.addImageButton;
      MaterialButton addImageButton = ViewBindings.findChildViewById(rootView, id);
      if (addImageButton == null) {
        break missingId;
      }

      id = R.id.categorySpinner;
      AutoCompleteTextView categorySpinner = ViewBindings.findChildViewById(rootView, id);
      if (categorySpinner == null) {
        break missingId;
      }

      id = R.id.descriptionEditText;
      TextInputEditText descriptionEditText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionEditText == null) {
        break missingId;
      }

      id = R.id.facebookInput;
      TextInputEditText facebookInput = ViewBindings.findChildViewById(rootView, id);
      if (facebookInput == null) {
        break missingId;
      }

      id = R.id.imageRecyclerView;
      RecyclerView imageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (imageRecyclerView == null) {
        break missingId;
      }

      id = R.id.locationSpinner;
      AutoCompleteTextView locationSpinner = ViewBindings.findChildViewById(rootView, id);
      if (locationSpinner == null) {
        break missingId;
      }

      id = R.id.nameEditText;
      TextInputEditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.phoneInput;
      TextInputEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.priceInput;
      TextInputEditText priceInput = ViewBindings.findChildViewById(rootView, id);
      if (priceInput == null) {
        break missingId;
      }

      id = R.id.saveButton;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.websiteInput;
      TextInputEditText websiteInput = ViewBindings.findChildViewById(rootView, id);
      if (websiteInput == null) {
        break missingId;
      }

      id = R.id.whatsappInput;
      TextInputEditText whatsappInput = ViewBindings.findChildViewById(rootView, id);
      if (whatsappInput == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; any other root type throws ClassCastException even when
      // all children exist.
      return new ActivityEditListingBinding((LinearLayout) rootView, addImageButton,
          categorySpinner, descriptionEditText, facebookInput, imageRecyclerView, locationSpinner,
          nameEditText, phoneInput, priceInput, saveButton, toolbar, websiteInput, whatsappInput);
    }
    // getResourceName turns the recorded int id into its full resource name, so a missing
    // saveButton, for example, gives a message ending in that name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
