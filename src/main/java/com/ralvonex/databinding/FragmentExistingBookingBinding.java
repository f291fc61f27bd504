/*
 * Holds typed references to the fragment_existing_booking layout. `inflate` creates the view tree
 * and passes its root to `bind`. `bind` finds the loading indicator and then the
 * `LoadMoreRecyclerView`, and throws if either is missing, before building the binding around the
 * root cast to `FrameLayout`.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.widget.LoadMoreRecyclerView;
import com.ralvonex.R;

public final class FragmentExistingBookingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LoadIndicatorView loadingIndicator;

  @NonNull
  public final LoadMoreRecyclerView rvExistingBooking;

  public FragmentExistingBookingBinding(@NonNull FrameLayout rootView,
      @NonNull LoadIndicatorView loadingIndicator,
      @NonNull LoadMoreRecyclerView rvExistingBooking) {
    this.rootView = rootView;
    this.loadingIndicator = loadingIndicator;
    this.rvExistingBooking = rvExistingBooking;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExistingBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExistingBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false at inflate time so that the inflater returns the layout root rather than
    // `parent`. Attaching is done afterwards, by `addView`.
    View root = inflater.inflate(R.layout.fragment_existing_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExistingBookingBinding bind(@NonNull View rootView) {
    int id;
    // Because `id` is set before each lookup, a null result that breaks out of the block leaves
    // `id` naming the missing view. If loading_indicator is absent, rv_existing_booking is never
    // looked up.
    missingId: {
      id = R.id.loading_indicator;
      LoadIndicatorView loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.rv_existing_booking;
      LoadMoreRecyclerView rvExistingBooking = ViewBindings.findChildViewById(rootView, id);
      if (rvExistingBooking == null) {
        break missingId;
      }

      // This throws `ClassCastException` if the layout's root is not a `FrameLayout`.
      return new FragmentExistingBookingBinding((FrameLayout) rootView, loadingIndicator,
          rvExistingBooking);
    }
    // The thrown message carries the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
