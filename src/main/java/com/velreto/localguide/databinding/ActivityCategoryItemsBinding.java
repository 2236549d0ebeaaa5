/*
 * Binds the activity_category_items layout to typed references: a CoordinatorLayout root with a
 * title TextView, an items RecyclerView, a no-items TextView and a Toolbar. Both inflate forms
 * create the tree from that layout and pass it to bind. bind resolves the four children in turn
 * and either returns the binding or throws with the name of the first absent id.
 */
package com.velreto.localguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velreto.localguide.R;

public final class ActivityCategoryItemsBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which narrows the return type to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView categoryTitleTextView;

  @NonNull
  public final RecyclerView itemsRecyclerView;

  @NonNull
  public final TextView noItemsFoundTextView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityCategoryItemsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView categoryTitleTextView, @NonNull RecyclerView itemsRecyclerView,
      @NonNull TextView noItemsFoundTextView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.categoryTitleTextView = categoryTitleTextView;
    this.itemsRecyclerView = itemsRecyclerView;
    this.noItemsFoundTextView = noItemsFoundTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategoryItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoryItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; when attachToParent is true the root is added
    // with addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_category_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoryItemsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so when a search fails the labelled break leaves
    // id pointing at the missing view for the exception below.
    missingId: {
      id = R.id.categoryTitleTextView;
      TextView categoryTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitleTextView == null) {
        break missingId;
      }

      id = R.id.itemsRecyclerView;
      RecyclerView itemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (itemsRecyclerView == null) {
        break missingId;
      }

      id = R.id.noItemsFoundTextView;
      TextView noItemsFoundTextView = ViewBindings.findChildViewById(rootView, id);
      if (noItemsFoundTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityCategoryItemsBinding((CoordinatorLayout) rootView, categoryTitleTextView,
          itemsRecyclerView, noItemsFoundTextView, toolbar);
    }
    // getResourceName gives the full package:type/entry name of the id, and the
    // NullPointerException carries it, so a layout lacking, for example, the toolbar is reported
    // by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
