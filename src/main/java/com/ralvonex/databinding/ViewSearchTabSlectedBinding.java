/*
 * Binds the view_search_tab_slected layout: a LinearLayout root containing a plain TextView and a
 * KTextView, both found by id. inflate creates the root unattached, adds it to parent on request,
 * and delegates to bind. bind finds both children before it builds the binding and throws a
 * NullPointerException naming the first one missing.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;

public final class ViewSearchTabSlectedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView destinationFilterInTv;

  @NonNull
  public final KTextView destinationFilterTv;

  public ViewSearchTabSlectedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView destinationFilterInTv, @NonNull KTextView destinationFilterTv) {
    this.rootView = rootView;
    this.destinationFilterInTv = destinationFilterInTv;
    this.destinationFilterTv = destinationFilterTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchTabSlectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchTabSlectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_search_tab_slected, parent, false);
    // attachToParent set to true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchTabSlectedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // destination_filter_in_tv is checked first, so when both views are missing the message
      // names it rather than destination_filter_tv.
      id = R.id.destination_filter_in_tv;
      // findChildViewById returns a generic type, so a view of another class under this id fails
      // with ClassCastException at this assignment instead of returning null.
      TextView destinationFilterInTv = ViewBindings.findChildViewById(rootView, id);
      if (destinationFilterInTv == null) {
        break missingId;
      }

      id = R.id.destination_filter_tv;
      KTextView destinationFilterTv = ViewBindings.findChildViewById(rootView, id);
      if (destinationFilterTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ViewSearchTabSlectedBinding((LinearLayout) rootView, destinationFilterInTv, destinationFilterTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
