/*
 * Gives typed access to the count and title text views of a filter bar item. inflate requires a
 * parent, adds the layout's views into it and binds the parent itself. bind checks both ids in
 * turn and throws, naming the first one that is absent.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ViewFnbFilterBarItemBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView filterBarItemCountTv;

  @NonNull
  public final TextView filterBarItemTitleTv;

  public ViewFnbFilterBarItemBinding(@NonNull View rootView,
      @NonNull TextView filterBarItemCountTv, @NonNull TextView filterBarItemTitleTv) {
    this.rootView = rootView;
    this.filterBarItemCountTv = filterBarItemCountTv;
    this.filterBarItemTitleTv = filterBarItemTitleTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFnbFilterBarItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front, because the layout's views are added into it and it becomes
    // the bound root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_fnb_filter_bar_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewFnbFilterBarItemBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing child; id then names it in the error below.
    int id;
    missingId: {
      id = R.id.filterBarItemCountTv;
      TextView filterBarItemCountTv = ViewBindings.findChildViewById(rootView, id);
      if (filterBarItemCountTv == null) {
        break missingId;
      }

      id = R.id.filterBarItemTitleTv;
      TextView filterBarItemTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (filterBarItemTitleTv == null) {
        break missingId;
      }

      // Reached only when both lookups returned views; rootView is kept as given, with no cast.
      return new ViewFnbFilterBarItemBinding(rootView, filterBarItemCountTv, filterBarItemTitleTv);
    }
    // If filterBarItemCountTv is absent, the title lookup never runs and the message names
    // filterBarItemCountTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
