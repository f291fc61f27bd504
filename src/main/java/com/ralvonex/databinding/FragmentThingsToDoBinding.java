/*
 * Gives typed, final references to five child views of the fragment_things_to_do layout and to its
 * ConstraintLayout root. Either inflate overload builds the tree and hands it to bind, which finds
 * the children by id in a fixed order before calling the constructor, or stops at the first absent
 * one with a NullPointerException naming its resource.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.widget.DravoroTitleViewWithShoppingCart;
import com.ralvonex.R;
import com.ralvonex.view.SearchFilterView;

public final class FragmentThingsToDoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout contentRl;

  @NonNull
  public final SearchFilterView ttdFilterView;

  @NonNull
  public final DravoroTitleViewWithShoppingCart ttdFragmentKtv;

  @NonNull
  public final LoadIndicatorView ttdLoadingView;

  @NonNull
  public final RecyclerView ttdRecyclerView;

  public FragmentThingsToDoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout contentRl, @NonNull SearchFilterView ttdFilterView,
      @NonNull DravoroTitleViewWithShoppingCart ttdFragmentKtv,
      @NonNull LoadIndicatorView ttdLoadingView, @NonNull RecyclerView ttdRecyclerView) {
    this.rootView = rootView;
    this.contentRl = contentRl;
    this.ttdFilterView = ttdFilterView;
    this.ttdFragmentKtv = ttdFragmentKtv;
    this.ttdLoadingView = ttdLoadingView;
    this.ttdRecyclerView = ttdRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThingsToDoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThingsToDoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the call returns the new root; the parent, when given, only
    // supplies layout params, and attaching through addView needs it non-null.
    View root = inflater.inflate(R.layout.fragment_things_to_do, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThingsToDoBinding bind(@NonNull View rootView) {
    // Lives outside the labeled block so that after a break it still holds the id whose lookup
    // returned null.
    int id;
    // Lookups run contentRl first and ttd_recycler_view last; if, say, ttd_filter_view is absent,
    // the three lookups after it never run and the throw reports ttd_filter_view.
    missingId: {
      id = R.id.contentRl;
      RelativeLayout contentRl = ViewBindings.findChildViewById(rootView, id);
      if (contentRl == null) {
        break missingId;
      }

      id = R.id.ttd_filter_view;
      SearchFilterView ttdFilterView = ViewBindings.findChildViewById(rootView, id);
      if (ttdFilterView == null) {
        break missingId;
      }

      id = R.id.ttd_fragment_ktv;
      DravoroTitleViewWithShoppingCart ttdFragmentKtv = ViewBindings.findChildViewById(rootView, id);
      if (ttdFragmentKtv == null) {
        break missingId;
      }

      id = R.id.ttd_loading_view;
      LoadIndicatorView ttdLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (ttdLoadingView == null) {
        break missingId;
      }

      id = R.id.ttd_recycler_view;
      RecyclerView ttdRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ttdRecyclerView == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the ConstraintLayout cast fails with
      // ClassCastException if the root is another type.
      return new FragmentThingsToDoBinding((ConstraintLayout) rootView, contentRl, ttdFilterView,
          ttdFragmentKtv, ttdLoadingView, ttdRecyclerView);
    }
    // getResourceName turns the numeric id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
