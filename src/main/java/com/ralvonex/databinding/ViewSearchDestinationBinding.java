/*
 * Holds typed references to the three KTextView children of the search-destination layout, under a
 * RelativeLayout root. inflate builds the layout, optionally adds it to the parent, and hands the
 * root to bind. bind looks up the ids in order and either returns a complete binding or throws
 * naming the first id not found.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;

public final class ViewSearchDestinationBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final KTextView countryNameTv;

  @NonNull
  public final KTextView destinationCountTv;

  @NonNull
  public final KTextView viewAllTv;

  public ViewSearchDestinationBinding(@NonNull RelativeLayout rootView,
      @NonNull KTextView countryNameTv, @NonNull KTextView destinationCountTv,
      @NonNull KTextView viewAllTv) {
    this.rootView = rootView;
    this.countryNameTv = countryNameTv;
    this.destinationCountTv = destinationCountTv;
    this.viewAllTv = viewAllTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchDestinationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets a null parent through when attachToParent is false; when it
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.view_search_destination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchDestinationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each assignment to id comes before its lookup, so the error below names the right view; if
      // country_name_tv is missing, the other two are never searched.
      id = R.id.country_name_tv;
      KTextView countryNameTv = ViewBindings.findChildViewById(rootView, id);
      if (countryNameTv == null) {
        break missingId;
      }

      id = R.id.destination_count_tv;
      KTextView destinationCountTv = ViewBindings.findChildViewById(rootView, id);
      if (destinationCountTv == null) {
        break missingId;
      }

      id = R.id.view_all_tv;
      KTextView viewAllTv = ViewBindings.findChildViewById(rootView, id);
      if (viewAllTv == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded.
      return new ViewSearchDestinationBinding((RelativeLayout) rootView, countryNameTv,
          destinationCountTv, viewAllTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
