/*
 * Gives typed access to the model_travel_info layout: a LinearLayout root holding a container, a
 * shadow layout and a title text view. The inflate overloads build the tree and delegate to bind.
 * bind finds the three children under the root and returns a binding only when all of them exist,
 * so its fields never hold null.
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

public final class ModelTravelInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final LinearLayout shadowView;

  @NonNull
  public final TextView titleTv;

  public ModelTravelInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerLayout, @NonNull LinearLayout shadowView,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.shadowView = shadowView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelTravelInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelTravelInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attach stays false so the returned view is
    // the layout root that bind expects. Adding to the parent happens after, and it requires a
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.model_travel_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelTravelInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before every search, so a break carries the first ID that was not found.
      // If container_layout is present but title_tv is missing, shadow_view is checked, then the
      // break reports title_tv.
      id = R.id.container_layout;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.shadow_view;
      LinearLayout shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new ModelTravelInfoBinding((LinearLayout) rootView, containerLayout, shadowView,
          titleTv);
    }
    // The name lookup runs only on failure and makes the NullPointerException text name the
    // missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
