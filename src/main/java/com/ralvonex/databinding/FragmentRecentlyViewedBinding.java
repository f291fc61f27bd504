/*
 * Binds the recently viewed layout, a FrameLayout root with an empty-state container, a load
 * indicator and a RecyclerView, into final typed fields.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.LoadIndicatorView;
import com.ralvonex.R;

public final class FragmentRecentlyViewedBinding implements ViewBinding {
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout flEmptyView;

  @NonNull
  public final LoadIndicatorView loadingIndicator;

  @NonNull
  public final RecyclerView rvRecentlyViewed;

  public FragmentRecentlyViewedBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flEmptyView, @NonNull LoadIndicatorView loadingIndicator,
      @NonNull RecyclerView rvRecentlyViewed) {
    this.rootView = rootView;
    this.flEmptyView = flEmptyView;
    this.loadingIndicator = loadingIndicator;
    this.rvRecentlyViewed = rvRecentlyViewed;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecentlyViewedBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater builds no layout parameters for the root, so whoever adds it
    // later supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecentlyViewedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_recently_viewed, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecentlyViewedBinding bind(@NonNull View rootView) {
    int id;
    // Three lookups in this order; the first null breaks out with id pointing at that view, and
    // the rest are not looked up.
    missingId: {
      id = R.id.fl_empty_view;
      FrameLayout flEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (flEmptyView == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      LoadIndicatorView loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.rv_recently_viewed;
      RecyclerView rvRecentlyViewed = ViewBindings.findChildViewById(rootView, id);
      if (rvRecentlyViewed == null) {
        break missingId;
      }

      // The root cast here throws ClassCastException if the view passed to bind is not a
      // FrameLayout.
      return new FragmentRecentlyViewedBinding((FrameLayout) rootView, flEmptyView, loadingIndicator,
          rvRecentlyViewed);
    }
    // Resolves the failed id to its resource name for the message, e.g. an absent
    // rv_recently_viewed gives a name ending in id/rv_recently_viewed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
