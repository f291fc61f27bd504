/*
 * Holds typed references to the two KTextView labels and the divider view of the
 * view_search_filter layout, found by id under a root. inflate adds the layout's views straight
 * into a required parent and then binds that parent, so the parent itself becomes the root; bind
 * alone works on any view that already contains those children.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;

public final class ViewSearchFilterBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final KTextView categoryTv;

  @NonNull
  public final KTextView destinationFilterTv;

  @NonNull
  public final View viewLine;

  public ViewSearchFilterBinding(@NonNull View rootView, @NonNull KTextView categoryTv,
      @NonNull KTextView destinationFilterTv, @NonNull View viewLine) {
    this.rootView = rootView;
    this.categoryTv = categoryTv;
    this.destinationFilterTv = destinationFilterTv;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchFilterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This layout can only be inflated into an existing parent, because that parent is the view
    // bind searches and returns as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why parent, not the
    // inflater's return value, is passed to bind.
    inflater.inflate(R.layout.view_search_filter, parent);
    return ViewSearchFilterBinding.bind(parent);
  }

  @NonNull
  public static ViewSearchFilterBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still names the view that failed; for
    // example, if category_tv is found but destination_filter_tv is not, the message below names
    // destination_filter_tv.
    missingId: {
      id = R.id.category_tv;
      KTextView categoryTv = ViewBindings.findChildViewById(rootView, id);
      if (categoryTv == null) {
        break missingId;
      }

      id = R.id.destination_filter_tv;
      KTextView destinationFilterTv = ViewBindings.findChildViewById(rootView, id);
      if (destinationFilterTv == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ViewSearchFilterBinding(rootView, categoryTv, destinationFilterTv, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
