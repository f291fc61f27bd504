/*
 * Holds typed references to the views of the fragment_wifi_filter_destination layout: a
 * FrameLayout root, the ktvDestinationTitle title view and two RecyclerViews. Both inflate
 * overloads end in bind, which finds each child by id and either builds the binding or throws.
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

import com.dravoro.base_library.views.DravoroTitleView;
import com.ralvonex.R;

public final class FragmentWifiFilterDestinationBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final DravoroTitleView ktvDestinationTitle;

  @NonNull
  public final RecyclerView recyclerLeft;

  @NonNull
  public final RecyclerView recyclerRight;

  public FragmentWifiFilterDestinationBinding(@NonNull FrameLayout rootView,
      @NonNull DravoroTitleView ktvDestinationTitle, @NonNull RecyclerView recyclerLeft,
      @NonNull RecyclerView recyclerRight) {
    this.rootView = rootView;
    this.ktvDestinationTitle = ktvDestinationTitle;
    this.recyclerLeft = recyclerLeft;
    this.recyclerRight = recyclerRight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWifiFilterDestinationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWifiFilterDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so the inflater still builds layout params from parent but
    // returns the layout root rather than parent. Attachment happens next, so bind always receives
    // the inflated root.
    View root = inflater.inflate(R.layout.fragment_wifi_filter_destination, parent, false);
    // A true flag with a null parent calls addView on null and throws NullPointerException, so a
    // parent is required whenever attachment is asked for.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWifiFilterDestinationBinding bind(@NonNull View rootView) {
    // id holds the id of the lookup in progress, so a null result that breaks out of missingId
    // reports that exact id. Lookups run in field order, so only the first missing view is named.
    int id;
    missingId: {
      id = R.id.ktv_destination_title;
      DravoroTitleView ktvDestinationTitle = ViewBindings.findChildViewById(rootView, id);
      if (ktvDestinationTitle == null) {
        break missingId;
      }

      id = R.id.recycler_left;
      RecyclerView recyclerLeft = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLeft == null) {
        break missingId;
      }

      id = R.id.recycler_right;
      RecyclerView recyclerRight = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRight == null) {
        break missingId;
      }

      return new FragmentWifiFilterDestinationBinding((FrameLayout) rootView, ktvDestinationTitle,
          recyclerLeft, recyclerRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
