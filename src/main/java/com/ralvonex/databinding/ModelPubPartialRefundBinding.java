/*
 * Binds the model_pub_partial_refund layout: a LinearLayout root with an inner LinearLayout and
 * two TextViews, all of which must be present. inflate creates the view tree and passes it to
 * bind. bind resolves the three children by ID in a fixed order and builds the binding only when
 * every one is found. The fields are final and set once, so callers read the same view objects for
 * the binding's whole life.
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

public final class ModelPubPartialRefundBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout partialCancelLayout;

  @NonNull
  public final TextView partialCancelUnitTv;

  @NonNull
  public final TextView partialRefundClick;

  public ModelPubPartialRefundBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout partialCancelLayout, @NonNull TextView partialCancelUnitTv,
      @NonNull TextView partialRefundClick) {
    this.rootView = rootView;
    this.partialCancelLayout = partialCancelLayout;
    this.partialCancelUnitTv = partialCancelUnitTv;
    this.partialRefundClick = partialRefundClick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelPubPartialRefundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelPubPartialRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps its layout params; the addView below is the
    // only place where the root joins parent.
    View root = inflater.inflate(R.layout.model_pub_partial_refund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelPubPartialRefundBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in declaration order, starting with partial_cancel_layout. If both TextViews
    // were missing, only partial_cancel_unit_tv would be named, since the first break ends the
    // search.
    missingId: {
      id = R.id.partial_cancel_layout;
      LinearLayout partialCancelLayout = ViewBindings.findChildViewById(rootView, id);
      if (partialCancelLayout == null) {
        break missingId;
      }

      id = R.id.partial_cancel_unit_tv;
      TextView partialCancelUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (partialCancelUnitTv == null) {
        break missingId;
      }

      id = R.id.partial_refund_click;
      TextView partialRefundClick = ViewBindings.findChildViewById(rootView, id);
      if (partialRefundClick == null) {
        break missingId;
      }

      return new ModelPubPartialRefundBinding((LinearLayout) rootView, partialCancelLayout,
          partialCancelUnitTv, partialRefundClick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
