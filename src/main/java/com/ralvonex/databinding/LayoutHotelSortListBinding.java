/*
 * Binds the layout_hotel_sort_list layout, a RelativeLayout root with a divider, an
 * EpoxyRecyclerView and a title, to typed fields. inflate feeds the new root to bind, which checks
 * the three ids in order and either builds the binding or throws, naming the first missing id.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.ralvonex.R;

public final class LayoutHotelSortListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final TextView title;

  public LayoutHotelSortListBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull TextView title) {
    this.rootView = rootView;
    this.divider = divider;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHotelSortListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not applied until it is
    // added to a container that supplies params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHotelSortListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here. Attaching by hand afterwards keeps the return
    // value as the inflated root.
    View root = inflater.inflate(R.layout.layout_hotel_sort_list, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHotelSortListBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.divider;
      // The divider is typed as a plain View, so any view class under this id is accepted. Only
      // its absence is an error.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The generic lookup casts to EpoxyRecyclerView at this assignment, so a different view
      // class under this id throws ClassCastException instead of being reported as missing.
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws.
      return new LayoutHotelSortListBinding((RelativeLayout) rootView, divider, recyclerView,
          title);
    }
    // Reports the id of the lookup that failed, such as R.id.title when only the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
