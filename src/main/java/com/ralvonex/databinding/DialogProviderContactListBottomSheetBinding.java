/*
 * Binds the dialog_provider_contact_list_bottom_sheet layout, whose root is a NestedScrollView, to
 * final fields. inflate builds the tree and passes its root to bind. bind uses the root itself as
 * nestedScrollingLayout, looks up the recycler_view and top_line children in that order, and
 * throws a NullPointerException naming the first one absent.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.ralvonex.R;

public final class DialogProviderContactListBottomSheetBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  /**
   * Holds the same object as rootView, since bind assigns both from one cast of the root.
   */
  @NonNull
  public final NestedScrollView nestedScrollingLayout;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final View topLine;

  public DialogProviderContactListBottomSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView nestedScrollingLayout, @NonNull EpoxyRecyclerView recyclerView,
      @NonNull View topLine) {
    this.rootView = rootView;
    this.nestedScrollingLayout = nestedScrollingLayout;
    this.recyclerView = recyclerView;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProviderContactListBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProviderContactListBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is the layout's root. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_provider_contact_list_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProviderContactListBottomSheetBinding bind(@NonNull View rootView) {
    // id holds the view id last looked up, reported by name if that view is missing.
    int id;
    missingId: {
      // The root is cast rather than searched for, because the lookups only look below rootView
      // and so could never return the root. A root of another type throws a ClassCastException
      // here, before any lookup runs.
      NestedScrollView nestedScrollingLayout = (NestedScrollView) rootView;

      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      return new DialogProviderContactListBottomSheetBinding((NestedScrollView) rootView,
          nestedScrollingLayout, recyclerView, topLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
