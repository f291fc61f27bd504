/*
 * Binds the view_order_detail_event_location layout: a LinearLayout root with a title, a plain
 * View named line and three location TextViews. inflate creates the root detached, optionally adds
 * it to a parent, then calls bind. bind checks the five ids in the order event_location,
 * event_location_map, event_location_second, line, title_tv. It throws, naming the first one
 * absent, so a returned binding holds only non-null references.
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

import com.ralvonex.R;

public final class ViewOrderDetailEventLocationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * These are platform android.widget.TextView instances, unlike the library TextView in the
   * event-policy binding.
   */
  @NonNull
  public final TextView eventLocation;

  @NonNull
  public final TextView eventLocationMap;

  @NonNull
  public final TextView eventLocationSecond;

  /**
   * Typed as plain View; any view class under line passes.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView titleTv;

  public ViewOrderDetailEventLocationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView eventLocation, @NonNull TextView eventLocationMap,
      @NonNull TextView eventLocationSecond, @NonNull View line, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.eventLocation = eventLocation;
    this.eventLocationMap = eventLocationMap;
    this.eventLocationSecond = eventLocationSecond;
    this.line = line;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderDetailEventLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrderDetailEventLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; the inflater never attaches here.
    View root = inflater.inflate(R.layout.view_order_detail_event_location, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrderDetailEventLocationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.event_location;
      TextView eventLocation = ViewBindings.findChildViewById(rootView, id);
      if (eventLocation == null) {
        break missingId;
      }

      id = R.id.event_location_map;
      TextView eventLocationMap = ViewBindings.findChildViewById(rootView, id);
      if (eventLocationMap == null) {
        break missingId;
      }

      id = R.id.event_location_second;
      TextView eventLocationSecond = ViewBindings.findChildViewById(rootView, id);
      if (eventLocationSecond == null) {
        break missingId;
      }

      // R.id.line and R.id.title_tv are the same ids the seat-detail binding looks up; each
      // binding finds them within its own root.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ViewOrderDetailEventLocationBinding((LinearLayout) rootView, eventLocation,
          eventLocationMap, eventLocationSecond, line, titleTv);
    }
    // Example: with event_location_map absent, the first lookup passes, id is left at
    // R.id.event_location_map, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
