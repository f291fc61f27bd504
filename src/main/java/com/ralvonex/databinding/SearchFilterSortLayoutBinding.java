/*
 * Binds search_filter_sort_layout, whose CardView root holds the filterTv and sortTv KTextViews.
 * bind searches by id for filter_tv and sort_tv only. floatFilterLayout is the root itself, so
 * rootView and floatFilterLayout are the same object. inflate is the usual entry point, and bind
 * also accepts an existing root.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;

public final class SearchFilterSortLayoutBinding implements ViewBinding {
  public final CardView rootView;

  @NonNull
  public final KTextView filterTv;

  @NonNull
  public final CardView floatFilterLayout;

  @NonNull
  public final KTextView sortTv;

  public SearchFilterSortLayoutBinding(@NonNull CardView rootView, @NonNull KTextView filterTv,
      @NonNull CardView floatFilterLayout, @NonNull KTextView sortTv) {
    this.rootView = rootView;
    this.filterTv = filterTv;
    this.floatFilterLayout = floatFilterLayout;
    this.sortTv = sortTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFilterSortLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFilterSortLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so attachToParent true needs a non-null parent;
    // parent otherwise only supplies layout params.
    View root = inflater.inflate(R.layout.search_filter_sort_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFilterSortLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.filter_tv;
      KTextView filterTv = ViewBindings.findChildViewById(rootView, id);
      if (filterTv == null) {
        break missingId;
      }

      // No lookup happens here: the root is cast, and this reference is passed twice to the
      // constructor, once as rootView and once as floatFilterLayout. A root that is not a CardView
      // throws ClassCastException.
      CardView floatFilterLayout = (CardView) rootView;

      // id is reset only for real searches, so the failure path can name only filter_tv or
      // sort_tv.
      id = R.id.sort_tv;
      KTextView sortTv = ViewBindings.findChildViewById(rootView, id);
      if (sortTv == null) {
        break missingId;
      }

      return new SearchFilterSortLayoutBinding((CardView) rootView, filterTv, floatFilterLayout,
          sortTv);
    }
    // Reached on the first missing text view, with id still naming that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
