/*
 * Gives typed access to the views of the fragment_airport_transfer layout. `inflate` builds the
 * view tree from the layout resource and passes its root to `bind`. `bind` looks up the load
 * indicator, the title and the recycler view by id, stopping at the first one that is missing. It
 * then hands the root, cast to `FrameLayout`, and the three views to the constructor, and the
 * resulting object keeps those references fixed.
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
import com.dravoro.widget.DravoroTitleViewWithShoppingCart;
import com.ralvonex.R;

public final class FragmentAirportTransferBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LoadIndicatorView airportTransferLoadIndicatorView;

  @NonNull
  public final DravoroTitleViewWithShoppingCart airportTransferTitle;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentAirportTransferBinding(@NonNull FrameLayout rootView,
      @NonNull LoadIndicatorView airportTransferLoadIndicatorView,
      @NonNull DravoroTitleViewWithShoppingCart airportTransferTitle,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.airportTransferLoadIndicatorView = airportTransferLoadIndicatorView;
    this.airportTransferTitle = airportTransferTitle;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAirportTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAirportTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against `parent` with attach set to false, so the root can take its
    // layout params from `parent` but is still what the inflater returns. With true, the inflater
    // would return `parent` itself, and `bind` would search the wrong view.
    View root = inflater.inflate(R.layout.fragment_airport_transfer, parent, false);
    // Passing true here needs a non-null `parent`, because `addView` is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAirportTransferBinding bind(@NonNull View rootView) {
    // `id` is assigned before each lookup. When a lookup returns null and breaks out of the
    // labeled block, `id` still names the view that was missing.
    int id;
    missingId: {
      id = R.id.airport_transfer_loadIndicatorView;
      LoadIndicatorView airportTransferLoadIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (airportTransferLoadIndicatorView == null) {
        break missingId;
      }

      id = R.id.airport_transfer_title;
      DravoroTitleViewWithShoppingCart airportTransferTitle = ViewBindings.findChildViewById(rootView, id);
      if (airportTransferTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws `ClassCastException` if the layout's root element is not a `FrameLayout`.
      return new FragmentAirportTransferBinding((FrameLayout) rootView,
          airportTransferLoadIndicatorView, airportTransferTitle, recyclerView);
    }
    // `getResourceName` returns the full name, in the form package:id/entry. For example, if the
    // second lookup fails, the message ends in id/airport_transfer_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
