/*
 * Binds the traveller-info layout: a ConstraintLayout root holding a LinearLayout, a title
 * TextView and a plain View named topFlagView. inflate defers attaching, adds the root to the
 * given parent only when asked, and calls bind. bind resolves the three children by id in order
 * and either returns a complete binding or throws naming the first one missing.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ModelOrderDetailTravellerInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleTv;

  /**
   * Held as a plain View, so the element with id top_flag_view may be any View subtype.
   */
  @NonNull
  public final View topFlagView;

  public ModelOrderDetailTravellerInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull TextView titleTv, @NonNull View topFlagView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.titleTv = titleTv;
    this.topFlagView = topFlagView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelOrderDetailTravellerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelOrderDetailTravellerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_order_detail_traveller_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelOrderDetailTravellerInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Uses snake_case content_layout, a different resource id from the contentLayout id in the
      // insurance binding, even though the field names match.
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.top_flag_view;
      View topFlagView = ViewBindings.findChildViewById(rootView, id);
      if (topFlagView == null) {
        break missingId;
      }

      return new ModelOrderDetailTravellerInfoBinding((ConstraintLayout) rootView, contentLayout,
          titleTv, topFlagView);
    }
    // Example: a layout with content_layout and title_tv but no top_flag_view leaves id at
    // R.id.top_flag_view, and getResourceName turns it into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
